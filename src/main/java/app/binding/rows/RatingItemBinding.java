/*
 * Abstract holder for a rating row: an icon, a title, three text markers, a rating bar, a subtitle
 * and a detail. The concrete binding resolves these views and passes them to the protected
 * constructor, which stores each unchanged; the fields are public so callers can reach the views
 * directly.
 */
package app.binding.rows;

import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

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
     * localFieldCount is handed to ViewDataBinding; the view arguments arrive in field order.
     */
    protected RatingItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView title, TextMarker firstMarker, TextMarker secondMarker, TextMarker thirdMarker,
            AppCompatRatingBar ratingBar, TextView subtitle, TextView detail) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.firstMarker = firstMarker;
        this.secondMarker = secondMarker;
        this.thirdMarker = thirdMarker;
        this.ratingBar = ratingBar;
        this.subtitle = subtitle;
        this.detail = detail;
    }
}
