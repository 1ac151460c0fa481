/*
 * Resolves a list row's four children by id and exposes the row root through getRoot. inflate
 * creates the row without attaching it, adds it to parent when asked, and binds the new root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;

/**
 * UsedRecordItemBinding，封装并绑定 list_item_used_record.xml 中使用记录列表项的视图组件，
 * 持有 divider、leftText、middleText 和 rightText 的引用。
 */
public final class UsedRecordItemBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under R.id.divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final TextView rightText;

  private UsedRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView leftText, @NonNull TextView middleText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftText = leftText;
    this.middleText = middleText;
    this.rightText = rightText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsedRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the row root itself and uses parent only for layout
    // parameters, and the flag below decides attachment.
    View root = inflater.inflate(R.layout.list_item_used_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsedRecordItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the first missing child. For
    // example, it is R.id.tv_middle when divider and tv_left exist but tv_middle does not.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new UsedRecordItemBinding((ConstraintLayout) rootView, divider, leftText, middleText,
          rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
