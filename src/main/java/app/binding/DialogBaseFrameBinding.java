/*
 * Binds a dialog frame whose RelativeLayout root holds one MaterialCardView container found by id,
 * and getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdeza.net.R;

public final class DialogBaseFrameBinding {
  private final RelativeLayout rootView;

  public final MaterialCardView container;

  private DialogBaseFrameBinding(RelativeLayout rootView, MaterialCardView container) {
    this.rootView = rootView;
    this.container = container;
  }

  public static DialogBaseFrameBinding inflate(LayoutInflater inflater) {
    // With a null parent, no parent supplies layout parameters to the inflated root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static DialogBaseFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_page_dialog_base_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBaseFrameBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.container;
      MaterialCardView container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout. It runs only after the container
      // is found.
      return new DialogBaseFrameBinding((RelativeLayout) view, container);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return rootView;
  }
}
