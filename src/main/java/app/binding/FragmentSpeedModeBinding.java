/*
 * Binds the fragment_speed_mode layout, a LinearLayout root holding a title bar and three
 * SpeedModeItem views. inflate builds the layout and passes its root to bind, which checks for all
 * four children and returns the holder or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;
import com.obdeza.net.ui.customview.CustomTitleBar;
import com.obdeza.net.ui.customview.SpeedModeItem;

public final class FragmentSpeedModeBinding {
  private final LinearLayout rootView;

  public final SpeedModeItem speedAll;

  public final SpeedModeItem speedApplication;

  public final SpeedModeItem speedSmart;

  public final CustomTitleBar titleBar;

  /**
   * Three arguments share the SpeedModeItem type, so their order must match the fields or a swap
   * compiles and mis-wires them.
   */
  private FragmentSpeedModeBinding(LinearLayout rootView, SpeedModeItem speedAll,
      SpeedModeItem speedApplication, SpeedModeItem speedSmart, CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.speedAll = speedAll;
    this.speedApplication = speedApplication;
    this.speedSmart = speedSmart;
    this.titleBar = titleBar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSpeedModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSpeedModeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, supplies only root layout parameters; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_speed_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSpeedModeBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in id name order: speed_all, speed_application, speed_smart, then title_bar, so
      // the first missing one in that order is reported.
      id = R.id.speed_all;
      SpeedModeItem speedAll = ViewBindings.findChildViewById(rootView, id);
      if (speedAll == null) {
        break missingId;
      }

      id = R.id.speed_application;
      SpeedModeItem speedApplication = ViewBindings.findChildViewById(rootView, id);
      if (speedApplication == null) {
        break missingId;
      }

      id = R.id.speed_smart;
      SpeedModeItem speedSmart = ViewBindings.findChildViewById(rootView, id);
      if (speedSmart == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentSpeedModeBinding((LinearLayout) rootView, speedAll, speedApplication,
          speedSmart, titleBar);
    }
    // Turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
