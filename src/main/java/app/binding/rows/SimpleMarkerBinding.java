/*
 * Abstract holder for a row with one text marker and one text view; the protected constructor
 * keeps both exactly as the concrete binding supplies them.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class SimpleMarkerBinding extends ViewDataBinding {

    public final TextMarker marker;
    public final TextView text;

    protected SimpleMarkerBinding(Object bindingComponent, View root, int localFieldCount, TextMarker marker, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.marker = marker;
        this.text = text;
    }
}
