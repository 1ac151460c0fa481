/*
 * Abstract data binding base for the progress_view layout, exposing its card and guideline as
 * public final fields that subclasses fill through the constructor. The static inflate path asks
 * ViewDataBinding to inflate that layout and casts the binding it returns to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdeza.net.R;

public abstract class ProgressViewBinding extends ViewDataBinding {

    // UI

    public final CardView cardView;

    public final Guideline guideline;

    protected ProgressViewBinding(
            Object bindingComponent, View root,
            int localFieldCount,
            Guideline guideline,
            CardView cardView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.guideline = guideline;

        this.cardView = cardView;
    }

    /**
     * 构建视图绑定对象
     */
    public static ProgressViewBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot
    ) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(
                inflater, root,
                attachToRoot, null
        );
    }

    /**
     * 构建视图绑定对象，内部实现
     */
    public static ProgressViewBinding inflateInternal(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object bindingComponent
    ) {
        // The cast throws ClassCastException if the binding created for progress_view is not a
        // ProgressViewBinding. As with LayoutInflater, attachToRoot has no effect when root is
        // null.
        return (ProgressViewBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.progress_view,
                root, attachToRoot, bindingComponent
        );
    }
}
