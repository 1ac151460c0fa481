/*
 * Binds a simple marker row: a container layout, an image, a text and a marker found by id in slot
 * 3. The private constructor assigns the views from the four mapped slots, clears their tags and
 * calls invalidateAll so a first pass is pending. setSimpleMarkerItem sets dirty bit 1 and
 * requests a rebind. executeBindings reads and zeroes the flags in one locked step and, if either
 * low bit is set, writes null to the text and the image.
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
import app.binding.items.SimpleMarkerItem;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class SimpleMarkerBindingImpl extends SimpleMarkerBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.firstMarker, 3);
    }

    // views
    private final ImageView imageView;
    private final RelativeLayout containerLayout;

    // fields
    private long dirtyFlags = -1L;

    public SimpleMarkerBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long maskedFlags, dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: construction leaves 2, then setSimpleMarkerItem makes 3; 3 & 3 = 3 is non-zero,
        // so one pass serves both requests.
        maskedFlags = dirtyFlags & 3L;
        if (maskedFlags != 0) {
            TextBindingAdapter.setText(this.text, null);
            ImageBindingAdapter.setImage(imageView, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same lock as the writers, so a bit set on another thread is seen.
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
            SimpleMarkerItem item = (SimpleMarkerItem) variable;
            setSimpleMarkerItem(item);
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

    public void setSimpleMarkerItem(SimpleMarkerItem item) {
        synchronized (this) {
            // OR keeps bit 2 if the pass requested by invalidateAll has not yet run.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    private SimpleMarkerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        invalidateAll();
    }
}
