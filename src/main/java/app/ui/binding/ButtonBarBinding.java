/*
 * Wraps an already inflated bar layout whose root is a LinearLayout and gives typed access to its
 * one required Button; bind is the only way to get an instance, and it fails fast with the
 * resource name if the button is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout noOrdersContainer;

  private ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull LinearLayout buttonBar) {
    this.rootView = rootView;
    this.button = actionButton;
    this.noOrdersContainer = buttonBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, for the error message below
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the view that was not
    // found, so the exception below names it.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root doubles as the second field, so noOrdersContainer and getRoot() return the same
      // object; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout buttonBar = (LinearLayout) rootView;

      return new ButtonBarBinding((LinearLayout) rootView, actionButton, buttonBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
