/*
 * Abstract holder for a row layout with a title, three text markers, a subtitle and a detail text;
 * a concrete subclass resolves the views and passes them in.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class ContentBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextMarker firstMarker;
    public final TextMarker secondMarker;
    public final TextMarker thirdMarker;
    public final TextView subtitleText;
    public final TextView detailText;

    /**
     * Each view argument is stored as passed; localFieldCount goes to ViewDataBinding as the
     * number of observed fields.
     */
    protected ContentBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextMarker firstMarker, TextMarker secondMarker, TextMarker thirdMarker, TextView subtitleText, TextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.firstMarker = firstMarker;
        this.secondMarker = secondMarker;
        this.thirdMarker = thirdMarker;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
