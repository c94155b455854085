/*
 * Binds an already inflated tree, whose root is a RelativeLayout, to four TextViews named first to
 * fourth. Only bind is offered, so callers must inflate the layout themselves and pass its root
 * in. The root is exposed twice: through getRoot and as cartContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class FourTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout cartContainer;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView third;

  @NonNull
  public final TextView fourth;

  private FourTextBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView first, @NonNull TextView second, @NonNull TextView third,
      @NonNull TextView fourth) {
    this.rootView = rootView;
    this.cartContainer = container;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The cast below comes first, so a root that is not a RelativeLayout fails with
   * ClassCastException before any lookup.
   */
  @NonNull
  public static FourTextBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // Lookups go first, second, third, fourth, and id names the first one found missing.
    missingId: {
      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.fourth;
      TextView fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      // container is given for both rootView and cartContainer.
      return new FourTextBinding(container, container, first, second, third, fourth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
