/*
 * Gives typed access to the fragment_about_us layout: a ConstraintLayout root holding a scroll
 * view, two card containers and a title bar. Both inflate methods funnel into bind, which looks up
 * each child by id and builds the holder only once all four are present. The references are final,
 * so a holder always points at the views found when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdeza.net.R;
import com.obdeza.net.ui.customview.CustomTitleBar;

public final class FragmentAboutUsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialCardView shareContainer;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final MaterialCardView websiteContainer;

  /**
   * Only bind calls this, after every child has been resolved.
   */
  private FragmentAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull MaterialCardView shareContainer,
      @NonNull CustomTitleBar titleBar, @NonNull MaterialCardView websiteContainer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.shareContainer = shareContainer;
    this.titleBar = titleBar;
    this.websiteContainer = websiteContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (third argument false); parent, when given, only supplies layout
    // params. A true attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The lookup order sets which id is reported: with both share_container and website_container
    // absent, the error names share_container.
    missingId: {
      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_container;
      MaterialCardView shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.website_container;
      MaterialCardView websiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (websiteContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAboutUsBinding((ConstraintLayout) rootView, scrollView, shareContainer,
          titleBar, websiteContainer);
    }
    // Resolves the failing numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
