/*
 * Binds a check-box row by turning whatever object is handed in into the label's text with
 * String.valueOf. setValue, or setVariable with the action id, stores the object, sets dirty bit
 * 0x1 and requests a rebind. invalidateAll sets bit 0x2. executeBindings later takes the flags and
 * clears them under the lock, then writes the label when either bit is set. The flags start at -1,
 * so the first pass after construction always writes.
 */
package app.binding.rows;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.adapters.TextBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import carbon.widget.CheckBox;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class CheckItemBinding extends CheckItemBindingBase {

  /**
   * Maps the check box and marker ids to slots 2 and 3 of the array that mapBindings returns;
   * slots 0 and 1 come from the layout's binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.check_box, 2);
    sViewsWithIds.put(ResourceIds.marker, 3);
  }

  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  public CheckItemBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: root layout 0, label 1, check box 2, marker 3. The private constructor's casts
    // rely on this order, and a mismatch throws ClassCastException.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
        sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are read and reset under the same lock the setters use, so a bit set during this
    // pass is kept for the next pass and not lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Object value = this.value;
    java.lang.String valueToString = null;

    // Either bit causes a write. For example, a value of 42 becomes the text "42", and a null
    // value becomes "null" through String.valueOf.
    if ((dirtyFlags & 0x3L) != 0) {
      valueToString = String.valueOf(value);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.label, valueToString);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the action variable id is accepted, and it takes an object of any type. Any other id
    // returns false and changes nothing.
    if (BindingConstants.action == variableId) {
      setValue(variable);
    } else {
      variableSet = false;
      return variableSet;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns 0x2 instead of OR-ing it, so a pending 0x1 is replaced. executeBindings
      // treats both bits the same way, so the label still refreshes.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public void setValue(Object value) {
    // The field is written before the flag is set, so executeBindings reads the new object once it
    // sees the bit.
    this.value = value;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingConstants.action);
    super.requestRebind();
  }

  private CheckItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[2]
        , (TextMarker) bindings[3]
        , (TextView) bindings[1]
        );
    // Clears the tags the views were found by and tags the root with this binding; the
    // invalidateAll below schedules the first bind.
    this.label.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
