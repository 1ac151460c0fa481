package app.binding.rows;

import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

/**
 * Base for a rated row: icon, three texts, three markers and a rating bar, each fixed at
 * construction.
 */
public abstract class RatingItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView title;
    public final TextMarker firstMarker;
    public final TextMarker secondMarker;
    public final TextMarker thirdMarker;
    public final AppCompatRatingBar ratingBar;
    public final TextView subtitle;
    public final TextView detail;

    /**
     * Argument order differs from field slot order; subclasses map each slot to the matching
     * parameter.
     */
    protected RatingItemBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextMarker textMarker, TextMarker textMarker2, TextMarker textMarker3,
            AppCompatRatingBar appCompatRatingBar, TextView textView2, TextView textView3) {
        super(obj, view, i);
        icon = imageView;
        title = textView;
        firstMarker = textMarker;
        secondMarker = textMarker2;
        thirdMarker = textMarker3;
        ratingBar = appCompatRatingBar;
        subtitle = textView2;
        detail = textView3;
    }
}
