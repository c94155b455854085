/*
 * Binds the four_switch layout, whose root is a LinearLayout, to four MaterialSwitch fields and a
 * TextView. inflate builds the tree and calls bind. bind finds switch1 to switch4 and then
 * label_026d in that order. It returns a binding with all five or throws NullPointerException
 * naming the first id missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import ru.rennovo.client.R;

public final class FourSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * switch1 through switch4 map one to one onto R.id.switch1 through R.id.switch4.
   */
  @NonNull
  public final MaterialSwitch switch1;

  @NonNull
  public final MaterialSwitch switch2;

  @NonNull
  public final MaterialSwitch switch3;

  @NonNull
  public final MaterialSwitch switch4;

  /**
   * Holds the TextView found under R.id.label_026d.
   */
  @NonNull
  public final TextView label;

  private FourSwitchBinding(@NonNull LinearLayout rootView, @NonNull MaterialSwitch switch1,
      @NonNull MaterialSwitch switch2, @NonNull MaterialSwitch switch3,
      @NonNull MaterialSwitch switch4, @NonNull TextView label) {
    this.rootView = rootView;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params unless attachToParent is true, in which case it must be
   * non-null because the root is added to it.
   */
  @NonNull
  public static FourSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.four_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourSwitchBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    int id;
    // A break skips the return with id left at the failed lookup. For example, if only switch3 is
    // missing, id is R.id.switch3 and the message names that entry.
    missingId: {
      id = R.id.switch1;
      MaterialSwitch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      MaterialSwitch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch3;
      MaterialSwitch switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.switch4;
      MaterialSwitch switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      id = R.id.label_026d;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after all five children were found.
      return new FourSwitchBinding((LinearLayout) rootView, switch1, switch2, switch3, switch4,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
