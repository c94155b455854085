/*
 * Binds the list_screen layout, rooted at a FrameLayout, to eleven view fields: images, a button,
 * a header, text views, a RecyclerView, a divider and the root itself. bind checks ten children in
 * a fixed order, fills contentFrame from the root and throws on the first missing id. inflate
 * creates the tree, optionally attaches it and delegates to bind. Every field is final and
 * non-null, so code using an instance needs no null checks on these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.client.R;

// 列表屏幕布局绑定类
public final class ListScreenBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  private ListScreenBinding2(@NonNull FrameLayout rootView, @NonNull ImageView thumbnailImage,
      @NonNull Button actionButton, @NonNull RelativeLayout headerLayout,
      @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull RecyclerView itemsList,
      @NonNull FrameLayout contentFrame, @NonNull TextView subtitleText, @NonNull View dividerView,
      @NonNull TextView priceText, @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.itemsList = itemsList;
    this.contentFrame = contentFrame;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.priceText = priceText;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  // 从View绑定
  @NonNull
  public static ListScreenBinding2 bind(@NonNull View rootView) {
    // id always holds the last id tried, which is what the message after the block reports.
    int id;
    missingId: {
      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // Field names and resource ids differ here: actionButton is found under listActionButton,
      // and titleText and iconImage below are found under listTitleText and listIconImage.
      id = R.id.listActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.listTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.listIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // The root itself fills contentFrame, so no lookup happens and id stays at itemsList. Each
      // later lookup sets id first, so the message stays accurate.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // dividerView is typed as plain View, so any view class carrying this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // This cast cannot fail, since the same cast for contentFrame already succeeded above.
      return new ListScreenBinding2((FrameLayout) rootView, thumbnailImage, actionButton,
          headerLayout, titleText, iconImage, itemsList, contentFrame, subtitleText, dividerView,
          priceText, ratingText);
    }
    // For example, if only priceText is missing, id is R.id.priceText and ratingText is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 膨胀布局
  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params, for callers that add the root
    // themselves.
    return inflate(inflater, null, false);
  }

  // 膨胀布局
  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
