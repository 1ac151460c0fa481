/*
 * Holds the three text views and three markers that DetailItemBinding looks up. Each arrives
 * through the constructor in the order title, start, middle and end marker, subtitle, caption, and
 * is stored unchanged after the local field count is handed to ViewDataBinding.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class DetailItemBindingBase extends ViewDataBinding {
  public final TextView titleView;
  /**
   * The three markers are filled from the marker, second_marker and third_marker ids, in that
   * order.
   */
  public final TextMarker startMarker;
  public final TextMarker middleMarker;
  public final TextMarker endMarker;
  public final TextView subtitleView;
  public final TextView captionView;

  protected DetailItemBindingBase(Object bindingComponent, View root,
      int localFieldCount, TextView titleView,
      TextMarker startMarker, TextMarker middleMarker, TextMarker endMarker,
      TextView subtitleView, TextView captionView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.startMarker = startMarker;
    this.middleMarker = middleMarker;
    this.endMarker = endMarker;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
  }

}
