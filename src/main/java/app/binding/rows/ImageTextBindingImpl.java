/*
 * Binds a titled item's title to the text of an icon-and-text row. setItem stores the item and
 * sets dirty bit 1, invalidateAll sets bit 2, and each requests a rebind. executeBindings reads
 * and zeroes the flags under the lock and, if either bit is set, writes the title, or null when no
 * item is held. The icon is only exposed to callers and is not written here.
 */
package app.binding.rows;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.LinearLayout;
import carbon.widget.TextView;

import app.binding.adapters.TextBindingAdapter;
import app.binding.items.TitledItem;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class ImageTextBindingImpl extends ImageTextBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The icon has an id and no binding tag, so it is placed in slot 2 through this map; the
        // constructor therefore clears tags only on the text and the root layout.
        sViewsWithIds.put(ResourceIds.icon, 2);
    }

    // views
    private final LinearLayout rootLayout;

    // fields
    private long dirtyFlags = -1L;

    public ImageTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        CharSequence charSequence = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Example: setItem after construction but before the first pass leaves 2 | 1 = 3, and one
        // pass covers both requests.
        dirtyFlags &= 3L;
        TitledItem item = this.item;
        if (dirtyFlags != 0L) {
            if (item != null) {
                charSequence = item.getTitle();
            }
        }

        if (dirtyFlags != 0L) {
            TextBindingAdapter.setText(this.text, charSequence);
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
        // Only the item variable is accepted; any other id returns false, and a value of the wrong
        // type throws ClassCastException.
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

    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , bindings[2] != null ? (ImageView) bindings[2] : null // icon
                , bindings[1] != null ? (TextView) bindings[1] : null // text
        );
        // views
        this.text.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
