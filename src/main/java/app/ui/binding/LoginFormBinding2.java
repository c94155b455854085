/*
 * Binds the activity_form_id layout: a FrameLayout root holding a coordinator, header buttons, a
 * login panel with email and password inputs, three buttons and a SmoothProgressBar. inflate
 * creates the tree and passes it to bind. bind casts the root to FrameLayout, then looks up
 * fifteen children in a fixed order, and builds the binding only when all are present. The root is
 * exposed both through getRoot and through the public container field. Several public field names
 * differ from the ids and constructor parameters that feed them, so the constructor assignments
 * record which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import ru.rennovo.client.R;
import ru.rennovo.client.utils.FixedTextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The same object as the root, not a child lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FixedTextInputEditText emailInput;

  /**
   * Holds the view found under R.id.email_layout.
   */
  @NonNull
  public final TextInputLayout loginLoginTextInputLayout;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final LinearLayout loginPanel;

  /**
   * Holds the view found under R.id.login_button. It is distinct from loginLoginButton, which
   * holds submit_button.
   */
  @NonNull
  public final Button loginLoginByQrButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout passwordPanel;

  /**
   * Holds the view found under R.id.login_progress_bar.
   */
  @NonNull
  public final SmoothProgressBar loginTopProgress;

  @NonNull
  public final FixedTextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout loginPasswordTextInputLayout;

  @NonNull
  public final Button loginRegistrationButton;

  /**
   * Holds the view found under R.id.submit_button.
   */
  @NonNull
  public final Button loginLoginButton;

  @NonNull
  public final TextView titleText;

  /**
   * Mapping by parameter: emailLayout goes to loginLoginTextInputLayout, loginButton to
   * loginLoginByQrButton, progressBar to loginTopProgress, passwordLayout to
   * loginPasswordTextInputLayout, registerButton to loginRegistrationButton and submitButton to
   * loginLoginButton. Three parameters are Buttons, so bind must pass them in exactly this
   * declared order.
   */
  private LoginFormBinding2(@NonNull FrameLayout rootView, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout container, @NonNull ImageButton closeButton,
      @NonNull FixedTextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull ImageButton helpButton, @NonNull LinearLayout loginPanel,
      @NonNull Button loginButton, @NonNull ImageView logoImage,
      @NonNull RelativeLayout passwordPanel, @NonNull SmoothProgressBar progressBar,
      @NonNull FixedTextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull Button registerButton, @NonNull Button submitButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.container = container;
    this.closeButton = closeButton;
    this.emailInput = emailInput;
    this.loginLoginTextInputLayout = emailLayout;
    this.helpButton = helpButton;
    this.loginPanel = loginPanel;
    this.loginLoginByQrButton = loginButton;
    this.logoImage = logoImage;
    this.passwordPanel = passwordPanel;
    this.loginTopProgress = progressBar;
    this.passwordInput = passwordInput;
    this.loginPasswordTextInputLayout = passwordLayout;
    this.loginRegistrationButton = registerButton;
    this.loginLoginButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at inflation; the explicit addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_form_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is cast first, so a layout whose root is not a FrameLayout fails with
      // ClassCastException before any id is looked up.
      FrameLayout container = (FrameLayout) rootView;
      id = R.id.coordinator;
      // findChildViewById searches below the root, so the coordinator must be a descendant and
      // cannot be the root itself.
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageButton helpButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.login_panel;
      LinearLayout loginPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginPanel == null) {
        break missingId;
      }

      id = R.id.login_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      // The cast requires the view under email_input to be a FixedTextInputEditText or subclass;
      // any other type throws ClassCastException instead of the missing-id error.
      FixedTextInputEditText emailInput = (FixedTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.password_panel;
      RelativeLayout passwordPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordPanel == null) {
        break missingId;
      }

      id = R.id.password_input;
      FixedTextInputEditText passwordInput = (FixedTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // This is the last lookup. If only login_progress_bar were absent, fourteen lookups would
      // succeed, and the message would name login_progress_bar.
      id = R.id.login_progress_bar;
      SmoothProgressBar progressBar = (SmoothProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The argument order must match the constructor, not the field list. For example,
      // loginButton sits between loginPanel and logoImage.
      return new LoginFormBinding2((FrameLayout) rootView, coordinator, container, closeButton,
          emailInput, emailLayout, helpButton, loginPanel, loginButton, logoImage,
          passwordPanel, progressBar, passwordInput, passwordLayout, registerButton,
          submitButton, titleText);
    }
    // id still holds the lookup that returned null, so the message names the first missing view
    // only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
