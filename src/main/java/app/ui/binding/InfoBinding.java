/*
 * Wraps the info layout, exposing a text view, two image views, a divider, title and subtitle
 * texts and the RelativeLayout root, which is also stored as header. inflate builds the tree, and
 * bind checks six children in order before the private constructor stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class InfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView personSum;

  @NonNull
  public final ImageView personClear;

  @NonNull
  public final ImageView personCheckmark;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final View personDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private InfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView footer,
      @NonNull ImageView avatar, @NonNull ImageView icon, @NonNull RelativeLayout header,
      @NonNull View divider, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    // The constructor's footer, avatar and icon arguments land in personSum, personClear and
    // personCheckmark respectively.
    this.personSum = footer;
    this.personClear = avatar;
    this.personCheckmark = icon;
    // header is the root itself, so header and getRoot() are one view.
    this.header = header;
    this.personDivider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from adding the root to parent, so the returned view is the
    // info root and bind can cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // id tracks the current lookup; if footer_0467 and avatar_0468 are found but icon_0469 is not,
    // the message names icon_0469 and the later ids are never checked.
    missingId: {
      id = R.id.footer_0467;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.avatar_0468;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon_0469;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast runs before divider_046b is looked up, so a root that is not a RelativeLayout
      // throws ClassCastException even when later children are missing.
      RelativeLayout header = (RelativeLayout) rootView;

      id = R.id.divider_046b;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_text_046c;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_046d;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new InfoBinding((RelativeLayout) rootView, footer, avatar, icon, header, divider,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
