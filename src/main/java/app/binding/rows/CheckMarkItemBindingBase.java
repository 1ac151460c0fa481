/*
 * Holds the check box, label and marker views that CheckMarkItemBinding looks up. The constructor
 * stores them in that order and passes the local field count to ViewDataBinding.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import carbon.widget.CheckBox;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class CheckMarkItemBindingBase extends ViewDataBinding {
  public final CheckBox checkBox;
  public final TextView label;
  public final TextMarker marker;

  protected CheckMarkItemBindingBase(Object bindingComponent, View root,
      int localFieldCount, CheckBox checkBox,
      TextView label, TextMarker marker) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.label = label;
    this.marker = marker;
  }

}
