/*
 * Binds an existing FrameLayout tree that holds a PriceUiItem child with id price_item. bind is
 * the only way in: it finds that child, then reuses the root as container.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;
import com.obdeza.net.ui.customview.PriceUiItem;

public final class PriceItemFrameBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PriceUiItem priceItem;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout container;

  private PriceItemFrameBinding(@NonNull FrameLayout rootView, @NonNull PriceUiItem priceItem,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.priceItem = priceItem;
    this.container = container;
  }

  @NonNull
  public static PriceItemFrameBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    // The child lookup runs before the cast, so a missing price_item is reported even when the
    // root is not a FrameLayout.
    missingId: {
      id = R.id.price_item;
      PriceUiItem priceItem = ViewBindings.findChildViewById(rootView, id);
      if (priceItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      return new PriceItemFrameBinding((FrameLayout) rootView, priceItem, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
