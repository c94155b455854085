/*
 * Binds the login_scanner_new layout under a FrameLayout root: a CodeScannerView, a progress bar,
 * a permission-denied container with its settings button, and a back button. inflate creates the
 * tree, attaches it on request and calls bind. bind looks up five ids in order and throws on the
 * first missing one. The content container field is never looked up; bind fills it with the root
 * itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.budiyev.android.codescanner.CodeScannerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.client.R;

/** Binds layout/login_scanner_new.xml (written by hand: no view-binding generator runs in this build). */
public final class LoginScannerNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind passes the root for both, so this field and getRoot always
   * return one FrameLayout.
   */
  @NonNull
  public final FrameLayout loginByQrContentContainer;

  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout permissionDeniedContainer;

  @NonNull
  public final Button openSettingsButton;

  @NonNull
  public final ImageButton backButton;

  private LoginScannerNewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loginByQrContentContainer, @NonNull CodeScannerView scannerView, @NonNull ProgressBar progressView, @NonNull LinearLayout permissionDeniedContainer, @NonNull Button openSettingsButton, @NonNull ImageButton backButton) {
    this.rootView = rootView;
    this.loginByQrContentContainer = loginByQrContentContainer;
    this.scannerView = scannerView;
    this.progressView = progressView;
    this.permissionDeniedContainer = permissionDeniedContainer;
    this.openSettingsButton = openSettingsButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginScannerNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_scanner_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginScannerNewBinding bind(@NonNull View rootView) {
    int id;
    // There are five lookups for six views because the container is the root. A break leaves id on
    // the failed view: with permission_denied_container absent, the scanner and progress views are
    // dropped, and the message names permission_denied_container.
    missingId: {
      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.permission_denied_container;
      LinearLayout permissionDeniedContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionDeniedContainer == null) {
        break missingId;
      }

      id = R.id.open_settings_button;
      Button openSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for loginByQrContentContainer, so a
      // root that is not a FrameLayout throws ClassCastException here.
      return new LoginScannerNewBinding((FrameLayout) rootView, (FrameLayout) rootView, scannerView, progressView, permissionDeniedContainer, openSettingsButton, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
