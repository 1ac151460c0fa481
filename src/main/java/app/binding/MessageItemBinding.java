package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;
import com.obdeza.net.ui.customview.RadiusTextButton;

/**
 * Binding for list_item_message, one message row: time, text and reply status under a divider,
 * and when expanded the reply with the picture and delete buttons.
 * The message list includes it as its header.
 */
public final class MessageItemBinding {
  private final ConstraintLayout rootView;

  public final View topDivider;

  public final TextView tvContext;

  public final TextView tvStatus;

  public final TextView tvTime;

  public final LinearLayout expandContainer;

  public final TextView tvReply;

  public final RadiusTextButton btnFile;

  public final RadiusTextButton btnDelete;

  private MessageItemBinding(ConstraintLayout rootView, View topDivider, TextView tvContext,
      TextView tvStatus, TextView tvTime, LinearLayout expandContainer, TextView tvReply,
      RadiusTextButton btnFile, RadiusTextButton btnDelete) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.tvContext = tvContext;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.expandContainer = expandContainer;
    this.tvReply = tvReply;
    this.btnFile = btnFile;
    this.btnDelete = btnDelete;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here: the message list adapter inflates list_item_message itself and then
   * binds it. Every view is required, the expanded ones included.
   */
  public static MessageItemBinding bind(View rootView) {
    int id;
    // The lookups stop at the first missing view. id keeps its id so the message names it.
    missingId: {
      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.expand_container;
      LinearLayout expandContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandContainer == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.btn_file;
      // The lookup is cast to RadiusTextButton on assignment, so a different button type in the
      // layout throws ClassCastException.
      RadiusTextButton btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      RadiusTextButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, whether this is bound as a row or as the included
      // header.
      return new MessageItemBinding((ConstraintLayout) rootView, topDivider, tvContext, tvStatus,
          tvTime, expandContainer, tvReply, btnFile, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
