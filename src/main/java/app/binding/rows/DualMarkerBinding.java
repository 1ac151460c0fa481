/*
 * Abstract holder exposing two text markers and two text views of a row layout to callers; a
 * concrete binding supplies them through the protected constructor, which only stores each one.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class DualMarkerBinding extends ViewDataBinding {

    public final TextMarker startMarker;
    public final TextMarker endMarker;
    public final TextView startText;
    public final TextView endText;

    protected DualMarkerBinding(Object bindingComponent, View root, int localFieldCount, TextMarker startMarker, TextMarker endMarker, TextView startText, TextView endText) {
        super(bindingComponent, root, localFieldCount);
        this.startMarker = startMarker;
        this.endMarker = endMarker;
        this.startText = startText;
        this.endText = endText;
    }
}
