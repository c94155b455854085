/*
 * Typed holder for the three_text layout: title, subtitle and footer text views under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind resolves the three IDs in
 * order and either builds the holder or throws a NullPointerException naming the first ID it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ThreeTextBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView footerView;

  private ThreeTextBinding(LinearLayout root, TextView titleView, TextView subtitleView,
      TextView footerView) {
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters; addView attaches the view when attachToParent
    // is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.three_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThreeTextBinding bind(View rootView) {
    int id;
    // id records the current lookup, so a break carries the first missing view's ID to the error
    // below.
    missingId: {
      id = R.id.title_view_0161;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view_03a9;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.footer_view_04ed;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails after all three
      // lookups have succeeded.
      return new ThreeTextBinding((LinearLayout) rootView, titleView, subtitleView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
