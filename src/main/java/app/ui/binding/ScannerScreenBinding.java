/*
 * Binds the scanner screen layout: a CoordinatorLayout root with a QRCodeReaderView, two buttons,
 * three images, two texts, a LinearLayout and a progress bar. inflate builds it, and bind resolves
 * each of those views by id. bind stops with a NullPointerException that names the first id not
 * found. Most public fields carry reversePay names while the ids have generic ones, so the
 * constructor assignments show which view backs which field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import ru.rennovo.client.R;

public final class ScannerScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button reversePayDoneButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView reversePayCodeImageView;

  @NonNull
  public final Button reversePayCancelButton;

  @NonNull
  public final TextView reversePayHint;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final QRCodeReaderView reversePayScannerView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout reversePayInfoContainer;

  @NonNull
  public final ProgressBar reversePayProgressBar;

  /**
   * Parameter order differs from field order, and the three ImageView and two Button parameters
   * can be swapped without a compile error, so bind must pass arguments in exactly this order.
   */
  private ScannerScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView imageView, @NonNull ImageView previewImage,
      @NonNull Button secondaryButton, @NonNull TextView captionText, @NonNull ImageView iconImage,
      @NonNull LinearLayout controlsLayout, @NonNull ProgressBar loadingBar,
      @NonNull CoordinatorLayout contentLayout, @NonNull QRCodeReaderView qrReader,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    // reversePayDoneButton is the action_button_051c view and reversePayCancelButton the
    // secondary_button_051f view; reversePayCodeImageView comes from preview_image and
    // reversePayHint from caption_text.
    this.reversePayDoneButton = actionButton;
    this.imageView = imageView;
    this.reversePayCodeImageView = previewImage;
    this.reversePayCancelButton = secondaryButton;
    this.reversePayHint = captionText;
    this.contentLayout = contentLayout;
    this.reversePayScannerView = qrReader;
    this.statusText = statusText;
    this.iconImage = iconImage;
    // reversePayScannerView is the qr_reader view; reversePayInfoContainer and
    // reversePayProgressBar come from controls_layout and loading_bar.
    this.reversePayInfoContainer = controlsLayout;
    this.reversePayProgressBar = loadingBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is a separate addView that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.scanner_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if action_button_051c and qr_reader are both
      // missing, the message names action_button_051c.
      id = R.id.action_button_051c;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.image_view_051d;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.secondary_button_051f;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.icon_image_0521;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // contentLayout is the root cast rather than a lookup. It sits after loading_bar, so a
      // non-CoordinatorLayout root throws ClassCastException before qr_reader and status_text_0526
      // are checked.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.qr_reader;
      QRCodeReaderView qrReader = ViewBindings.findChildViewById(rootView, id);
      if (qrReader == null) {
        break missingId;
      }

      id = R.id.status_text_0526;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ScannerScreenBinding((CoordinatorLayout) rootView, actionButton, imageView,
          previewImage, secondaryButton, captionText, iconImage, controlsLayout, loadingBar,
          contentLayout, qrReader, statusText);
    }
    // This is reached only through a break. id is the one whose lookup returned null, and
    // getResourceName converts it to the readable name put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
