/*
 * Typed holder for the web_screen layout: a single WebView under a CoordinatorLayout root. inflate
 * builds the tree and calls bind, which finds the WebView by ID or throws a NullPointerException
 * with that ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class WebScreenBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final WebView cardPaymentWebView;

  private WebScreenBinding(CoordinatorLayout root, WebView webView) {
    this.root = root;
    this.cardPaymentWebView = webView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static WebScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached; addView attaches the view only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.web_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebScreenBinding bind(View rootView) {
    int id;
    missingId: {
      // The only required child, so the missing-view error can name only this ID.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException.
      return new WebScreenBinding((CoordinatorLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
