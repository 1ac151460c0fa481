package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.obdeza.net.R;

/**
 * Binding for main_activity: the page pager, the tab row under it, the status bar spacer, the
 * preload animation and the test banner.
 */
public final class MainActivityBinding {
  private final ConstraintLayout rootView;

  public final ViewPager2 viewPager;

  public final TabLayout tabs;

  public final View statusBarSpace;

  public final LottieAnimationView preloadLottie;

  public final TextView tvInTest;

  private MainActivityBinding(ConstraintLayout rootView, ViewPager2 viewPager, TabLayout tabs,
      View statusBarSpace, LottieAnimationView preloadLottie, TextView tvInTest) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabs = tabs;
    this.statusBarSpace = statusBarSpace;
    this.preloadLottie = preloadLottie;
    this.tvInTest = tvInTest;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes are dropped, and the caller attaches the root.
    return bind(inflater.inflate(R.layout.main_activity, null, false));
  }

  public static MainActivityBinding bind(View rootView) {
    int id;
    // All five views must be present, the test banner too. The first one missing throws naming its
    // id.
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.preload_lottie;
      LottieAnimationView preloadLottie = ViewBindings.findChildViewById(rootView, id);
      if (preloadLottie == null) {
        break missingId;
      }

      id = R.id.tv_in_test;
      TextView tvInTest = ViewBindings.findChildViewById(rootView, id);
      if (tvInTest == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root in main_activity. The pager and tab row must be
      // of exactly these types, or the assignment above throws.
      return new MainActivityBinding((ConstraintLayout) rootView, viewPager, tabs, statusBarSpace,
          preloadLottie, tvInTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
