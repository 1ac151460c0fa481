/*
 * Abstract holder for a row with a title, three text markers, a subtitle and a detail text; the
 * protected constructor stores each view as given.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class MultiMarkerBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextMarker firstMarker;
    public final TextMarker secondMarker;
    public final TextMarker thirdMarker;
    public final TextView subtitleText;
    public final TextView detailText;

    /**
     * Arguments follow the field order; the concrete binding passes the three markers from its
     * id-mapped slots and the texts from tagged slots.
     */
    protected MultiMarkerBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextMarker firstMarker, TextMarker secondMarker, TextMarker thirdMarker,
            TextView subtitleText, TextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.firstMarker = firstMarker;
        this.secondMarker = secondMarker;
        this.thirdMarker = thirdMarker;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
