/*
 * Binds a search row made of a container layout, an image, a search edit field and one marker. The
 * public constructor maps four slots, the marker in slot 3 by id; the private constructor assigns
 * the views, clears binding tags and calls invalidateAll. setSearchItem sets dirty bit 1 and
 * requests a rebind. executeBindings swaps the flags to zero under the lock and, when either low
 * bit is set, writes null to the edit field's hint and text and to the image.
 */
package app.binding.rows;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.SearchEditText;
import carbon.widget.TextMarker;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.TextBindingAdapter;
import app.binding.items.SearchItem;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class SearchItemBindingImpl extends SearchItemBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 here is the index the private constructor casts to TextMarker.
        sViewsWithIds.put(ResourceIds.firstMarker, 3);
    }

    // fields
    private long dirtyFlags = -1L;

    // views
    private final ImageView imageView;
    private final RelativeLayout containerLayout;

    public SearchItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bits 1 (item set) and 2 (initial or forced rebind) both redraw; after construction the
        // first pass always runs because invalidateAll sets 2.
        long maskedFlags = dirtyFlags & 3L;
        if (maskedFlags != 0) {
            searchEdit.setHint(null /* value */);
            TextBindingAdapter.setText(searchEdit, null);
            ImageBindingAdapter.setImage(imageView, null);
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
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Only the item id is handled; other ids return false and leave the flags untouched.
        if (BindingConstants.item == variableId) {
            SearchItem item = (SearchItem) object;
            setSearchItem(item);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment: the flags become exactly 2 whatever they held, and
            // hasPendingBindings reports true until the pass runs.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setSearchItem(SearchItem item) {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    private SearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , bindings[3] != null ? (TextMarker) bindings[3] : null
                , bindings[2] != null ? (SearchEditText) bindings[2] : null
        );
        // searchEdit
        this.searchEdit.setTag(null);
        // containerLayout
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        // imageView
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);

        setRootTag(root);
        // Called after every view field is set, because the pass it schedules writes to searchEdit
        // and imageView.
        invalidateAll();
    }
}
