/*
 * Binds the map_screen_screen layout, a CoordinatorLayout root that holds an app bar with a
 * toolbar, a Yandex MapKit MapView, a custom LocationButton, an overlay, an action button and
 * several TextViews. inflate creates the tree and passes it to bind, which resolves eleven
 * children one after another and throws on the first missing one, naming its resource. Only the
 * root comes without a lookup, exposed both through getRoot() and as coordinator. The binding
 * calls nothing on the views, so starting the map and wiring listeners are left to whoever holds
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.yandex.mapkit.mapview.MapView;

import ru.rennovo.core.widgets.LocationButton;
import ru.rennovo.client.R;

public final class MapScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the LinearLayout looked up under header_004b.
   */
  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LocationButton locationButton;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView addressText;

  /**
   * Thirteen parameters are stored one to one; several share the TextView type, so a swapped
   * argument here or in bind compiles and binds the wrong view without error.
   */
  private MapScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout header,
      @NonNull TextView titleText, @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar,
      @NonNull Button actionButton, @NonNull TextView subtitleText,
      @NonNull LocationButton locationButton, @NonNull RelativeLayout overlay,
      @NonNull MapView mapView, @NonNull CoordinatorLayout coordinator, @NonNull TextView hintText,
      @NonNull TextView addressText) {
    this.rootView = rootView;
    this.addressContainer = header;
    this.titleText = titleText;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.locationButton = locationButton;
    this.overlay = overlay;
    this.mapView = mapView;
    this.coordinator = coordinator;
    this.hintText = hintText;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root during inflation, while false leaves
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.map_screen_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, for the error message below
    int id;
    // id is reassigned before each lookup, so when a break fires it names exactly the view whose
    // lookup just failed; views already found are discarded along with the exception.
    missingId: {
      id = R.id.header_004b;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title_text_004f;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.app_bar_0066;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.action_button_006b;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text_014f;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.location_button;
      // The lookup is generic, so its result is cast to LocationButton on assignment; a view of
      // another type under this id fails with ClassCastException, not with the missing-view
      // message.
      LocationButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Taken from the root between lookups; if the root were another type, the cast would fail
      // with ClassCastException before hintText is searched.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.hint_text_039b;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      return new MapScreenBinding((CoordinatorLayout) rootView, header, titleText, appBar, toolbar,
          actionButton, subtitleText, locationButton, overlay, mapView, coordinator, hintText,
          addressText);
    }
    // The NullPointerException carries the package-qualified resource name, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
