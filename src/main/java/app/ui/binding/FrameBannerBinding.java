/*
 * Binds the frame_banner layout, rooted at a FrameLayout, to a placeholder view and a TextView
 * that are both found by id. bind throws on the first missing child. inflate creates the tree and
 * delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.client.R;

// 框架横幅布局绑定类
public final class FrameBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View orderDetailsBottomStripe;

  @NonNull
  public final TextView messageText;

  private FrameBannerBinding(@NonNull FrameLayout rootView, @NonNull View placeholder,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    // The child found under R.id.placeholder is stored in this field; any View type is accepted,
    // since no narrower type is required.
    this.orderDetailsBottomStripe = placeholder;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  // 从View绑定
  @NonNull
  public static FrameBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeholder;
      // Lookups run in order, so if both ids are absent the exception names placeholder.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new FrameBannerBinding((FrameLayout) rootView, placeholder, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 膨胀布局
  @NonNull
  public static FrameBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_banner, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
