package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

/**
 * Base for a text row with one marker; fields are set once and may be null.
 */
public abstract class TextMarkerBinding extends ViewDataBinding {

    public final TextMarker marker;
    public final TextView text;

    protected TextMarkerBinding(Object obj, View view, int i, TextMarker textMarker, TextView textView) {
        super(obj, view, i);
        marker = textMarker;
        text = textView;
    }
}
