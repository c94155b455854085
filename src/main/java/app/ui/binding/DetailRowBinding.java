/*
 * Binds the detail_row layout, a FrameLayout root with seven required descendants: four TextViews,
 * a LinearLayout, an ImageView and a plain View. inflate creates the tree from the layout and
 * delegates to bind, which looks each child up by id in sequence. Any missing child aborts binding
 * with a NullPointerException that carries the resource name of the first failure. The container
 * field holds the same object as the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class DetailRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final TextView operationDescription;

  @NonNull
  public final View operationDivider;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView noteText;

  /**
   * Parameters are stored by position, so operationDescription receives the view found under
   * date_text and operationDivider the one under divider_0417; reordering arguments here or in
   * bind would swap views of the same type without any error.
   */
  private DetailRowBinding(@NonNull FrameLayout rootView, @NonNull TextView nameText,
      @NonNull LinearLayout details, @NonNull TextView dateText, @NonNull View divider,
      @NonNull ImageView avatar, @NonNull FrameLayout container, @NonNull TextView valueText,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.details = details;
    this.operationDescription = dateText;
    this.operationDivider = divider;
    this.avatar = avatar;
    this.container = container;
    this.valueText = valueText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root during inflation, while false leaves
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, for the error message below
    int id;
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.divider_0417;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The cast happens mid-sequence but needs no lookup; if the root is not a FrameLayout it
      // throws ClassCastException rather than the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.value_text_041a;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      return new DetailRowBinding((FrameLayout) rootView, nameText, details, dateText, divider,
          avatar, container, valueText, noteText);
    }
    // getResourceName yields the full package:type/entry form, so a missing note_text view is
    // reported by its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
