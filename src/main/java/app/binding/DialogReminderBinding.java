/*
 * Ties the dialog_reminder layout to typed references for its root ConstraintLayout and twelve
 * named children. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated view to bind. Both paths end in bind, which resolves every child by id and
 * only then builds the holder. Each reference is final and set once in the private constructor, so
 * the holder reflects the view tree as it stood at bind time. A layout lacking any listed id fails
 * with an exception and never yields a partly filled holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdeza.net.R;
import com.obdeza.net.ui.customview.PositionDotView;
import com.obdeza.net.ui.customview.RadiusTextButton;

public final class DialogReminderBinding {
  /**
   * Root of the inflated tree; kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final RadiusTextButton btnConfirm;

  @NonNull
  public final MaterialCardView contentContainer;

  @NonNull
  public final PositionDotView dotContainer;

  @NonNull
  public final AppCompatImageView imgLeft;

  @NonNull
  public final AppCompatImageView imgRight;

  @NonNull
  public final AppCompatImageView imgTopBanner;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View topShadow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoRemind;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogReminderBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomShadow,
      @NonNull RadiusTextButton btnConfirm, @NonNull MaterialCardView contentContainer,
      @NonNull PositionDotView dotContainer, @NonNull AppCompatImageView imgLeft,
      @NonNull AppCompatImageView imgRight, @NonNull AppCompatImageView imgTopBanner,
      @NonNull ScrollView scrollView, @NonNull View topShadow, @NonNull TextView tvContent,
      @NonNull TextView tvNoRemind, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.btnConfirm = btnConfirm;
    this.contentContainer = contentContainer;
    this.dotContainer = dotContainer;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgTopBanner = imgTopBanner;
    this.scrollView = scrollView;
    this.topShadow = topShadow;
    this.tvContent = tvContent;
    this.tvNoRemind = tvNoRemind;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and attaching is
    // done separately below. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id that
    // failed. Lookups run in field order, so only the first missing id is reported: if tv_content
    // and tv_title are both absent, the message names tv_content.
    missingId: {
      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      RadiusTextButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.content_container;
      MaterialCardView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dot_container;
      PositionDotView dotContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotContainer == null) {
        break missingId;
      }

      id = R.id.img_left;
      AppCompatImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      AppCompatImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_top_banner;
      AppCompatImageView imgTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBanner == null) {
        break missingId;
      }

      // The layout id is spelled scrollview in lower case while the field is scrollView, so a
      // rename must keep this id matching the XML.
      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_no_remind;
      TextView tvNoRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRemind == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new DialogReminderBinding((ConstraintLayout) rootView, bottomShadow, btnConfirm,
          contentContainer, dotContainer, imgLeft, imgRight, imgTopBanner, scrollView, topShadow,
          tvContent, tvNoRemind, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
