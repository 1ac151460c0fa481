/*
 * Concrete binding for progress_view. It maps two ids to array slots, passes the card and
 * guideline it finds up to ProgressViewBinding, and tracks only whether a rebind is pending. No
 * variables or observable fields are bound, so executeBindings does nothing but clear the dirty
 * flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdeza.net.R;

public class ProgressViewBindingImpl extends ProgressViewBinding {

    /**
     * Slot 0 of the array from mapBindings is the root, inner_progress fills slot 1 and guideline
     * fills slot 2. This is why the array size is 3 and why the constructor reads those indexes.
     */
    private static final SparseIntArray idToIndex =
            new SparseIntArray();
    static {
        idToIndex.put(R.id.inner_progress, 0x1);
        idToIndex.put(R.id.guideline, 0x2);
    }

    // Dirty flags
    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    private final ConstraintLayout rootLayout;

    /**
     * 创建绑定对象
     */
    public ProgressViewBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 0x3, null, idToIndex)
        );
    }

    /**
     * 执行绑定，清除脏标志
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * 是否需要更新
     *
     * @return 是否需要更新
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // 脏标志
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    /**
     * No observable fields are bound, so no field change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * 标记为需要重新绑定
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a pending rebind. The constructor calls this method, so the
            // all-ones initial value is replaced by 1 during construction, and hasPendingBindings
            // stays true until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ProgressViewBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(
                bindingComponent, root,
                0x0, (Guideline) bindings[0x2],
                (CardView) bindings[0x1]
        );

        rootLayout = (ConstraintLayout) bindings[0x0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
