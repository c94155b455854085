/*
 * Binds the scanner_fragment layout, a CoordinatorLayout root holding a CodeScannerView from the
 * code scanner library, a scan button, a card, several frames and layouts, and two TextViews.
 * inflate builds the tree and hands it to bind, which looks up nine children in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. The coordinator field is the
 * root itself. The binding only stores references and starts no camera or scanning; that is left
 * to the code using its fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import ru.rennovo.client.R;

public final class ScannerFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button scanButton;

  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Holds the CardView found under info_card.
   */
  @NonNull
  public final CardView loginByQrMessageContainer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the LinearLayout found under footer_02e8.
   */
  @NonNull
  public final LinearLayout loginByQrNoPermissionContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Holds the FrameLayout found under content_frame, the last lookup in bind.
   */
  @NonNull
  public final FrameLayout loginByQrSuccessContainer;

  private ScannerFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull Button scanButton,
      @NonNull CodeScannerView scannerView, @NonNull RelativeLayout container,
      @NonNull CardView infoCard, @NonNull FrameLayout frame, @NonNull TextView titleText,
      @NonNull LinearLayout footer, @NonNull TextView statusText,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.scanButton = scanButton;
    this.scannerView = scannerView;
    this.container = container;
    this.loginByQrMessageContainer = infoCard;
    this.frame = frame;
    this.titleText = titleText;
    this.loginByQrNoPermissionContainer = footer;
    this.statusText = statusText;
    this.coordinator = coordinator;
    this.loginByQrSuccessContainer = contentFrame;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root during inflation, while false leaves
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.scanner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerFragmentBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, for the error message below
    int id;
    // Each branch leaves id at the failing lookup; for example, a layout lacking only
    // content_frame passes eight lookups and then reports content_frame.
    missingId: {
      id = R.id.scan_button;
      Button scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.container_02e4;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.info_card;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.frame_02e6;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.title_text_02e7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_02e8;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.status_text_02e9;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // descendants and could not return the root itself.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Argument order must track the constructor, since infoCard, footer and contentFrame land in
      // fields with different names.
      return new ScannerFragmentBinding((CoordinatorLayout) rootView, scanButton, scannerView,
          container, infoCard, frame, titleText, footer, statusText, coordinator, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
