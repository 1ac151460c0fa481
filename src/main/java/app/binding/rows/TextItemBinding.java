/*
 * Binds a text row whose label shows the stored string. setText, or setVariable with the action
 * id, stores the string, sets dirty bit 0x1 and requests a rebind. invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock and passes the string to
 * TextBindingAdapter when either bit is set. The marker is exposed but never written.
 */
package app.binding.rows;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.adapters.TextBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.res.attrs.BindingConstants;
import app.res.attrs.ResourceIds;

public class TextItemBinding extends TextItemBindingBase {

  /**
   * Only the marker is looked up by id, into slot 2. The root layout and label fill slots 0 and 1
   * from binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.marker, 2);
  }

  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  public TextItemBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: root 0, label 1, marker 2. The private constructor casts them in that order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
        sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The string goes to the adapter unchanged, so a null text reaches setText as null rather than
    // as "null".
    String itemText = this.text;
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.label, itemText);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingConstants.action == variableId) {
      // Any variable that is not a String throws ClassCastException here. Other ids return false.
      setText((String) variable);
    } else {
      variableSet = false;
      return variableSet;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x2 replaces any pending 0x1, but both bits write the label, so the current text
      // still appears.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public void setText(String text) {
    // The text is stored before the bit is set, so the pass that sees the bit reads the new
    // string.
    this.text = text;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingConstants.action);
    super.requestRebind();
  }

  private TextItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextMarker) bindings[2]
        , (TextView) bindings[1]
        );
    // Clears the label and root tags and tags the root with this binding; invalidateAll schedules
    // the first bind.
    this.label.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
