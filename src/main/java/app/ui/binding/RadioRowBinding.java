/*
 * Binds an already inflated radio row. bind takes a RelativeLayout root, resolves label_text_01f4
 * then radio_button_01f5, and throws a NullPointerException naming the first absent id. The class
 * offers only bind, so callers inflate the layout themselves and pass its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class RadioRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RadioButton radioButton;

  private RadioRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelText,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.label_text_01f4;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.radio_button_01f5;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after both lookups succeed. A root of the wrong type
      // therefore passes the id checks and then fails with ClassCastException.
      return new RadioRowBinding((RelativeLayout) rootView, labelText, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
