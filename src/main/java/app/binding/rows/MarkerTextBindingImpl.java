/*
 * Binds a marker item's text and image to a row made of a container layout, an image, a text and
 * one marker. The public constructor maps four slots, with the marker found by id in slot 3, and
 * the private one stores the views, clears their tags and forces the first pass. setMarkerTextItem
 * keeps the item and sets dirty bit 1. executeBindings takes the flags under the lock and, if
 * either low bit is set, writes the item's text and image to the views.
 */
package app.binding.rows;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.TextBindingAdapter;
import app.binding.items.TextMarkerItem;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class MarkerTextBindingImpl extends MarkerTextBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.firstMarker, 3);
    }

    // fields
    private long dirtyFlags = -1L;
    /**
     * Latest item handed to setMarkerTextItem; it may be null, which clears both views on the next
     * pass.
     */
    private TextMarkerItem item;

    // views
    private final ImageView imageView;
    private final RelativeLayout containerLayout;


    public MarkerTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Zeroing inside the lock means a set call made during this pass leaves a new bit and
            // requests its own pass.
            dirtyFlags = 0;
        }
        // Read once so one pass uses a single item even if setMarkerTextItem runs meanwhile.
        TextMarkerItem item = this.item;
        // Either bit redraws; the first pass is guaranteed by invalidateAll setting bit 2.
        long maskedFlags = flags & 3L;
        if (maskedFlags != 0) {
            // With no item, text and image are cleared.
            TextBindingAdapter.setText(text, item != null ? item.getText() : null);
            ImageBindingAdapter.setImage(imageView, item != null ? item.getImage() : null);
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
        if (BindingConstants.item == variableId) {
            TextMarkerItem item = (TextMarkerItem) object;
            setMarkerTextItem(item);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setMarkerTextItem(TextMarkerItem item) {
        // The item is stored before the bit is set under the lock, so the pass that sees the bit
        // also sees this item.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    private MarkerTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , bindings[3] != null ? (TextMarker) bindings[3] : null
                , bindings[2] != null ? (TextView) bindings[2] : null
        );
        // text
        this.text.setTag(null);
        // containerLayout
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        // imageView
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);

        setRootTag(root);
        // Sets the flags to 2, so the first pass runs with a null item and leaves text and image
        // empty.
        invalidateAll();
    }
}
