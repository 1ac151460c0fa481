package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;

/**
 * Binding for list_item_message, one message row: time, text and reply status under a divider.
 * The message list includes it as its header.
 */
public final class MessageItemBinding {
  private final ConstraintLayout rootView;

  public final View topDivider;

  public final TextView tvContext;

  public final TextView tvStatus;

  public final TextView tvTime;

  private MessageItemBinding(ConstraintLayout rootView, View topDivider, TextView tvContext,
      TextView tvStatus, TextView tvTime) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.tvContext = tvContext;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MessageItemBinding bind(View rootView) {
    int id;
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

      return new MessageItemBinding((ConstraintLayout) rootView, topDivider, tvContext, tvStatus,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
