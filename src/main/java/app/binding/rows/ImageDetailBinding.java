/*
 * Binds a detail row with an image on top of ContentBinding, which receives the text views and
 * markers through its constructor. setAction sets dirty bit 0x1 and invalidateAll sets 0x2, and
 * both request a rebind. executeBindings takes and clears the flags under the lock, then clears
 * the texts and photo. The view slots match DetailItemBinding: root and photo stay private here,
 * and the rest go to the superclass.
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

public class ImageDetailBinding extends ContentBinding {

  /**
   * The marker, second_marker and third_marker ids fill slots 5, 6 and 7; slots 0 to 4 come from
   * binding tags.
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

  public ImageDetailBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: root 0, photo 1, then 2, 3 and 4 passed as the last, fifth and first text views
    // to the superclass, with markers in 5 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null,
        sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and resetting under one lock keeps a bit set by a concurrent setter for the next
    // pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 0x1 comes from setAction and 0x2 from invalidateAll; either one clears the three texts
    // and the photo to null.
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.titleText, null);
      TextBindingAdapter.setText(this.subtitleText, null);
      TextBindingAdapter.setText(this.detailText, null);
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
      // A variable that is not a DetailItem throws ClassCastException. Other ids return false and
      // schedule nothing.
      setAction((DetailItem) variable);
    } else {
      variableSet = false;
      return variableSet;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    // Assigns instead of OR-ing. Since both bits clear the same views, a lost 0x1 has no effect.
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public void setAction(DetailItem action) {
    // The bit is OR-ed so that an invalidate still pending is not erased.
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingConstants.action);
    super.requestRebind();
  }

  private ImageDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextMarker) bindings[5]
        , (TextMarker) bindings[6]
        , (TextMarker) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // Clears the tags of the views that are written, then tags the root with this binding before
    // invalidateAll requests the first bind.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 1 is the photo, which only this class writes, through ImageBindingAdapter.
    this.photoView = (ImageView) bindings[1];
    this.photoView.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
