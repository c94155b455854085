/*
 * Connects the views of the qr_payment layout to typed fields. inflate builds the layout from its
 * resource and then calls bind. bind looks up each required child by id and builds the binding
 * only when all of them are found. If a child is absent, it throws an exception that names that
 * id. The layout root must be a LinearLayout, because it fills both getRoot() and qrPayRoot.
 */
package databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.client.R;

/** Binds layout/qr_payment.xml (written by hand: no view-binding generator runs in this build). */
public final class QrPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout qrPayRoot;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView qrPayCodeImageView;

  @NonNull
  public final ProgressBar qrPayProgressBar;

  @NonNull
  public final Button actionButton;

  private QrPaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout qrPayRoot, @NonNull ImageView firstImage, @NonNull TextView subtitleText, @NonNull ImageView qrPayCodeImageView, @NonNull ProgressBar qrPayProgressBar, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.qrPayRoot = qrPayRoot;
    this.firstImage = firstImage;
    this.subtitleText = subtitleText;
    this.qrPayCodeImageView = qrPayCodeImageView;
    this.qrPayProgressBar = qrPayProgressBar;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree that is not attached; the caller adds getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that inflate returns the layout root itself, not the
    // parent. The parent still supplies the layout params, and the root is added to it by hand
    // only when asked.
    View root = inflater.inflate(R.layout.qr_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it looked for. For
    // example, an absent R.id.qr_pay_progress_bar leaves that id, and its resource name goes into
    // the message below.
    missingId: {
      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.qr_pay_code_image_view;
      ImageView qrPayCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrPayCodeImageView == null) {
        break missingId;
      }

      id = R.id.qr_pay_progress_bar;
      ProgressBar qrPayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (qrPayProgressBar == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new QrPaymentBinding((LinearLayout) rootView, (LinearLayout) rootView, firstImage, subtitleText, qrPayCodeImageView, qrPayProgressBar, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
