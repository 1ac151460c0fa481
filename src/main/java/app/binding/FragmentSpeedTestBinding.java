/*
 * Binds the fragment_speed_test layout, a LinearLayout root with a title bar and one text view,
 * through the same inflate-then-bind path: bind fetches both children and returns the holder, or
 * throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;
import com.obdeza.net.ui.customview.CustomTitleBar;

public final class FragmentSpeedTestBinding {
  private final LinearLayout rootView;

  public final CustomTitleBar titleBar;

  public final TextView speedTestText;

  private FragmentSpeedTestBinding(LinearLayout rootView, CustomTitleBar titleBar,
      TextView speedTestText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.speedTestText = speedTestText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSpeedTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSpeedTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the optional parent only supplies layout parameters; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSpeedTestBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // title_bar is checked first, so if both views are missing the message names title_bar.
      id = R.id.title_bar;
      CustomTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_speed_test;
      TextView speedTestText = ViewBindings.findChildViewById(rootView, id);
      if (speedTestText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise the cast throws ClassCastException.
      return new FragmentSpeedTestBinding((LinearLayout) rootView, titleBar, speedTestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
