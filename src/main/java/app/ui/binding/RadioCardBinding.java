/*
 * Binds the radio card layout, a FrameLayout root containing a CardView, an image, a radio button
 * and a LinearLayout. bind resolves card_view_0601, image_view_0603, radio_button and
 * header_layout in that order. The first one not found ends binding with a NullPointerException
 * carrying its resource name. inflate only builds the layout and forwards its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class RadioCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout topUpCardRoot;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RadioButton radioButton;

  private RadioCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout contentFrame, @NonNull ImageView imageView,
      @NonNull LinearLayout footerLayout, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    // topUpCardRoot is the root FrameLayout itself, so getRoot returns the same object.
    this.topUpCardRoot = contentFrame;
    this.imageView = imageView;
    // footerLayout is the view found under header_layout.
    this.footerLayout = footerLayout;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional addView after it needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_view_0601;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_view_0603;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root cast happens after radio_button is found and before header_layout is sought, so a
      // root of another type surfaces here as ClassCastException.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.header_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new RadioCardBinding((FrameLayout) rootView, cardView, contentFrame, imageView,
          footerLayout, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
