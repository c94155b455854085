/*
 * Wraps the detail_actions layout, exposing a content layout, two buttons, an icon, title and
 * message texts and the root coordinator as typed fields. inflate creates the tree, and bind
 * verifies six children in a fixed order before the private constructor stores them. The field
 * topUpCompleteContent receives the view found under R.id.content, and subtitleText gets the one
 * found under R.id.message_text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class DetailActionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout topUpCompleteContent;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView subtitleText;

  private DetailActionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull ImageView icon, @NonNull TextView titleText,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.topUpCompleteContent = contentLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.icon = icon;
    this.titleText = titleText;
    this.coordinator = coordinator;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned detached, so a caller passing attachToParent false must add getRoot()
    // to a parent itself.
    View root = inflater.inflate(R.layout.detail_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailActionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Checks run content, primary_button_0608, secondary_button_0609, icon_view, title_text,
    // message_text; with the first four found and title_text missing, the thrown message names
    // title_text.
    missingId: {
      id = R.id.content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.primary_button_0608;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button_0609;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast sits between two lookups, so a root of the wrong type throws ClassCastException
      // only after title_text is found, and before message_text is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // The lookup under message_text fills subtitleText; coordinator, set just above, is the root
      // itself.
      id = R.id.message_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new DetailActionsBinding((CoordinatorLayout) rootView, contentLayout, primaryButton,
          secondaryButton, icon, titleText, coordinator, subtitleText);
    }
    // The exception is a NullPointerException whose message is the fixed prefix followed by the
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
