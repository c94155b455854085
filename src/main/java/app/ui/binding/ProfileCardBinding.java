/*
 * Wraps the profile_card_screen layout: a frame, two buttons, an icon, an avatar, a header, a
 * footer layout, title, subtitle and footer texts, and the root coordinator. inflate builds the
 * tree, and bind looks up ten children in a fixed order, casting the root between the footer
 * layout and the footer text. Only after all are found does the private constructor store them,
 * with the root held both as rootView and as coordinator.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout commonCompleteAnimatedFrameLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button commonCompleteCloseTextView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView footerText;

  private ProfileCardBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout frame,
      @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull ImageView avatar, @NonNull RelativeLayout header,
      @NonNull TextView subtitleText, @NonNull LinearLayout footer,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView footerText) {
    this.rootView = rootView;
    // The frame found under frame_0170 is stored as commonCompleteAnimatedFrameLayout.
    this.commonCompleteAnimatedFrameLayout = frame;
    this.primaryButton = primaryButton;
    // commonCompleteCloseTextView is typed Button and holds the view found under
    // secondary_button_0172.
    this.commonCompleteCloseTextView = secondaryButton;
    this.icon = icon;
    this.titleText = titleText;
    this.avatar = avatar;
    // Unlike in InfoBinding, header here is a child found by id rather than the root.
    this.header = header;
    this.subtitleText = subtitleText;
    this.footer = footer;
    this.coordinator = coordinator;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the coordinator root, which bind then casts; parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.profile_card_screen, parent, false);
    if (attachToParent) {
      // Because addView runs before bind, a layout missing a required child is already attached to
      // parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // With ten sequential lookups, id is the single record of progress: if the first seven are
    // found and subtitle_text_017a is not, the message names subtitle_text_017a.
    missingId: {
      id = R.id.frame_0170;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.primary_button_0171;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button_0172;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.icon_0174;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_text_0175;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.avatar_0178;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.header_0179;
      // The generic lookup result is cast to the declared type on assignment, so a view under
      // header_0179 that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subtitle_text_017a;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_017b;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root cast comes after footer_017b, so a wrong root type surfaces only once the first
      // nine children are found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.footer_text_017d;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ProfileCardBinding((CoordinatorLayout) rootView, frame, primaryButton,
          secondaryButton, icon, titleText, avatar, header, subtitleText, footer, coordinator,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
