/*
 * Gives typed access to the relative_button layout, whose root is a LinearLayout holding a
 * RelativeLayout, a Button, two TextViews and a separator view. inflate builds the tree and hands
 * it to bind. bind looks up the five children in a fixed order and then calls the private
 * constructor. Unlike the coordinator layouts, the root has no public field and is reached only
 * through getRoot. Any missing id makes bind throw a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class RelativeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under relative_button_container.
   */
  @NonNull
  public final RelativeLayout myOrdersHeaderActionsContainer;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Typed as a plain View, so the separator id accepts a view of any class.
   */
  @NonNull
  public final View separator;

  /**
   * The relativeContainer argument is stored in myOrdersHeaderActionsContainer. The other
   * arguments go to fields with matching names.
   */
  private RelativeButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeContainer, @NonNull Button button,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull View separator) {
    this.rootView = rootView;
    this.myOrdersHeaderActionsContainer = relativeContainer;
    this.button = button;
    this.firstText = firstText;
    this.secondText = secondText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.relative_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // Order is relative_button_container, relative_button, relative_first_text,
    // relative_second_text, separator. The first null stops the search, so a layout missing both
    // texts reports relative_first_text.
    missingId: {
      id = R.id.relative_button_container;
      RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.relative_button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.relative_first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.relative_second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.separator;
      // Looked up last and without a cast. Only its absence, not its type, can fail bind.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException rather than the missing-id exception.
      return new RelativeButtonBinding((LinearLayout) rootView, relativeContainer, button,
          firstText, secondText, separator);
    }
    // id names whichever lookup broke out. The full resource name is read from the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
