/*
 * Abstract holder for a row with a floating action button and a title; it also keeps the bound
 * item in a protected field that the concrete binding sets and reads.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import carbon.widget.FloatingActionButton;
import carbon.widget.TextView;

import app.binding.items.TitledItem;

public abstract class FabItemBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final TextView title;
    protected TitledItem item;

    protected FabItemBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton fab, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.title = title;
    }
}
