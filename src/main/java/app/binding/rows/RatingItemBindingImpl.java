/*
 * Binds a rating row whose root is a relative layout holding an icon, a title, a rating bar, a
 * subtitle, a detail and three markers. The public constructor maps nine slots, the markers in
 * slots 6 to 8 by id and the rest by binding tag; the private constructor assigns them, clears the
 * tags and calls invalidateAll. setVariable and setRatingItem set dirty bit 1 and request a
 * rebind. executeBindings takes and zeroes the flags under the lock and, when either low bit is
 * set, writes null to the icon and all three texts and a rating of 0.
 */
package app.binding.rows;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.RatingBindingAdapter;
import app.binding.adapters.TextBindingAdapter;
import app.binding.items.RatingItem;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class RatingItemBindingImpl extends RatingItemBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Marker slots 6, 7 and 8 must agree with the indices read for firstMarker, secondMarker
        // and thirdMarker in the private constructor.
        sViewsWithIds.put(ResourceIds.firstMarker, 6);
        sViewsWithIds.put(ResourceIds.secondMarker, 7);
        sViewsWithIds.put(ResourceIds.thirdMarker, 8);
    }

    // fields
    private long dirtyFlags = -1L;

    // views
    private final RelativeLayout rootLayout;

    public RatingItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 1 is set by setRatingItem and bit 2 by invalidateAll; for example flags of 1 give 1
        // & 3 = 1 and run the writes, while flags of 0 give 0 and skip them all.
        long maskedFlags = dirtyFlags & 3L;
        if (maskedFlags != 0L) {
            ImageBindingAdapter.setImage(this.icon, null);

            TextBindingAdapter.setText(this.title, null);

            RatingBindingAdapter.setRating(this.ratingBar, 0 /* rating */);

            TextBindingAdapter.setText(this.subtitle, null);

            TextBindingAdapter.setText(this.detail, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingConstants.item == variableId) {
            RatingItem item = (RatingItem) variable;
            setRatingItem(item);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending bit 1; both bits lead to the same
            // writes, so the next pass does the same work.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setRatingItem(RatingItem item) {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    private RatingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root, 1 icon, 2 detail, 3 rating bar, 4 title, 5 subtitle, 6 to 8 markers.
        super(bindingComponent, root, 0
                , bindings[1] != null ? (ImageView) bindings[1] : null
                , bindings[4] != null ? (TextView) bindings[4] : null
                , bindings[6] != null ? (TextMarker) bindings[6] : null
                , bindings[7] != null ? (TextMarker) bindings[7] : null
                , bindings[8] != null ? (TextMarker) bindings[8] : null
                , bindings[3] != null ? (AppCompatRatingBar) bindings[3] : null
                , bindings[5] != null ? (TextView) bindings[5] : null
                , bindings[2] != null ? (TextView) bindings[2] : null
        );
        // icon
        this.icon.setTag(null);

        // title
        this.title.setTag(null);
        // ratingBar
        this.ratingBar.setTag(null);
        // subtitle
        this.subtitle.setTag(null);
        // detail
        this.detail.setTag(null);
        // rootLayout
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
