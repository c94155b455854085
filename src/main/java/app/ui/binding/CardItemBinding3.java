/*
 * Holds direct references to the views of the card_item layout, whose root must be a CardView.
 * inflate creates the tree and passes it to bind. bind looks up five children in a fixed order
 * (favorite_icon, card_title, favorite_button, card_thumbnail, card_text) and stops at the first
 * one it cannot find. The same root CardView is stored as both the private root and the public
 * card field. bind passes the views in the constructor's declared order, which is not the field
 * order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ru.rennovo.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding3 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  private CardItemBinding3(@NonNull CardView rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull Button actionButton,
      @NonNull ImageView thumbnailImage, @NonNull CardView card, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.card = card;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent, if given, only supplies layout params;
    // attachToParent true then adds the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run one at a time. If card_title were absent, id would still hold card_title at
      // the break, and the message would read "Missing required view with ID: " followed by a name
      // of the form package:id/card_title.
      id = R.id.favorite_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.card_thumbnail;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // The root itself is the card, so no lookup is needed. A root that is not a CardView fails
      // here with ClassCastException after four children were already found.
      CardView card = (CardView) rootView;

      id = R.id.card_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order: icon, title, button, thumbnail, card,
      // subtitle. Two ImageViews and two TextViews share types, so a swapped pair would compile
      // and misroute views.
      return new CardItemBinding3((CardView) rootView, iconImage, titleText, actionButton,
          thumbnailImage, card, subtitleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
