/*
 * Holds the marker and label views that TextItemBinding looks up, plus the text string it stores
 * in setText and writes to the label in executeBindings.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class TextItemBindingBase extends ViewDataBinding {
  public final TextMarker marker;
  public final TextView label;
  protected String text;

  protected TextItemBindingBase(Object bindingComponent, View root,
      int localFieldCount, TextMarker marker,
      TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.marker = marker;
    this.label = label;
  }

}
