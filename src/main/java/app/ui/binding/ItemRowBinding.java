/*
 * Binds the item_row layout, a RelativeLayout row with title, divider, icon, subtitle and detail
 * views, and uses the root as container. inflate creates the tree and defers to bind. bind looks
 * the children up by row-specific ids, except title, which uses R.id.title. The first missing
 * child stops bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Filled from R.id.divider2 and typed as plain View, so any view class under that id binds
   * without a cast error.
   */
  @NonNull
  public final View cartGiftSelectDivider;

  @NonNull
  public final ImageView icon;

  /**
   * Same RelativeLayout object as the root; bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detail;

  /**
   * Positional: a caller must pass title, divider, icon, container, subtitle and detail in exactly
   * bind's order, because several share a type and a swap would compile.
   */
  private ItemRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull View divider, @NonNull ImageView icon, @NonNull RelativeLayout container,
      @NonNull TextView subtitle, @NonNull TextView detail) {
    this.rootView = rootView;
    this.title = title;
    this.cartGiftSelectDivider = divider;
    this.icon = icon;
    this.container = container;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params without attaching it. The single attach below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // id is set before every lookup, so a break carries out the id that was not found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, before
      // row_subtitle and row_detail are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.row_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.row_detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      return new ItemRowBinding((RelativeLayout) rootView, title, divider, icon, container,
          subtitle, detail);
    }
    // Example: if title, divider2 and icon2 exist but row_subtitle does not, id is
    // R.id.row_subtitle and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
