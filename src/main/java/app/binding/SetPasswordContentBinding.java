/*
 * Binds password dialog content: a password input row, left and right buttons, an information
 * text, an operate information text and a title, under a ConstraintLayout root. inflate builds the
 * layout without attaching it, optionally adds it to parent, and hands the result to bind. bind
 * requires all six children and fails on the first absent one with a NullPointerException naming
 * that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;
import com.obdeza.net.ui.customview.DialogInputRow;
import com.obdeza.net.ui.customview.RadiusTextButton;

public final class SetPasswordContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogInputRow passwordInput;

  @NonNull
  public final RadiusTextButton leftButton;

  @NonNull
  public final RadiusTextButton rightButton;

  @NonNull
  public final TextView information;

  /**
   * Typed as AppCompatTextView, unlike information and titleText, so the view under
   * tv_operate_information must be of that class or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView operateInformation;

  @NonNull
  public final TextView titleText;

  private SetPasswordContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogInputRow passwordInput, @NonNull RadiusTextButton leftButton,
      @NonNull RadiusTextButton rightButton, @NonNull TextView information,
      @NonNull AppCompatTextView operateInformation, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.information = information;
    this.operateInformation = operateInformation;
    this.titleText = titleText;
  }

  @NonNull
  public static SetPasswordContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, not parent, and parent only
    // shapes the layout parameters.
    View root = inflater.inflate(R.layout.dialog_content_set_password, parent, false);
    // Adding the root here keeps bind working on the new root whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasswordContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and a break carries the current id to the error path. For
      // example, a missing right_btn reports R.id.right_btn and skips the three lookups after it.
      id = R.id.input_password;
      DialogInputRow passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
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

      id = R.id.tv_information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.tv_operate_information;
      AppCompatTextView operateInformation = ViewBindings.findChildViewById(rootView, id);
      if (operateInformation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SetPasswordContentBinding((ConstraintLayout) rootView, passwordInput, leftButton,
          rightButton, information, operateInformation, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
