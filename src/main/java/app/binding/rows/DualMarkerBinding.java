package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

/**
 * Base for a row with two marker-and-text pairs; any view may be null when missing from the
 * layout.
 */
public abstract class DualMarkerBinding extends ViewDataBinding {

    public final TextMarker startMarker;
    public final TextMarker endMarker;
    public final TextView startText;
    public final TextView endText;

    protected DualMarkerBinding(Object obj, View view, int i, TextMarker textMarker, TextMarker textMarker2, TextView textView, TextView textView2) {
        super(obj, view, i);
        startMarker = textMarker;
        endMarker = textMarker2;
        startText = textView;
        endText = textView2;
    }
}
