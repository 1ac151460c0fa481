/*
 * Binds a dialog layout for a message file: close, fail and file images, a card container, a
 * loading animation view and a fail text, all under a ConstraintLayout root. Both inflate forms
 * create the layout unattached and pass the new root to bind, and the one-argument form uses no
 * parent at all. bind fetches the six children in order and throws on the first absent one, naming
 * its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.obdeza.net.R;

public final class ExpandMessageFileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final AppCompatImageView failImage;

  @NonNull
  public final AppCompatImageView fileImage;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppCompatTextView failText;

  private ExpandMessageFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull MaterialCardView container,
      @NonNull AppCompatImageView failImage, @NonNull AppCompatImageView fileImage,
      @NonNull LottieAnimationView loadingAnimation, @NonNull AppCompatTextView failText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.container = container;
    this.failImage = failImage;
    this.fileImage = fileImage;
    this.loadingAnimation = loadingAnimation;
    this.failText = failText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandMessageFileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandMessageFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.dialog_expand_message_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandMessageFileBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break id is always the one that returned null.
    // For example, a missing img_loading leaves id at R.id.img_loading.
    missingId: {
      id = R.id.img_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.img_container;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_fail;
      AppCompatImageView failImage = ViewBindings.findChildViewById(rootView, id);
      if (failImage == null) {
        break missingId;
      }

      id = R.id.img_file;
      AppCompatImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.id.img_loading;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      AppCompatTextView failText = ViewBindings.findChildViewById(rootView, id);
      if (failText == null) {
        break missingId;
      }

      // The root is cast only here, once all six children exist, so a root that is not a
      // ConstraintLayout then fails with ClassCastException.
      return new ExpandMessageFileBinding((ConstraintLayout) rootView, closeImage, container,
          failImage, fileImage, loadingAnimation, failText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
