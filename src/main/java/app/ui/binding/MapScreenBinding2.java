/*
 * Binds the map_screen layout: a CoordinatorLayout root holding a MapKit MapView, an overlay,
 * three image buttons, a controls container, a frame, a nested panel and a ProgressBar. inflate
 * creates the tree and calls bind. bind finds each child in order and binds the panel through
 * DetailPanelBinding, so its inner views are reached as includedPanel's own fields. A missing
 * child gives a NullPointerException naming the first absent id. Anything thrown by the nested
 * bind propagates on its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mapkit.mapview.MapView;
import ru.rennovo.client.R;

public final class MapScreenBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final ImageButton nearMapControlZoomIn;

  @NonNull
  public final ImageButton nearMapControlZoomOut;

  @NonNull
  public final ImageButton nearMapControlCurrentLocation;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final FrameLayout nearMapRestaurantDetailsContainer;

  /**
   * A separate binding object rather than a view; the panel's root view is whatever
   * DetailPanelBinding keeps for it.
   */
  @NonNull
  public final DetailPanelBinding includedPanel;

  @NonNull
  public final ProgressBar nearRestaurantsProgressBar;

  /**
   * zoomInButton, zoomOutButton and locationButton fill the three nearMapControl fields, and
   * frameContainer fills nearMapRestaurantDetailsContainer. All three buttons are ImageButtons, so
   * swapping them in a call would compile.
   */
  private MapScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull MapView mapView,
      @NonNull RelativeLayout overlay, @NonNull ImageButton zoomInButton,
      @NonNull ImageButton zoomOutButton, @NonNull ImageButton locationButton,
      @NonNull LinearLayout controlsContainer, @NonNull FrameLayout frameContainer,
      @NonNull DetailPanelBinding includedPanel, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.overlay = overlay;
    this.nearMapControlZoomIn = zoomInButton;
    this.nearMapControlZoomOut = zoomOutButton;
    this.nearMapControlCurrentLocation = locationButton;
    this.controlsContainer = controlsContainer;
    this.nearMapRestaurantDetailsContainer = frameContainer;
    this.includedPanel = includedPanel;
    this.nearRestaurantsProgressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only. The root is attached once, below, and a
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.map_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapScreenBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // id is assigned ahead of each lookup, so a break leaves it on the view that was not found.
      id = R.id.map_view;
      // The generic lookup is cast to MapView on assignment, so a different view class under
      // map_view throws ClassCastException rather than breaking out.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.zoomInButton;
      ImageButton zoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInButton == null) {
        break missingId;
      }

      id = R.id.zoomOutButton;
      ImageButton zoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton == null) {
        break missingId;
      }

      id = R.id.locationButton;
      ImageButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.controls_container;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.map_frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.included_panel;
      // Found as a plain View, because its typed children are looked up by
      // DetailPanelBinding.bind, not here.
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // Runs before progressBar is looked up, so an exception from the nested bind leaves this
      // method directly. It does not go through the missing-id message below.
      DetailPanelBinding binding_includedPanel = DetailPanelBinding.bind(includedPanel);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast on the root happens only after every lookup and the nested bind
      // succeed.
      return new MapScreenBinding2((CoordinatorLayout) rootView, mapView, overlay, zoomInButton,
          zoomOutButton, locationButton, controlsContainer, frameContainer, binding_includedPanel,
          progressBar);
    }
    // Example: if everything through controls_container exists but map_frame_container does not,
    // id is R.id.map_frame_container and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
