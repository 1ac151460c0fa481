/*
 * Holds the marker and label views that LabelItemBinding looks up. The constructor stores them
 * after passing the local field count to ViewDataBinding.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class LabelItemBindingBase extends ViewDataBinding {
  public final TextMarker marker;
  public final TextView label;

  protected LabelItemBindingBase(Object bindingComponent, View root,
      int localFieldCount, TextMarker marker,
      TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.marker = marker;
    this.label = label;
  }

}
