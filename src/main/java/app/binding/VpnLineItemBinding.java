/*
 * Binds a list row whose LinearLayout root is also exposed as layout, plus a flag image, a signal
 * animation view and a name text looked up by id. inflate creates the row unattached, adds it to
 * parent only on request, and binds the new root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeza.net.R;

/**
 * VpnLineItemBinding 封装了 list_item_vpn_line.xml 视图布局，用于 VPN 线路列表项。
 * <p>
 * 布局包含国旗图标（img_flag）、线路名称（tv_name）和信号动画（img_signal），
 * 支持通过 getRoot() 获取根 LinearLayout。
 */
public final class VpnLineItemBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView and is not looked up by id.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatImageView flagImage;

  @NonNull
  public final LottieAnimationView signalAnimation;

  @NonNull
  public final TextView nameText;

  private VpnLineItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull AppCompatImageView flagImage, @NonNull LottieAnimationView signalAnimation,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.layout = layout;
    this.flagImage = flagImage;
    this.signalAnimation = signalAnimation;
    this.nameText = nameText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpnLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_vpn_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpnLineItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      LinearLayout layout = (LinearLayout) rootView;

      // From here the lookups run in the order flag, signal, name, and the first one missing ends
      // the block with id set to it.
      id = R.id.img_flag;
      AppCompatImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.img_signal;
      LottieAnimationView signalAnimation = ViewBindings.findChildViewById(rootView, id);
      if (signalAnimation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // rootView is cast again here, which gives the same object as layout.
      return new VpnLineItemBinding((LinearLayout) rootView, layout, flagImage, signalAnimation,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
