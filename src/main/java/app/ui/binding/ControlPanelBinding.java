/*
 * Binds a LinearLayout row holding two ImageButtons and a TextView, exposed as minus, count and
 * plus, with controls being the root itself. It has no inflate method; ItemWithControlsBinding
 * finds this row inside its own layout and calls bind on it. Lookups run in a fixed order, and the
 * first missing child aborts binding with an exception naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ControlPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton minus;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageButton plus;

  /**
   * Fields take the views by position: minus gets the button looked up under close_button, count
   * gets the title text, and plus gets the button under menu_button.
   */
  private ControlPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull LinearLayout controls, @NonNull TextView label, @NonNull ImageButton nextButton) {
    this.rootView = rootView;
    this.minus = backButton;
    this.controls = controls;
    this.count = label;
    this.plus = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlPanelBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, for the error message below
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      LinearLayout controls = (LinearLayout) rootView;

      id = R.id.title_text_00c1;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new ControlPanelBinding((LinearLayout) rootView, backButton, controls, label,
          nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
