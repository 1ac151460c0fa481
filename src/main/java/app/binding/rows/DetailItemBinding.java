/*
 * Binds a detail row made of three text views, an image and three markers. Each bind pass sets the
 * title, subtitle and caption texts and the photo image to null. setAction sets dirty bit 0x1 and
 * invalidateAll sets 0x2, and both request a rebind. executeBindings takes and clears the flags
 * under the lock and acts when either bit is set. Only the photo view and root layout are private
 * to this class; the other views come from the base class.
 */
package app.binding.rows;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.TextBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.binding.items.DetailItem;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class DetailItemBinding extends DetailItemBindingBase {

  /**
   * The three marker ids go to slots 5, 6 and 7, which become startMarker, middleMarker and
   * endMarker in that order.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.marker, 5);
    sViewsWithIds.put(ResourceIds.second_marker, 6);
    sViewsWithIds.put(ResourceIds.third_marker, 7);
  }

  private final RelativeLayout rootLayout;
  private final ImageView photoView;
  private long dirtyFlags = -1L;

  public DetailItemBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: root 0, photo 1, caption 2, subtitle 3, title 4, and markers 5 to 7. The casts
    // in the private constructor depend on this layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null,
        sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are snapshotted and reset together under the lock, so a setter racing with this
    // pass leaves its bit for the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Either bit clears all four views. The markers are never written.
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.titleView, null);
      TextBindingAdapter.setText(this.subtitleView, null);
      TextBindingAdapter.setText(this.captionView, null);
      ImageBindingAdapter.setImage(this.photoView, null);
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
      // A variable that is not a DetailItem throws ClassCastException. An unmatched id returns
      // false without touching the flags.
      setAction((DetailItem) variable);
    } else {
      variableSet = false;
      return variableSet;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x2 outright. Because both bits lead to the same clear, dropping a pending 0x1
      // changes nothing.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public void setAction(DetailItem action) {
    synchronized (this) {
      // OR-ing keeps any bit already pending until executeBindings swaps the flags to zero.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingConstants.action);
    super.requestRebind();
  }

  private DetailItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextMarker) bindings[5]
        , (TextMarker) bindings[6]
        , (TextMarker) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // Clears each bound view's tag and tags the root with this binding; invalidateAll then
    // schedules the first pass.
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.captionView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.photoView = (ImageView) bindings[1];
    this.photoView.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
