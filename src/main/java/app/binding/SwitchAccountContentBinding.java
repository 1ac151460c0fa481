/*
 * Binds dialog content with account and password input rows, left and right buttons, an operate
 * information text and a title, under a ConstraintLayout root that getRoot exposes. inflate builds
 * the layout unattached, adds it to parent only when attachToParent is true, and binds the new
 * root. bind tries the six ids in a fixed order and builds the object only when all are found.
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

public final class SwitchAccountContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogInputRow accountInput;

  @NonNull
  public final DialogInputRow passwordInput;

  @NonNull
  public final RadiusTextButton leftButton;

  @NonNull
  public final RadiusTextButton rightButton;

  /**
   * Declared as AppCompatTextView, so the view with id tv_operate_information must be of that
   * class for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView operateInformation;

  @NonNull
  public final TextView titleText;

  private SwitchAccountContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogInputRow accountInput, @NonNull DialogInputRow passwordInput,
      @NonNull RadiusTextButton leftButton, @NonNull RadiusTextButton rightButton,
      @NonNull AppCompatTextView operateInformation, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.operateInformation = operateInformation;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAccountContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root and uses parent only for layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_content_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAccountContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.input_account;
      DialogInputRow accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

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

      // Casting after the lookups means a root that is not a ConstraintLayout fails with
      // ClassCastException only once every child is found.
      return new SwitchAccountContentBinding((ConstraintLayout) rootView, accountInput,
          passwordInput, leftButton, rightButton, operateInformation, titleText);
    }
    // For example, if input_account resolves but input_password does not, the four later ids are
    // never looked up and the message names input_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
