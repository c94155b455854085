/*
 * Binds the constraint_button layout, whose root is a CoordinatorLayout, to typed fields for its
 * content, text, button and icon views. inflate builds the tree and calls bind. bind looks up five
 * required children in order and returns a binding, or throws naming the first id it could not
 * find. blockScreenRootContainer is not a separate child; bind fills it with the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ConstraintButtonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button action;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final CoordinatorLayout blockScreenRootContainer;

  @NonNull
  public final TextView subtitle;

  private ConstraintButtonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView title, @NonNull Button action,
      @NonNull ImageView icon, @NonNull CoordinatorLayout container, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.action = action;
    this.icon = icon;
    this.blockScreenRootContainer = container;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it after
   * inflation.
   */
  @NonNull
  public static ConstraintButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintButtonBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    int id;
    // Checks run content_0096, title_0097, action, icon_0099, subtitle_009b, and id is left at
    // whichever fails first.
    missingId: {
      id = R.id.content_0096;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title_0097;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.icon_0099;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a CoordinatorLayout therefore fails
      // with ClassCastException only after the first four children are found, and before
      // subtitle_009b is checked.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.subtitle_009b;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ConstraintButtonBinding((CoordinatorLayout) rootView, content, title, action, icon,
          container, subtitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
