package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;

/** Binding for web_view_activity: the web view that fills the screen. */
public final class WebViewActivityBinding {
  private final FrameLayout rootView;

  public final WebView webView;

  private WebViewActivityBinding(FrameLayout rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes from XML are dropped; the activity's content view
   * fills the screen anyway.
   */
  public static WebViewActivityBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.web_view_activity, null, false));
  }

  public static WebViewActivityBinding bind(View rootView) {
    int id = R.id.web_view;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout's top element must be a FrameLayout, or this cast throws ClassCastException.
    return new WebViewActivityBinding((FrameLayout) rootView, webView);
  }
}
