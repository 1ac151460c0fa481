/*
 * Holds typed references to the fragment_allow_app_list layout: a LinearLayoutCompat root with a
 * search card, a search field, a Lottie animation view, a no-result card, a RecyclerView and a
 * title bar. Either inflate method builds the tree and hands it to bind. bind resolves all six
 * children by id before it constructs the holder, so a holder only exists when every field is
 * non-null. The root type differs from several sibling bindings, and getRoot returns it as
 * LinearLayoutCompat.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.obdeza.net.R;
import com.obdeza.net.ui.customview.CustomTitleBar;

public final class FragmentAllowAppListBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the layout root to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView btnSearch;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final LottieAnimationView imgLoading;

  @NonNull
  public final MaterialCardView noResultContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTitleBar titleBar;

  /**
   * Only bind calls this, once all six children have been resolved.
   */
  private FragmentAllowAppListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView btnSearch, @NonNull EditText edtSearch,
      @NonNull LottieAnimationView imgLoading, @NonNull MaterialCardView noResultContainer,
      @NonNull RecyclerView recyclerView, @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.edtSearch = edtSearch;
    this.imgLoading = imgLoading;
    this.noResultContainer = noResultContainer;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllowAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params; the caller must add it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllowAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach (false), and parent only serves for layout params;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_allow_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllowAppListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Children are checked in field order: if btn_search and recycler_view are both absent,
    // btn_search is the id reported.
    missingId: {
      id = R.id.btn_search;
      MaterialCardView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.img_loading;
      LottieAnimationView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.no_result_container;
      MaterialCardView noResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultContainer == null) {
        break missingId;
      }

      // The same recycler_view id appears in other layouts, but this lookup only searches under
      // this rootView.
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

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat, for example a
      // ConstraintLayout.
      return new FragmentAllowAppListBinding((LinearLayoutCompat) rootView, btnSearch, edtSearch,
          imgLoading, noResultContainer, recyclerView, titleBar);
    }
    // Converts the failing numeric id into its resource name so the exception tells which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
