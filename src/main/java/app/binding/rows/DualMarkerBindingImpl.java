/*
 * Binds a row that has two markers, two texts, an image and a container layout. The public
 * constructor maps the inflated view tree into a six-slot array, and the private one picks views
 * out of it, clears their tags and schedules the first pass. setVariable or setDualMarkerItem
 * marks dirty bit 1 and requests a rebind. executeBindings later takes and clears the bits under
 * the lock and, when either low bit is set, writes null to both texts and the image.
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
import app.binding.items.DualMarkerItem;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class DualMarkerBindingImpl extends DualMarkerBinding {

    /**
     * Maps layout ids to array slots so mapBindings can place views that have an id but no binding
     * tag; the two markers land in slots 4 and 5, which the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.firstMarker, 4);
        sViewsWithIds.put(ResourceIds.secondMarker, 5);
    }

    // views
    private final ImageView imageView;
    private final RelativeLayout containerLayout;

    // fields
    private long dirtyFlags = -1L;

    public DualMarkerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six slots are filled: 0 the container, 1 the image, 2 the end text, 3 the start text, 4
        // and 5 the markers.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long flags, maskedFlags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 1 comes from setDualMarkerItem and bit 2 from invalidateAll; after construction the
        // flags hold 2, so 2 & 3 = 2 and the first pass runs.
        maskedFlags = flags & 3L;
        if (maskedFlags != 0) {
            TextBindingAdapter.setText(startText, null);
            TextBindingAdapter.setText(endText, null);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingConstants.item == variableId) {
            DualMarkerItem item = (DualMarkerItem) variable;
            setDualMarkerItem(item);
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

    public void setDualMarkerItem(DualMarkerItem item) {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    private DualMarkerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , bindings[4] != null ? (TextMarker) bindings[4] : null
                , bindings[5] != null ? (TextMarker) bindings[5] : null
                , bindings[3] != null ? (TextView) bindings[3] : null
                , bindings[2] != null ? (TextView) bindings[2] : null
        );
        // startText
        this.startText.setTag(null);
        // endText
        this.endText.setTag(null);
        // containerLayout
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        // imageView
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);

        setRootTag(root);
        // Comes after every view field is set, because the pass it schedules writes to startText,
        // endText and imageView.
        invalidateAll();
    }
}
