/*
 * Binds a row of a container layout, a text view and a marker; the public constructor maps three
 * slots, placing the marker by id in slot 2. setMarkerTextItem and setVariable set dirty bit 1,
 * invalidateAll sets bit 2, and each requests a rebind. executeBindings swaps the flags to zero
 * under the lock and, when either bit is set, writes null to the text; no other view is written.
 */
package app.binding.rows;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

import app.binding.adapters.TextBindingAdapter;
import app.binding.items.MarkerTextItem;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class TextMarkerBindingImpl extends TextMarkerBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.firstMarker, 2);
    }

    // views
    private final RelativeLayout containerLayout;

    // fields
    private long dirtyFlags = -1L;

    public TextMarkerBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        long maskedFlags = flags & 3L;
        // Flags of 0, left by a pass that already ran, skip the write.
        if (maskedFlags != 0) TextBindingAdapter.setText(text, null);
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
        // Any other variable id returns false; a value that is not a MarkerTextItem throws
        // ClassCastException.
        if (BindingConstants.item == variableId) {
            MarkerTextItem item = (MarkerTextItem) object;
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

    public void setMarkerTextItem(MarkerTextItem item) {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    private TextMarkerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , bindings[2] != null ? (TextMarker) bindings[2] : null
                , bindings[1] != null ? (TextView) bindings[1] : null
        );
        // text
        this.text.setTag(null);
        // containerLayout
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);

        setRootTag(root);
        // Must follow the field assignments, since the flags it sets lead to a pass that writes to
        // text.
        invalidateAll();
    }
}
