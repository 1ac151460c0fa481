/*
 * Binds six children of an account input row: a barrier, an edit field, left and right images, a
 * text button and the card that holds it. Callers either pass an existing root to bind or call
 * inflate, which adds the dialog account input row layout into the given parent and then binds
 * that parent. Each lookup must succeed, or construction stops with a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdeza.net.R;
import com.obdeza.net.ui.customview.RadiusTextButton;

public final class AccountInputRowBinding {
  private final View rootView;

  public final Barrier barrier;

  public final EditText input;

  public final AppCompatImageView leftImage;

  public final AppCompatImageView rightImage;

  public final RadiusTextButton textButton;

  public final MaterialCardView textButtonContainer;

  private AccountInputRowBinding(View rootView, Barrier barrier, EditText input,
      AppCompatImageView leftImage, AppCompatImageView rightImage, RadiusTextButton textButton,
      MaterialCardView textButtonContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.input = input;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.textButton = textButton;
    this.textButtonContainer = textButtonContainer;
  }

  /**
   * Tries the ids in a fixed order and stops at the first missing one, so later children are never
   * checked and the message names only that first id.
   */
  public static AccountInputRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.barrier_right_view_start;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.edt;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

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

      id = R.id.text_btn;
      RadiusTextButton textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.text_btn_container;
      MaterialCardView textButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (textButtonContainer == null) {
        break missingId;
      }

      return new AccountInputRowBinding(rootView, barrier, input, leftImage, rightImage,
          textButton, textButtonContainer);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AccountInputRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected before inflating, because the views must be attached to an
    // existing group that bind can then search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dialog_account_input_row, parent);
    return bind(parent);
  }
}
