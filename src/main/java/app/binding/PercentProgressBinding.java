/*
 * Binds the percent_progress_view layout, which is inflated directly into a caller's parent, to a
 * ProgressView and a percent TextView. inflate attaches the layout to parent and then binds
 * parent, so parent becomes rootView. bind creates the holder only when both children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;
import com.obdeza.net.ui.customview.ProgressView;

public final class PercentProgressBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView tvPercent;

  private PercentProgressBinding(@NonNull View rootView, @NonNull ProgressView progressView,
      @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.tvPercent = tvPercent;
  }

  /**
   * There is no parent-less overload, since this layout is always placed inside a host.
   */
  @NonNull
  public static PercentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks at run time what @NonNull only declares, so a null parent fails here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent by default because the root argument is non-null.
    inflater.inflate(R.layout.percent_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PercentProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // If progress_view is absent, tv_percent is never looked up and progress_view is the id
    // reported.
    missingId: {
      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      return new PercentProgressBinding(rootView, progressView, tvPercent);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
