/*
 * Gives typed access to the title and four buttons of the developer_settings_buttons layout under
 * its LinearLayout root. inflate creates the tree and delegates to bind. bind resolves the five
 * views by id in order and throws on the first one absent, so a returned binding always has every
 * field set. The buttons are told apart only by their ids; nothing here gives them behaviour.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.client.R;

/** Binds layout/developer_settings_buttons.xml (written by hand: no view-binding generator runs in this build). */
public final class ButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button developerSettingsButtons1;

  @NonNull
  public final Button developerSettingsButtons2;

  @NonNull
  public final Button developerSettingsButtons3;

  @NonNull
  public final Button developerSettingsButtons4;

  private ButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull Button developerSettingsButtons1, @NonNull Button developerSettingsButtons2, @NonNull Button developerSettingsButtons3, @NonNull Button developerSettingsButtons4) {
    this.rootView = rootView;
    this.title = title;
    this.developerSettingsButtons1 = developerSettingsButtons1;
    this.developerSettingsButtons2 = developerSettingsButtons2;
    this.developerSettingsButtons3 = developerSettingsButtons3;
    this.developerSettingsButtons4 = developerSettingsButtons4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here. Attaching happens in the addView call,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.developer_settings_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return with id still set to the view that failed. For example, if
    // developer_settings_buttons_3 is absent, the title and first two buttons are found and
    // discarded, and the message names developer_settings_buttons_3.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.developer_settings_buttons_1;
      Button developerSettingsButtons1 = ViewBindings.findChildViewById(rootView, id);
      if (developerSettingsButtons1 == null) {
        break missingId;
      }

      id = R.id.developer_settings_buttons_2;
      Button developerSettingsButtons2 = ViewBindings.findChildViewById(rootView, id);
      if (developerSettingsButtons2 == null) {
        break missingId;
      }

      id = R.id.developer_settings_buttons_3;
      Button developerSettingsButtons3 = ViewBindings.findChildViewById(rootView, id);
      if (developerSettingsButtons3 == null) {
        break missingId;
      }

      id = R.id.developer_settings_buttons_4;
      Button developerSettingsButtons4 = ViewBindings.findChildViewById(rootView, id);
      if (developerSettingsButtons4 == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast needs the root to be a LinearLayout
      // or it throws ClassCastException.
      return new ButtonsBinding((LinearLayout) rootView, title, developerSettingsButtons1, developerSettingsButtons2, developerSettingsButtons3, developerSettingsButtons4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
