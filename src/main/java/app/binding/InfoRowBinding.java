/*
 * Binds an info row's two images and two texts, found by id under a root view. inflate adds the
 * info row layout into a required non-null parent and binds that parent, so the fields point at
 * views now inside parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;

public final class InfoRowBinding {
  private final View rootView;

  public final AppCompatImageView leftImage;

  public final AppCompatImageView rightImage;

  public final TextView subContent;

  public final TextView titleText;

  private InfoRowBinding(View rootView, AppCompatImageView leftImage,
      AppCompatImageView rightImage, TextView subContent, TextView titleText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.subContent = subContent;
    this.titleText = titleText;
  }

  /**
   * Looks up the left image, right image, sub content and title in that order. The first missing
   * one ends the labeled block and is reported by name, and none after it are tried.
   */
  public static InfoRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_left;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.img_right;
      AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new InfoRowBinding(rootView, leftImage, rightImage, subContent, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to a non-null parent, so parent is the group
    // that bind searches.
    inflater.inflate(R.layout.my_page_info_row, parent);
    return bind(parent);
  }
}
