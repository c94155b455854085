/*
 * Binds an already inflated panel whose root is a RelativeLayout. It has no inflate method and is
 * reached from CardContainerBinding.bind with the details_panel view. bind finds twelve children
 * in order and passes them, with the root cast twice, to the private constructor. Several fields
 * take views whose ids differ from their names: payTypeCombinedTextView gets price_label,
 * payTypeObedTextView gets rating_text, payTypeQrCodeTextView gets price_text, rowOne gets
 * stars_layout, rowTwo gets price_layout and rowThree gets pagination_layout. The first missing id
 * aborts binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.rennovo.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root, exposed publicly under this name.
   */
  @NonNull
  public final RelativeLayout contentPanel;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView payTypeObedTextView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView payTypeQrCodeTextView;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final TextView payTypeCombinedTextView;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowTwo;

  /**
   * Filled from the view found under R.id.info_text.
   */
  @NonNull
  public final TextView subvalueText;

  @NonNull
  public final TextView valueText;

  /**
   * Parameters are positional: rowOneLabel, detailText and noteText land in
   * payTypeCombinedTextView, payTypeObedTextView and payTypeQrCodeTextView. Because most of these
   * are TextViews, reordering the call in bind would compile and silently swap views.
   */
  private DetailPanelBinding(@NonNull RelativeLayout rootView, @NonNull TextView headerText,
      @NonNull RelativeLayout contentPanel, @NonNull TextView valueText,
      @NonNull TextView subvalueText, @NonNull ImageView iconImage,
      @NonNull TextView captionText, @NonNull TextView footerText,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo, @NonNull TextView rowOneLabel,
      @NonNull LinearLayout rowThree, @NonNull TextView detailText, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.captionText = captionText;
    this.payTypeObedTextView = detailText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.iconImage = iconImage;
    this.payTypeQrCodeTextView = noteText;
    this.rowOne = rowOne;
    this.payTypeCombinedTextView = rowOneLabel;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.subvalueText = subvalueText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent.
      id = R.id.header_text;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root doubles as contentPanel. Casting here means a root that is not a RelativeLayout
      // fails with ClassCastException after only header_text has been checked.
      RelativeLayout contentPanel = (RelativeLayout) rootView;

      id = R.id.value_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView subvalueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subvalueText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rowOne, rowTwo and rowThree are looked up as stars_layout, price_layout and
      // pagination_layout, in that order.
      id = R.id.stars_layout;
      LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView rowOneLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowOneLabel == null) {
        break missingId;
      }

      id = R.id.pagination_layout;
      LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Every local here is non-null, because each lookup above either succeeded or broke out of
      // the block.
      return new DetailPanelBinding((RelativeLayout) rootView, headerText, contentPanel, valueText,
          subvalueText, iconImage, captionText, footerText, rowOne, rowTwo, rowOneLabel,
          rowThree, detailText, noteText);
    }
    // id is always assigned before any break, so it names exactly the lookup that failed;
    // getResourceName gives a string such as package:id/price_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
