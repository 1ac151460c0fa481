/*
 * Binds message dialog content: a frame for custom views, a close image, negative and positive
 * buttons, a message text and a title, under a ConstraintLayout root. inflate creates the layout
 * unattached, adds it to parent only when asked, and passes the new root to bind, which resolves
 * all six children before building the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;
import com.obdeza.net.ui.customview.RadiusTextButton;

public final class MessageOnlyContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout customContainer;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final RadiusTextButton negativeButton;

  @NonNull
  public final RadiusTextButton positiveButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView titleText;

  private MessageOnlyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout customContainer, @NonNull AppCompatImageView closeImage,
      @NonNull RadiusTextButton negativeButton, @NonNull RadiusTextButton positiveButton,
      @NonNull TextView message, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.customContainer = customContainer;
    this.closeImage = closeImage;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.message = message;
    this.titleText = titleText;
  }

  @NonNull
  public static MessageOnlyContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the inflated root, while parent still provides
    // its layout parameters.
    View root = inflater.inflate(R.layout.dialog_content_message_only, parent, false);
    // Attaching here rather than inside inflate means the same new root is returned and bound
    // either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageOnlyContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_container;
      FrameLayout customContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      // Field names do not match the ids here: closeImage comes from R.id.img_x and message comes
      // from R.id.tv.
      id = R.id.img_x;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      RadiusTextButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      RadiusTextButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds, so a wrong root
      // type shows as a ClassCastException, not the missing-view message.
      return new MessageOnlyContentBinding((ConstraintLayout) rootView, customContainer, closeImage,
          negativeButton, positiveButton, message, titleText);
    }
    // For example, with every view present except tv_title, id ends as R.id.tv_title and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
