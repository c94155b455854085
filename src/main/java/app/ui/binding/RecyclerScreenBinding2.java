/*
 * Binds the recycler_screen layout, rooted at a CoordinatorLayout, to an image, two RecyclerViews,
 * a footer RelativeLayout, a Button and a TextView. bind looks up all six children in order and
 * throws naming the first missing id. The one-argument inflate yields a detached tree, and the
 * three-argument form can attach it to a parent before binding.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.client.R;

// 回收器屏幕布局绑定类
public final class RecyclerScreenBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView statusText;

  private RecyclerScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull ImageView logoImage,
      @NonNull RecyclerView topList, @NonNull RecyclerView bottomList,
      @NonNull RelativeLayout footerLayout, @NonNull Button actionButton,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.topList = topList;
    this.bottomList = bottomList;
    this.footerLayout = footerLayout;
    this.actionButton = actionButton;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  // 从View绑定
  @NonNull
  public static RecyclerScreenBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logoImage;
      // Each lookup searches only beneath the root and returns null when no descendant has the id,
      // which sends control to the throw after the block.
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.topList;
      // topList and bottomList are separate ids, so the two RecyclerView fields never hold the
      // same view.
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.bottomList;
      RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.screenActionButton;
      // actionButton is found under screenActionButton, not under an id with the field's name.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new RecyclerScreenBinding2((CoordinatorLayout) rootView, logoImage, topList,
          bottomList, footerLayout, actionButton, statusText);
    }
    // For example, if footerLayout is missing, id is R.id.footerLayout and the message names it;
    // the button and status text are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 膨胀布局
  @NonNull
  public static RecyclerScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is returned detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  // 膨胀布局
  @NonNull
  public static RecyclerScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_screen, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
