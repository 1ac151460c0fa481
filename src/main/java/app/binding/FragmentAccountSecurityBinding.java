/*
 * Maps the fragment_account_security layout onto typed fields: two MyPageRowItem rows, a
 * RadiusTextButton, a title bar and an information TextView under a ConstraintLayout root.
 * Inflation and binding are separate steps: either inflate method creates the tree, then bind
 * resolves the five children by id and builds an immutable holder. Binding is all or nothing,
 * since one missing child raises an exception that names its id. The root stays private behind
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;
import com.obdeza.net.ui.customview.CustomTitleBar;
import com.obdeza.net.ui.customview.MyPageRowItem;
import com.obdeza.net.ui.customview.RadiusTextButton;

public final class FragmentAccountSecurityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyPageRowItem bindEmail;

  @NonNull
  public final RadiusTextButton btnDelete;

  @NonNull
  public final MyPageRowItem getBackAccount;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView tvInformation;

  /**
   * Reached only from bind, so every argument has been checked against null.
   */
  private FragmentAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyPageRowItem bindEmail, @NonNull RadiusTextButton btnDelete,
      @NonNull MyPageRowItem getBackAccount, @NonNull CustomTitleBar titleBar,
      @NonNull TextView tvInformation) {
    this.rootView = rootView;
    this.bindEmail = bindEmail;
    this.btnDelete = btnDelete;
    this.getBackAccount = getBackAccount;
    this.titleBar = titleBar;
    this.tvInformation = tvInformation;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no layout params are generated for the root and it is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the optional addView below controls attaching;
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSecurityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id keeps its last value after a break, which the code below uses to name the first child
    // that was not found in this order.
    missingId: {
      id = R.id.bind_email;
      MyPageRowItem bindEmail = ViewBindings.findChildViewById(rootView, id);
      if (bindEmail == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      RadiusTextButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The view id is get_back_account; the field keeps that name, getBackAccount, even though it
      // is a view and not a getter.
      id = R.id.get_back_account;
      MyPageRowItem getBackAccount = ViewBindings.findChildViewById(rootView, id);
      if (getBackAccount == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_information;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentAccountSecurityBinding((ConstraintLayout) rootView, bindEmail, btnDelete,
          getBackAccount, titleBar, tvInformation);
    }
    // Only the first missing id is named; with bind_email and tv_information both absent, the
    // message names bind_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
