/*
 * Binds a single-label row that carries a marker. Each bind pass sets the label text to null.
 * setAction sets dirty bit 0x1 and invalidateAll sets 0x2, and both request a rebind.
 * executeBindings takes the flags and resets them to zero under the lock, then writes the label
 * when either bit is set. The marker is looked up and exposed but not written.
 */
package app.binding.rows;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.adapters.TextBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.binding.items.MarkerTextItem;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class LabelItemBinding extends LabelItemBindingBase {

  /**
   * Only the marker is looked up by id, into slot 2. Slots 0 and 1 come from binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.marker, 2);
  }

  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  public LabelItemBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: root layout 0, label 1, marker 2, matching the casts in the private
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
        sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and reset happen under the lock the setters share, so a bit set mid-pass
    // survives to the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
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
    if (BindingConstants.action == variableId) {
      // A variable that is not a MarkerTextItem throws ClassCastException. Any other id returns
      // false.
      setAction((MarkerTextItem) variable);
    } else {
      variableSet = false;
      return variableSet;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with 0x2. Both bits produce the same write, so nothing is missed.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public void setAction(MarkerTextItem action) {
    synchronized (this) {
      // OR-ing keeps a pending 0x2 until executeBindings clears the flags.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingConstants.action);
    super.requestRebind();
  }

  private LabelItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextMarker) bindings[2]
        , (TextView) bindings[1]
        );
    // Clears the view tags and tags the root with this binding before the first bind is scheduled.
    this.label.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
