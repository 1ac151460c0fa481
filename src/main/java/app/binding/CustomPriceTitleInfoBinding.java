package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeza.net.R;

/**
 * Binding for custom_price_title_info, a merge-style layout inflated into a PriceTitleInfo: icon,
 * title, the remaining amount and its loading animation.
 */
public final class CustomPriceTitleInfoBinding {
  private final View rootView;

  public final AppCompatImageView img;

  public final LottieAnimationView imgLoading;

  public final TextView tvRemain;

  public final TextView tvTitle;

  private CustomPriceTitleInfoBinding(View rootView, AppCompatImageView img,
      LottieAnimationView imgLoading, TextView tvRemain, TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.imgLoading = imgLoading;
    this.tvRemain = tvRemain;
    this.tvTitle = tvTitle;
  }

  public static CustomPriceTitleInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The merged views need a parent to go into, so null is refused before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added straight into parent, which then serves as this binding's root.
    inflater.inflate(R.layout.custom_price_title_info, parent);
    return bind(parent);
  }

  /**
   * rootView is the view holding the merged views. It is searched but never cast, so any ViewGroup
   * type works.
   */
  public static CustomPriceTitleInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_loading;
      LottieAnimationView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views are required, the loading animation too. A missing one throws naming its
      // id.
      return new CustomPriceTitleInfoBinding(rootView, img, imgLoading, tvRemain, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
