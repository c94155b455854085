/*
 * Binds the login_form layout, rooted at a CoordinatorLayout, to thirteen required views. These
 * are two buttons, two images, a FrameLayout, a RelativeLayout, three FixedTextInputEditText
 * inputs each paired with a TextInputLayout, and a ProgressBar. bind looks up each id in the order
 * the fields are declared and throws naming the first one missing. inflate creates the tree and
 * delegates to bind. Several constructor parameters are stored under fields of different names, so
 * the id-to-field mapping in bind shows which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import ru.rennovo.client.R;
import ru.rennovo.client.utils.FixedTextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// 登录表单布局绑定类
public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the Button found under R.id.buttonLogin.
   */
  @NonNull
  public final Button feedbackAttachmentButton;

  /**
   * Holds the ImageView found under R.id.loginImg.
   */
  @NonNull
  public final ImageView feedbackAttachmentImage;

  @NonNull
  public final FrameLayout avatarFrame;

  /**
   * Holds the ImageView found under R.id.imageAdd.
   */
  @NonNull
  public final ImageView feedbackAttachmentClearImage;

  @NonNull
  public final RelativeLayout formContainer;

  @NonNull
  public final FixedTextInputEditText emailInput;

  /**
   * Holds the TextInputLayout found under R.id.loginTextField.
   */
  @NonNull
  public final TextInputLayout feedbackEmailTextInputLayout;

  @NonNull
  public final FixedTextInputEditText passwordInput;

  /**
   * Holds the TextInputLayout found under R.id.passwordTextField.
   */
  @NonNull
  public final TextInputLayout feedbackMessageTextInputLayout;

  @NonNull
  public final FixedTextInputEditText phoneInput;

  /**
   * Holds the TextInputLayout found under R.id.numberTextField.
   */
  @NonNull
  public final TextInputLayout feedbackPhoneTextInputLayout;

  @NonNull
  public final ProgressBar feedbackProgressBar;

  @NonNull
  public final Button cancelButton;

  private LoginFormBinding(@NonNull CoordinatorLayout rootView, @NonNull Button submitButton,
      @NonNull ImageView avatarImage, @NonNull FrameLayout avatarFrame,
      @NonNull ImageView closeImage, @NonNull RelativeLayout formContainer,
      @NonNull FixedTextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull FixedTextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull FixedTextInputEditText phoneInput, @NonNull TextInputLayout phoneLayout,
      @NonNull ProgressBar progressBar, @NonNull Button cancelButton) {
    this.rootView = rootView;
    // Several parameters are stored under differently named fields; these assignments are the only
    // place that links each parameter to its field.
    this.feedbackAttachmentButton = submitButton;
    this.feedbackAttachmentImage = avatarImage;
    this.avatarFrame = avatarFrame;
    this.feedbackAttachmentClearImage = closeImage;
    this.formContainer = formContainer;
    this.emailInput = emailInput;
    this.feedbackEmailTextInputLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.feedbackMessageTextInputLayout = passwordLayout;
    this.phoneInput = phoneInput;
    this.feedbackPhoneTextInputLayout = phoneLayout;
    this.feedbackProgressBar = progressBar;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  // 从View绑定
  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonLogin;
      // All thirteen lookups share one pattern: set id, search beneath the root, and break on null
      // so the message names this id.
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.loginImg;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.markerFrame;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.imageAdd;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.container;
      // R.id.container is looked up here as a RelativeLayout. findChildViewById casts generically,
      // so a view of another class under this id would throw ClassCastException at this
      // assignment.
      RelativeLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.inputLogin;
      // The view under inputLogin must be an instance of FixedTextInputEditText, or this
      // assignment throws ClassCastException.
      FixedTextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.loginTextField;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      FixedTextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordTextField;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.inputNumber;
      FixedTextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.numberTextField;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found; the root must be a CoordinatorLayout
      // or this cast throws.
      return new LoginFormBinding((CoordinatorLayout) rootView, submitButton, avatarImage,
          avatarFrame, closeImage, formContainer, emailInput, emailLayout, passwordInput,
          passwordLayout, phoneInput, phoneLayout, progressBar, cancelButton);
    }
    // For example, a layout lacking numberTextField stops there with id set to it, so progressBar
    // and buttonCancel are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 膨胀布局
  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_form, parent, false);
    // parent must be non-null when attachToParent is true; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
