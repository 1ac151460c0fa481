/*
 * Abstract holder for a row with an icon and a text view, plus the protected titled item that the
 * concrete binding fills in and reads on each pass.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import app.binding.items.TitledItem;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView text;
    protected TitledItem item;

    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.text = text;
    }
}
