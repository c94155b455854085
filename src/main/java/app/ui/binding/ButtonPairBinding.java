/*
 * Wraps the button_pair layout, rooted at a CoordinatorLayout, in typed references to a row of two
 * buttons and to the root itself. bind finds three required children and then reuses the root for
 * the fourth field. inflate creates the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.client.R;

// 按钮对布局绑定类
public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  private ButtonPairBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull CoordinatorLayout contentCoordinator) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.contentCoordinator = contentCoordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  // 从View绑定
  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById searches only beneath the root, so this id must belong to a descendant;
      // a null result ends the lookups.
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The layout's root is itself the view for this field, so it is taken by cast rather than
      // looked up. contentCoordinator and getRoot() therefore return the same object.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      return new ButtonPairBinding((CoordinatorLayout) rootView, buttonsLayout, firstButton,
          secondButton, contentCoordinator);
    }
    // Only a break reaches here, with id left on the lookup that failed, for example
    // R.id.rejectButton if only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 膨胀布局
  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_pair, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
