/*
 * Holds the marker, radio button and label views that RadioItemBinding looks up, plus the value
 * object it writes in setValue and turns into text in executeBindings. The constructor only stores
 * the views.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import carbon.widget.RadioButton;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class RadioItemBindingBase extends ViewDataBinding {
  public final TextMarker marker;
  public final RadioButton radioButton;
  public final TextView label;
  protected Object value;

  protected RadioItemBindingBase(Object bindingComponent, View root,
      int localFieldCount, TextMarker marker,
      RadioButton radioButton, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.marker = marker;
    this.radioButton = radioButton;
    this.label = label;
  }

}
