/*
 * Binds the list screen layout. inflate builds it, and bind resolves each required descendant by
 * id in a fixed order. bind stops at the first absent view and throws a NullPointerException
 * carrying that id's resource name. The root FrameLayout is kept twice: as the private value
 * returned by getRoot and as the public contentFrame. Several fields hold views whose ids differ
 * from the field names, so the constructor wiring, not the name, shows which view a field refers
 * to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView restaurantListRecyclerView;

  @NonNull
  public final LinearLayout emptyStub;

  @NonNull
  public final TextView emptyTakeawayStub;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout emptyFavoriteStub;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * There are six TextView, three ImageView and three LinearLayout parameters, so the compiler
   * cannot catch two same-typed arguments swapped in bind. Keep the call in bind in exactly this
   * parameter order.
   */
  private ListScreenBinding(@NonNull FrameLayout rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull ImageView headerImage,
      @NonNull LinearLayout headerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView iconImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView footerText,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyLayout,
      @NonNull TextView messageText, @NonNull TextView hintText, @NonNull TextView statusText,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout contentFrame,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.headerImage = headerImage;
    this.emptyImage = emptyImage;
    this.contentLayout = contentLayout;
    this.restaurantListRecyclerView = recyclerView;
    // emptyStub takes the view under empty_layout, emptyTakeawayStub the one under
    // message_text_0226, and emptyFavoriteStub the one under header_layout_021b.
    this.emptyStub = emptyLayout;
    this.emptyTakeawayStub = messageText;
    this.hintText = hintText;
    this.emptyFavoriteStub = headerLayout;
    this.progressBar = progressBar;
    this.footerText = footerText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. attachToRoot stays
    // false and attaching happens in the next step, whose addView call requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_screen_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several are missing. For example, with
    // header_image and footer_text both absent, bind breaks at header_image and the message names
    // it.
    missingId: {
      id = R.id.primary_button_0218;
      // findChildViewById is generic, so a view with the right id but a different class fails this
      // assignment with ClassCastException instead of yielding null.
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button_0219;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_layout_021b;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.title_text_021c;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_021d;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.content_layout_0222;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.message_text_0226;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.progress_bar_04c0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // contentFrame is the root cast, not a lookup. It runs after progress_bar_04c0 is found, so
      // a non-FrameLayout root throws ClassCastException only once every earlier view exists.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.recycler_view_050d;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ListScreenBinding((FrameLayout) rootView, primaryButton, secondaryButton,
          headerImage, headerLayout, titleText, subtitleText, iconImage, contentLayout, footerText,
          emptyImage, emptyLayout, messageText, hintText, statusText, progressBar, contentFrame,
          recyclerView);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null; getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
