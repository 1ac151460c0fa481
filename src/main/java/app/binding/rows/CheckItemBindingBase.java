/*
 * Holds the check box, marker and label views that the subclass looks up, plus the value object
 * that CheckItemBinding writes in setValue and reads in executeBindings. The constructor only
 * stores these and passes the local field count to ViewDataBinding.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import carbon.widget.CheckBox;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class CheckItemBindingBase extends ViewDataBinding {
  public final CheckBox checkBox;
  public final TextMarker marker;
  public final TextView label;
  protected Object value;

  protected CheckItemBindingBase(Object bindingComponent, View root,
      int localFieldCount, CheckBox checkBox,
      TextMarker marker, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.marker = marker;
    this.label = label;
  }

}
