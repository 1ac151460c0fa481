/*
 * Gives typed access to an image view and a text view found under one root by resource id. inflate
 * expands the account button layout directly into a non-null parent and binds against that parent,
 * so the parent serves as the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;

public final class AccountButtonBinding {
  private final View rootView;

  public final AppCompatImageView image;

  public final TextView text;

  private AccountButtonBinding(View rootView, AppCompatImageView image, TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  public static AccountButtonBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the return, and id still holds the id that
    // failed. For example, id is R.id.tv when only the image was found.
    missingId: {
      id = R.id.img;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AccountButtonBinding(rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AccountButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.my_page_account_button, parent);
    return bind(parent);
  }
}
