/*
 * Binds the activity_form_settings layout: a CoordinatorLayout root holding a form column, a
 * switch row with a MaterialSwitch, name and email text-input layouts, two EditText fields, a
 * ProgressBar, a footer, and cancel and save buttons. inflate creates the tree and hands it to
 * bind. bind looks up thirteen children in a fixed order, casting the root to CoordinatorLayout
 * partway through. The root appears twice, through getRoot and as loginNewRootContainer. Field
 * names and constructor parameters do not line up one to one, so the constructor fixes where each
 * view ends up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

import ru.rennovo.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * The same object as the root, assigned from bind's coordinator cast.
   */
  @NonNull
  public final CoordinatorLayout loginNewRootContainer;

  /**
   * Holds the view found under R.id.settings_email_layout.
   */
  @NonNull
  public final TextInputLayout loginNewLoginTextInputLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final EditText nameInput;

  /**
   * Holds the view found under R.id.name_layout.
   */
  @NonNull
  public final TextInputLayout loginNewPasswordTextInputLayout;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final MaterialSwitch notificationSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RelativeLayout switchRow;

  @NonNull
  public final TextView titleText;

  /**
   * coordinator becomes loginNewRootContainer, emailLayout becomes loginNewLoginTextInputLayout
   * and nameLayout becomes loginNewPasswordTextInputLayout. Both layouts are TextInputLayouts, so
   * swapping them in bind's call would compile and misroute them.
   */
  private SettingsFormBinding2(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout formLayout,
      @NonNull RelativeLayout switchRow, @NonNull TextView titleText,
      @NonNull Button cancelButton, @NonNull Button saveButton,
      @NonNull TextInputLayout nameLayout, @NonNull MaterialSwitch notificationSwitch,
      @NonNull TextView hintText, @NonNull EditText nameInput,
      @NonNull TextInputLayout emailLayout, @NonNull ProgressBar progressBar,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout footerLayout,
      @NonNull EditText noteInput) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loginNewRootContainer = coordinator;
    this.loginNewLoginTextInputLayout = emailLayout;
    this.footerLayout = footerLayout;
    this.hintText = hintText;
    this.formLayout = formLayout;
    this.nameInput = nameInput;
    this.loginNewPasswordTextInputLayout = nameLayout;
    this.noteInput = noteInput;
    this.notificationSwitch = notificationSwitch;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.switchRow = switchRow;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_form_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches below the root and returns null when the id is absent, which
      // jumps straight to the exception.
      id = R.id.form_layout;
      LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.switch_row;
      RelativeLayout switchRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      // The settings_ prefix on this id and on the email layout and progress bar keeps them
      // distinct from ids used by other layouts.
      id = R.id.settings_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      MaterialSwitch notificationSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.name_input;
      // The cast accepts any EditText subclass declared under name_input; a different view type
      // fails with ClassCastException, not the missing-id error.
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.settings_email_layout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.settings_progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast here, after eleven successful lookups, so a wrong root type is reported
      // only when those children exist. footer_layout and note_input are checked afterwards.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.note_input;
      EditText noteInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      // Arguments must follow the constructor's declared order. For example, nameLayout comes
      // before notificationSwitch, and emailLayout comes after nameInput.
      return new SettingsFormBinding2((CoordinatorLayout) rootView, formLayout, switchRow, titleText,
          cancelButton, saveButton, nameLayout, notificationSwitch, hintText, nameInput,
          emailLayout, progressBar, coordinator, footerLayout, noteInput);
    }
    // id holds the last lookup attempted. For example, if hint_text were missing, the message
    // names hint_text even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
