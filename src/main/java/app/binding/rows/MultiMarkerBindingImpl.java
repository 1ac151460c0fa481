/*
 * Binds a multi-marker item's title, subtitle, detail and image into a row that also has three
 * markers inside a container layout. The public constructor maps the view tree into eight slots,
 * slots 5 to 7 being the markers found by id; the private constructor assigns the views, clears
 * the tags of the bound ones and calls invalidateAll. setMultiMarkerItem stores the item and sets
 * bit 1, invalidateAll sets bit 2, and each requests a rebind. executeBindings swaps the flags to
 * zero under the lock and redraws when either bit is set.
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
import app.binding.items.MultiMarkerItem;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class MultiMarkerBindingImpl extends MultiMarkerBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices the private constructor reads: firstMarker 5,
        // secondMarker 6, thirdMarker 7.
        sViewsWithIds.put(ResourceIds.firstMarker, 5);
        sViewsWithIds.put(ResourceIds.secondMarker, 6);
        sViewsWithIds.put(ResourceIds.thirdMarker, 7);
    }

    // views
    private final ImageView imageView;
    private final RelativeLayout containerLayout;

    // fields
    private long dirtyFlags = -1L;
    /**
     * Held between the set call and the pass; null is allowed and blanks all four outputs.
     */
    private MultiMarkerItem item;

    public MultiMarkerBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Read once so one pass uses a single item even if setMultiMarkerItem runs meanwhile.
        MultiMarkerItem item = this.item;
        // Any set bit writes all three texts and the image together; with no item they are cleared.
        long maskedFlags = flags & 3L;
        if (maskedFlags != 0) {
            TextBindingAdapter.setText(titleText, item != null ? item.getTitle() : null);
            TextBindingAdapter.setText(subtitleText, item != null ? item.getSubtitle() : null);
            TextBindingAdapter.setText(detailText, item != null ? item.getDetail() : null);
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
        // Any variable id other than item returns false, telling the caller the variable does not
        // belong to this layout; a value that is not a MultiMarkerItem throws ClassCastException.
        if (BindingConstants.item == variableId) {
            MultiMarkerItem item = (MultiMarkerItem) object;
            setMultiMarkerItem(item);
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

    public void setMultiMarkerItem(MultiMarkerItem item) {
        // Storing the item before setting the bit under the lock lets the pass that reads the bit
        // also see this item.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    private MultiMarkerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 1 hold the container and the image, 2 to 4 the detail, subtitle and title
        // texts, and 5 to 7 the markers.
        super(bindingComponent, root, 0
                , bindings[4] != null ? (TextView) bindings[4] : null
                , bindings[5] != null ? (TextMarker) bindings[5] : null
                , bindings[6] != null ? (TextMarker) bindings[6] : null
                , bindings[7] != null ? (TextMarker) bindings[7] : null
                , bindings[3] != null ? (TextView) bindings[3] : null
                , bindings[2] != null ? (TextView) bindings[2] : null
        );
        // titleText
        this.titleText.setTag(null);
        // subtitleText
        this.subtitleText.setTag(null);
        // detailText
        this.detailText.setTag(null);
        // containerLayout
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        // imageView
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);

        setRootTag(root);
        // Last step: the flags become 2, so the first pass writes null to every text and the image
        // until an item is set.
        invalidateAll();
    }
}
