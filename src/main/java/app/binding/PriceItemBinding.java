/*
 * Binds the price_item layout to typed fields: a discount image, a Lottie loading view and five
 * TextViews under a ConstraintLayout root. The only entry points are the three-argument inflate
 * and bind; inflate creates the tree and forwards it to bind, which resolves all seven children
 * before constructing the holder. There is no getRoot, so a caller that needs the root keeps the
 * view it passed in. A missing child raises an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeza.net.R;

public final class PriceItemBinding {
  /**
   * Private, and no accessor is offered for it in this class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgDiscount;

  @NonNull
  public final LottieAnimationView imgLoading;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  /**
   * Only bind calls this, after checking each child against null.
   */
  private PriceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgDiscount, @NonNull LottieAnimationView imgLoading,
      @NonNull TextView tvCurrency, @NonNull TextView tvDays, @NonNull TextView tvDesc,
      @NonNull TextView tvDiscount, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgDiscount = imgDiscount;
    this.imgLoading = imgLoading;
    this.tvCurrency = tvCurrency;
    this.tvDays = tvDays;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
  }

  /**
   * No parent-less overload exists; callers pass null and false explicitly to get a detached root.
   */
  @NonNull
  public static PriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here (false); parent only supplies layout params, and
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups follow field order; with tv_currency and tv_price both absent, the error names
    // tv_currency.
    missingId: {
      id = R.id.img_discount;
      AppCompatImageView imgDiscount = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscount == null) {
        break missingId;
      }

      id = R.id.img_loading;
      LottieAnimationView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new PriceItemBinding((ConstraintLayout) rootView, imgDiscount, imgLoading, tvCurrency,
          tvDays, tvDesc, tvDiscount, tvPrice);
    }
    // getResourceName maps the failing id to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
