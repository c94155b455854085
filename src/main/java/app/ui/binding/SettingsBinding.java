/*
 * Binds the settings layout, a CoordinatorLayout root with two Buttons, three CheckBoxes and a
 * divider View. inflate builds the tree and delegates to bind, which resolves the six children in
 * a fixed order and throws on the first missing one, giving its resource name. Unlike several
 * sibling bindings, this one does not expose the root as a separate field; only getRoot() returns
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckBox enableBox;

  @NonNull
  public final View divider;

  @NonNull
  public final CheckBox notifyBox;

  @NonNull
  public final CheckBox vibrateBox;

  /**
   * Arguments are stored one to one under the same names; the three CheckBoxes share a type, so
   * swapping them in a call compiles and binds the wrong box.
   */
  private SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull Button okButton,
      @NonNull Button cancelButton, @NonNull CheckBox enableBox, @NonNull View divider,
      @NonNull CheckBox notifyBox, @NonNull CheckBox vibrateBox) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.cancelButton = cancelButton;
    this.enableBox = enableBox;
    this.divider = divider;
    this.notifyBox = notifyBox;
    this.vibrateBox = vibrateBox;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root during inflation, while false leaves
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, for the error message below
    int id;
    missingId: {
      id = R.id.ok_button_039d;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.enable_box;
      CheckBox enableBox = ViewBindings.findChildViewById(rootView, id);
      if (enableBox == null) {
        break missingId;
      }

      id = R.id.divider_03a0;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.notify_box;
      CheckBox notifyBox = ViewBindings.findChildViewById(rootView, id);
      if (notifyBox == null) {
        break missingId;
      }

      id = R.id.vibrate_box;
      CheckBox vibrateBox = ViewBindings.findChildViewById(rootView, id);
      if (vibrateBox == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a wrongly typed root throws
      // ClassCastException rather than the missing-view message.
      return new SettingsBinding((CoordinatorLayout) rootView, okButton, cancelButton, enableBox,
          divider, notifyBox, vibrateBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
