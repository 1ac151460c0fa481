/*
 * Binds the fragment_buy_history layout to typed fields for a Lottie loading view, a
 * PageNavigationButton, a RecyclerView and a title bar under a ConstraintLayout root. Layouts
 * reach bind through either inflate method or directly, and bind builds the holder only after all
 * four children are found. Fields are final and never reassigned, so they track the views present
 * at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeza.net.R;
import com.obdeza.net.ui.customview.CustomTitleBar;
import com.obdeza.net.ui.customview.PageNavigationButton;

public final class FragmentBuyHistoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imgLoading;

  @NonNull
  public final PageNavigationButton pageNavigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTitleBar titleBar;

  /**
   * Private and reached only from bind, with every argument already checked.
   */
  private FragmentBuyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imgLoading, @NonNull PageNavigationButton pageNavigation,
      @NonNull RecyclerView recyclerView, @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
    this.pageNavigation = pageNavigation;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching never happens inside inflate, because attachToRoot is false; only the explicit
    // addView below attaches. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buy_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The first absent child in this order ends the search; if page_navigation and title_bar are
    // both absent, the message names page_navigation.
    missingId: {
      id = R.id.img_loading;
      LottieAnimationView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.page_navigation;
      PageNavigationButton pageNavigation = ViewBindings.findChildViewById(rootView, id);
      if (pageNavigation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentBuyHistoryBinding((ConstraintLayout) rootView, imgLoading, pageNavigation,
          recyclerView, titleBar);
    }
    // getResourceName maps the numeric id to its full name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
