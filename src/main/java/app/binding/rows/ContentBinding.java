package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

/**
 * Base for a content row with three texts and three markers; arguments follow field order.
 */
public abstract class ContentBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextMarker firstMarker;
    public final TextMarker secondMarker;
    public final TextMarker thirdMarker;
    public final TextView subtitleText;
    public final TextView detailText;

    protected ContentBinding(Object obj, View view, int i, TextView textView, TextMarker textMarker, TextMarker textMarker2, TextMarker textMarker3, TextView textView2, TextView textView3) {
        super(obj, view, i);
        titleText = textView;
        firstMarker = textMarker;
        secondMarker = textMarker2;
        thirdMarker = textMarker3;
        subtitleText = textView2;
        detailText = textView3;
    }
}
