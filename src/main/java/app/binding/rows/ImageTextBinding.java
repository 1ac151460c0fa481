package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import app.binding.items.TitledItem;

/**
 * Base for an icon-and-text row; item is stored here for the subclass to bind.
 */
public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView text;
    protected TitledItem item;

    protected ImageTextBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        icon = imageView;
        text = textView;
    }
}
