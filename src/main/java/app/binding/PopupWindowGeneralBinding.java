/*
 * Wraps the popup_window_general layout, whose root is a LinearLayoutCompat, and exposes that root
 * both through getRoot and as container. bind does no child lookup, so it can fail only on a null
 * or wrongly typed root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obdeza.net.R;

public final class PopupWindowGeneralBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayoutCompat container;

  private PopupWindowGeneralBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.popup_window_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowGeneralBinding bind(@NonNull View rootView) {
    // Checked explicitly because there is no child lookup to fail first; a null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayoutCompat throws ClassCastException here.
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;

    return new PopupWindowGeneralBinding((LinearLayoutCompat) rootView, container);
  }
}
