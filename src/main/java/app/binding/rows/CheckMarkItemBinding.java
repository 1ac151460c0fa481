/*
 * Binds a check-mark row. Each bind pass unchecks the check box and sets the label text to null.
 * setAction sets dirty bit 0x1 and invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings takes the flags and zeroes them under the lock, then runs the reset when either
 * bit is set. The marker is looked up and exposed but never written.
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
import app.binding.items.CheckMarkItem;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class CheckMarkItemBinding extends CheckMarkItemBindingBase {

  /**
   * Only the marker is looked up by id, into slot 3. Slots 0 to 2 come from binding tags: root
   * layout, check box and label.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.marker, 3);
  }

  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  public CheckMarkItemBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots, in the order the private constructor casts them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
        sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Runs after setAction or invalidateAll. A second executeBindings call with no new flags sees
    // 0 and writes nothing.
    if ((dirtyFlags & 0x3L) != 0) {
      this.checkBox.setChecked(false);
      TextBindingAdapter.setText(this.label, null);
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
    // A variable that is not a CheckMarkItem throws ClassCastException here. Any id other than
    // action returns false.
    if (BindingConstants.action == variableId) {
      setAction((CheckMarkItem) variable);
    } else {
      variableSet = false;
      return variableSet;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This replaces any pending 0x1 bit, which is harmless because both bits trigger the same
      // reset.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public void setAction(CheckMarkItem action) {
    // The bit is OR-ed in, so a pending 0x2 from invalidateAll stays until executeBindings
    // consumes it.
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingConstants.action);
    super.requestRebind();
  }

  private CheckMarkItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        , (TextView) bindings[2]
        , (TextMarker) bindings[3]
        );
    // Clears the view tags and tags the root with this binding before the first bind is scheduled.
    this.checkBox.setTag(null);
    this.label.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
