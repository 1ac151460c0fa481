package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeza.net.R;
import com.obdeza.net.ui.customview.CustomTitleBar;
import com.obdeza.net.ui.customview.PageNavigationButton;

/**
 * Holds the usage record screen's views (fragment_used_record.xml): the list with its header row,
 * the loader, the empty text and the page navigation.
 */
public final class UsedRecordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imgLoading;

  /**
   * This is a binding, not a view: the header's columns are reached through it.
   */
  @NonNull
  public final UsedRecordItemBinding listHeader;

  @NonNull
  public final PageNavigationButton pageNavigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView tvEmpty;

  private UsedRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imgLoading, @NonNull UsedRecordItemBinding listHeader,
      @NonNull PageNavigationButton pageNavigation, @NonNull RecyclerView recyclerView,
      @NonNull CustomTitleBar titleBar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
    this.listHeader = listHeader;
    this.pageNavigation = pageNavigation;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsedRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The screen is inflated unattached and added by hand, so the binding's root is the screen,
    // not the parent. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_used_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsedRecordBinding bind(@NonNull View rootView) {
    int id;
    // All six views are required. The lookup stops at the first missing one, and id keeps its id
    // for the message below.
    missingId: {
      id = R.id.img_loading;
      LottieAnimationView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      // The header is an include of the row layout, bound with the rows' binding.
      id = R.id.list_header;
      // This is found by the include's id, which replaces the id on the row layout's root.
      View listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }
      // The row binding does its own lookups inside the header. If they fail, the failure comes
      // from there, not from this block.
      UsedRecordItemBinding binding_listHeader = UsedRecordItemBinding.bind(listHeader);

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

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root in fragment_used_record.
      return new UsedRecordBinding((ConstraintLayout) rootView, imgLoading, binding_listHeader,
          pageNavigation, recyclerView, titleBar, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
