/*
 * Abstract holder for a row with one text marker and one text view, stored by the protected
 * constructor for the concrete binding to use.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class TextMarkerBinding extends ViewDataBinding {

    public final TextMarker marker;
    public final TextView text;

    protected TextMarkerBinding(Object bindingComponent, View root, int localFieldCount, TextMarker marker, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.marker = marker;
        this.text = text;
    }
}
