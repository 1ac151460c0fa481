/*
 * Binds the popup_vpn_lines_container layout, a MaterialCardView root with a single RecyclerView
 * child, to typed fields. Either inflate method builds the tree and passes it to bind, which looks
 * up the one child and wraps it with the root. A missing child stops binding with an exception
 * that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdeza.net.R;

public final class PopupVpnLinesContainerBinding {
  /**
   * Kept as MaterialCardView because bind casts the layout root to that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupVpnLinesContainerBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVpnLinesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVpnLinesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so only the addView below can attach; a true attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_vpn_lines_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVpnLinesContainerBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    // With a single child there is only one id that can be reported: recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a MaterialCardView.
      return new PopupVpnLinesContainerBinding((MaterialCardView) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
