/*
 * Binds the tab_layout_item layout, a LinearLayout holding an image and a label, giving typed
 * access to both. inflate builds the layout and bind checks both children, throwing with the name
 * of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;

public final class TabLayoutItemBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView image;

  public final TextView text;

  private TabLayoutItemBinding(LinearLayout rootView, AppCompatImageView image, TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabLayoutItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabLayoutItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attaching off. The parent, when given, supplies layout parameters, and the
    // root is added to it only when attachToParent is true, which then requires the parent to be
    // non-null.
    View root = inflater.inflate(R.layout.tab_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabLayoutItemBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // img is looked up before tv, so img is the one reported when both are absent.
      id = R.id.img;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new TabLayoutItemBinding((LinearLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
