/*
 * Binds dialog content made of an email row, four further input rows, left and right buttons, a
 * digit information text and a title. inflate creates the layout without attaching it, optionally
 * adds it to parent, and hands the new root to bind. bind resolves each child by id in field order
 * and builds the object only when all nine are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;
import com.obdeza.net.ui.customview.DialogInputRow;
import com.obdeza.net.ui.customview.RadiusTextButton;

public final class BindEmailContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogInputRow emailInput;

  @NonNull
  public final DialogInputRow firstInput;

  @NonNull
  public final DialogInputRow fourthInput;

  @NonNull
  public final DialogInputRow secondInput;

  @NonNull
  public final DialogInputRow thirdInput;

  @NonNull
  public final RadiusTextButton leftButton;

  @NonNull
  public final RadiusTextButton rightButton;

  @NonNull
  public final TextView digitInformation;

  @NonNull
  public final TextView titleText;

  private BindEmailContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogInputRow emailInput, @NonNull DialogInputRow firstInput,
      @NonNull DialogInputRow fourthInput, @NonNull DialogInputRow secondInput,
      @NonNull DialogInputRow thirdInput, @NonNull RadiusTextButton leftButton,
      @NonNull RadiusTextButton rightButton, @NonNull TextView digitInformation,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.firstInput = firstInput;
    this.fourthInput = fourthInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.digitInformation = digitInformation;
    this.titleText = titleText;
  }

  @NonNull
  public static BindEmailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for the root's layout
    // parameters without adding it, so attaching is left to the flag below.
    View root = inflater.inflate(R.layout.dialog_content_bind_email, parent, false);
    // A true flag needs a non-null parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindEmailContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the error path can name the
    // child that was missing.
    int id;
    missingId: {
      id = R.id.input_email;
      DialogInputRow emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.input_first;
      DialogInputRow firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.input_fourth;
      DialogInputRow fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.input_second;
      DialogInputRow secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.input_third;
      DialogInputRow thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.left_btn;
      RadiusTextButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_btn;
      RadiusTextButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tv_digit_information;
      TextView digitInformation = ViewBindings.findChildViewById(rootView, id);
      if (digitInformation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast comes last, after every child is found, so a root of another type raises
      // ClassCastException only once all ids resolve.
      return new BindEmailContentBinding((ConstraintLayout) rootView, emailInput, firstInput,
          fourthInput, secondInput, thirdInput, leftButton, rightButton, digitInformation,
          titleText);
    }
    // For example, if all rows and left_btn are found but right_btn is not, id is R.id.right_btn
    // and the thrown message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
