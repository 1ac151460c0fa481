/*
 * Binds the page_navigation_view layout, whose views are added straight into a caller-supplied
 * parent, to typed fields for a divider, two arrow images, two containers and two labels. Unlike
 * the bindings with their own root, inflate here attaches to parent and then binds parent itself,
 * so rootView is the host ViewGroup. The class has no getRoot and no parent-less inflate, since
 * the layout needs a host to live in. bind builds the holder only when all seven children are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;

public final class PageNavigationBinding {
  /**
   * Holds the host view passed to bind, typed as plain View because no cast is done.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgNextArrow;

  @NonNull
  public final AppCompatImageView imgPreviousArrow;

  @NonNull
  public final LinearLayoutCompat nextContainer;

  @NonNull
  public final LinearLayoutCompat previousContainer;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  /**
   * Called only from bind, after every child has been resolved.
   */
  private PageNavigationBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull AppCompatImageView imgNextArrow, @NonNull AppCompatImageView imgPreviousArrow,
      @NonNull LinearLayoutCompat nextContainer, @NonNull LinearLayoutCompat previousContainer,
      @NonNull TextView tvNext, @NonNull TextView tvPrevious) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgNextArrow = imgNextArrow;
    this.imgPreviousArrow = imgPreviousArrow;
    this.nextContainer = nextContainer;
    this.previousContainer = previousContainer;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
  }

  @NonNull
  public static PageNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check fails early with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the layout's views to parent, so
    // after this call they are parent's own descendants.
    inflater.inflate(R.layout.page_navigation_view, parent);
    // Binds the host rather than the inflate result, because the children now sit under parent.
    return bind(parent);
  }

  @NonNull
  public static PageNavigationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run under the host view, in field order; with tv_next and tv_previous both absent,
    // tv_next is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_next_arrow;
      AppCompatImageView imgNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgNextArrow == null) {
        break missingId;
      }

      id = R.id.img_previous_arrow;
      AppCompatImageView imgPreviousArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviousArrow == null) {
        break missingId;
      }

      id = R.id.next_container;
      LinearLayoutCompat nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
        break missingId;
      }

      id = R.id.previous_container;
      LinearLayoutCompat previousContainer = ViewBindings.findChildViewById(rootView, id);
      if (previousContainer == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      // No cast is applied, so any View subclass is accepted as the root here.
      return new PageNavigationBinding(rootView, divider, imgNextArrow, imgPreviousArrow,
          nextContainer, previousContainer, tvNext, tvPrevious);
    }
    // Names the first child not found, using its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
