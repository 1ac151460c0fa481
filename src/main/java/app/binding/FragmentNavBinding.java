/*
 * Wraps the fragment_nav layout, whose FrameLayout root holds a single FragmentContainerView, and
 * exposes that container as hostFragment; inflate builds the layout and bind checks that the
 * container is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;

public final class FragmentNavBinding {
  private final FrameLayout rootView;

  public final FragmentContainerView hostFragment;

  private FragmentNavBinding(FrameLayout rootView, FragmentContainerView hostFragment) {
    this.rootView = rootView;
    this.hostFragment = hostFragment;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNavBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; the optional parent only supplies root layout parameters, and attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.fragment_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNavBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.host_fragment;
      FragmentContainerView hostFragment = ViewBindings.findChildViewById(rootView, id);
      if (hostFragment == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentNavBinding((FrameLayout) rootView, hostFragment);
    }
    // With only one lookup, a missing view always reports host_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
