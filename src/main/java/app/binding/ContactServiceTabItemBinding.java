package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdeza.net.R;

/** Binding for contact_service_tab_item, the title of one tab of the contact service screen. */
public final class ContactServiceTabItemBinding {
  private final TextView rootView;

  public final TextView tv;

  private ContactServiceTabItemBinding(TextView rootView) {
    this.rootView = rootView;
    // The layout's root is the text itself, so tv and getRoot() return the same view.
    this.tv = rootView;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static ContactServiceTabItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes are dropped. The cast below fails unless the
    // root is a TextView.
    View root = inflater.inflate(R.layout.contact_service_tab_item, null, false);
    return new ContactServiceTabItemBinding((TextView) root);
  }
}
