package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;

/**
 * Binding for custom_title_bar: the back image on the left and the title text.
 */
public final class CustomTitleBarBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView imgLeft;

  public final TextView tvTitle;

  private CustomTitleBarBinding(LinearLayout rootView, AppCompatImageView imgLeft,
      TextView tvTitle) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The bar is inflated unattached and added by hand, so bind sees the bar, not the parent.
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomTitleBarBinding bind(View rootView) {
    int id;
    // Both views are required. The first one missing leaves its id in id, for the message below.
    missingId: {
      id = R.id.img_left;
      AppCompatImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root throws ClassCastException.
      return new CustomTitleBarBinding((LinearLayout) rootView, imgLeft, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
