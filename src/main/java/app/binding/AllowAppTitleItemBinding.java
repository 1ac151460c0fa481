package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;

/** The views of one header row of the allowed-apps list (list_item_allow_app_title.xml). */
public final class AllowAppTitleItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvTitle;

  private AllowAppTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView img, @NonNull View topSpace, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.topSpace = topSpace;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowAppTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The header is inflated unattached, so the returned root is the header, not the parent. A
    // null parent with attachToParent true would throw.
    View root = inflater.inflate(R.layout.list_item_allow_app_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowAppTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in this order. The first one missing leaves its id in id for the message
    // below.
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root in list_item_allow_app_title.
      return new AllowAppTitleItemBinding((ConstraintLayout) rootView, img, topSpace, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
