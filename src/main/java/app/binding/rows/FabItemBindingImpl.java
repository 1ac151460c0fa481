/*
 * Binds a titled item to a row holding a floating action button and a title inside a linear
 * layout. setItem or setVariable stores the item, sets dirty bit 1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and, if either low bit is set,
 * copies the item's title and enabled state to the views. All three views are found by binding
 * tag, since no id map is given.
 */
package app.binding.rows;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.FloatingActionButton;
import carbon.widget.LinearLayout;
import carbon.widget.TextView;

import app.binding.adapters.TextBindingAdapter;
import app.binding.items.TitledItem;
import app.res.attrs.BindingConstants;

public class FabItemBindingImpl extends FabItemBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // With a null id map, mapBindings fills the three slots from view tags alone.
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout rootLayout;

    // fields
    private long dirtyFlags = -1L;

    public FabItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Defaults used when the item is null: no title text, and both the button and the title
        // disabled.
        CharSequence charSequence = null;
        boolean itemIsEnabled = false;
        long dirtyFlags;
        // Flags are copied and zeroed in one locked step, so a setItem arriving during this pass
        // sets a fresh bit and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 1 comes from setItem and bit 2 from invalidateAll; either redraws all three views.
        long maskedFlags = dirtyFlags & 3;
        TitledItem item = this.item;
        if (maskedFlags != 0L) {
            if (item != null) {
                charSequence = item.getTitle();
                itemIsEnabled = item.isEnabled();
            }
        }

        if (maskedFlags != 0L) {
            this.fab.setEnabled(itemIsEnabled);
            this.title.setEnabled(itemIsEnabled);
            TextBindingAdapter.setText(this.title, charSequence);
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
            TitledItem item = (TitledItem) variable;
            this.setItem(item);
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

    public void setItem(TitledItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    private FabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , bindings[2] != null ? (FloatingActionButton) bindings[2] : null
                , bindings[1] != null ? (TextView) bindings[1] : null
        );
        // fab
        this.fab.setTag(null);

        // views
        this.title.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Replaces the initial all-ones flags with 2, so the first pass redraws with no item:
        // empty title, button and title disabled.
        invalidateAll();
    }
}
