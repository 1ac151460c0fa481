/*
 * Binds a radio-button row by turning any object into the label's text with String.valueOf.
 * setValue, or setVariable with the action id, stores the object, sets dirty bit 0x1 and requests
 * a rebind. invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock and
 * writes the label when either bit is set. The radio button and marker are exposed but not written
 * here.
 */
package app.binding.rows;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.adapters.TextBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import carbon.widget.RadioButton;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class RadioItemBinding extends RadioItemBindingBase {

  /**
   * The radio button and marker ids go to slots 2 and 3; slots 0 and 1 are the root layout and
   * label from binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.radio_button, 2);
    sViewsWithIds.put(ResourceIds.marker, 3);
  }

  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  public RadioItemBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots. The super call passes them as marker 3, radio button 2, label 1, matching the
    // base class's parameter order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
        sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and zeroing the flags under the lock keeps any bit a setter adds meanwhile.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Object value = this.value;
    java.lang.String valueToString = null;

    // For example, a value of 7 becomes the text "7", and a null value becomes "null" through
    // String.valueOf.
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
    // Accepts an object of any type for the action id. Other ids return false.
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
      // Assigns 0x2 outright; both bits trigger the same write, so a replaced 0x1 is harmless.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public void setValue(Object value) {
    // The value is stored before the bit is set, so the pass that sees the bit reads this value.
    this.value = value;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingConstants.action);
    super.requestRebind();
  }

  private RadioItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextMarker) bindings[3]
        , (RadioButton) bindings[2]
        , (TextView) bindings[1]
        );
    // Clears the label and root tags and tags the root with this binding ahead of the first bind.
    this.label.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
