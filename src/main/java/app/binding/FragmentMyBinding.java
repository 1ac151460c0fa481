/*
 * Gives typed access to the views of the fragment_my layout so callers avoid repeated id lookups
 * and casts. The inflate overloads build the layout from XML and hand its root to bind. Callers
 * can also call bind directly on a view they already have. bind resolves eleven required children
 * below the root and either returns one immutable holder or throws an exception that names the
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeza.net.R;
import com.obdeza.net.ui.customview.MyPageAccountButton;
import com.obdeza.net.ui.customview.MyPageRowItem;

public final class FragmentMyBinding {
  private final ConstraintLayout rootView;

  public final MyPageRowItem aboutUs;

  public final MyPageAccountButton accountLeftButton;

  public final MyPageAccountButton accountRightButton;

  public final MyPageRowItem buyHistory;

  public final MyPageRowItem contactService;

  public final LottieAnimationView accountLoading;

  public final AppCompatImageView userImage;

  public final MyPageRowItem security;

  public final MyPageRowItem speedUpMode;

  public final TextView accountText;

  public final MyPageRowItem usedRecord;

  /**
   * Private, so instances come only from bind after every view has been checked. Arguments are
   * positional, and six row items and two account buttons share types, so reordering them still
   * compiles but wires the wrong view to a field.
   */
  private FragmentMyBinding(ConstraintLayout rootView, MyPageRowItem aboutUs,
      MyPageAccountButton accountLeftButton, MyPageAccountButton accountRightButton,
      MyPageRowItem buyHistory, MyPageRowItem contactService, LottieAnimationView accountLoading,
      AppCompatImageView userImage, MyPageRowItem security, MyPageRowItem speedUpMode,
      TextView accountText, MyPageRowItem usedRecord) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.accountLeftButton = accountLeftButton;
    this.accountRightButton = accountRightButton;
    this.buyHistory = buyHistory;
    this.contactService = contactService;
    this.accountLoading = accountLoading;
    this.userImage = userImage;
    this.security = security;
    this.speedUpMode = speedUpMode;
    this.accountText = accountText;
    this.usedRecord = usedRecord;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's own layout attributes are not applied until the root is added
   * to a container that supplies them.
   */
  public static FragmentMyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater; the parent, when given, still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and falls through to the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      // Lookups run in id name order, so when several views are missing only the alphabetically
      // first is reported; with img_user and security both absent, the message names img_user.
      id = R.id.about_us;
      MyPageRowItem aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.account_left_button;
      MyPageAccountButton accountLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (accountLeftButton == null) {
        break missingId;
      }

      id = R.id.account_right_button;
      MyPageAccountButton accountRightButton = ViewBindings.findChildViewById(rootView, id);
      if (accountRightButton == null) {
        break missingId;
      }

      id = R.id.buy_history;
      MyPageRowItem buyHistory = ViewBindings.findChildViewById(rootView, id);
      if (buyHistory == null) {
        break missingId;
      }

      id = R.id.contact_service;
      MyPageRowItem contactService = ViewBindings.findChildViewById(rootView, id);
      if (contactService == null) {
        break missingId;
      }

      id = R.id.img_account_loading;
      LottieAnimationView accountLoading = ViewBindings.findChildViewById(rootView, id);
      if (accountLoading == null) {
        break missingId;
      }

      id = R.id.img_user;
      AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.security;
      MyPageRowItem security = ViewBindings.findChildViewById(rootView, id);
      if (security == null) {
        break missingId;
      }

      id = R.id.speed_up_mode;
      MyPageRowItem speedUpMode = ViewBindings.findChildViewById(rootView, id);
      if (speedUpMode == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.used_record;
      MyPageRowItem usedRecord = ViewBindings.findChildViewById(rootView, id);
      if (usedRecord == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentMyBinding((ConstraintLayout) rootView, aboutUs, accountLeftButton,
          accountRightButton, buyHistory, contactService, accountLoading, userImage, security,
          speedUpMode, accountText, usedRecord);
    }
    // getResourceName gives the full package:id/entry form, so a missing about_us produces a
    // message ending in id/about_us.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
