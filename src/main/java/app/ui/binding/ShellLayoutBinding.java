/*
 * Binds the shell_layout layout, rooted at a RelativeLayout, to a BottomNavigationView, a
 * FragmentContainerView and a CoordinatorLayout, plus the root itself as mainContent. bind casts
 * the root first and then looks up three children in order, throwing on the first missing id.
 * inflate creates the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.client.R;

// 框架壳布局绑定类
public final class ShellLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private ShellLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull BottomNavigationView bottomNav,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    // The constructor receives the root twice, once as rootView and once as contentLayout, so
    // mainContent and getRoot() return the same object.
    this.mainContent = contentLayout;
    this.bottomNavigation = bottomNav;
    this.fragmentContainer = fragmentContainer;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  // 从View绑定
  @NonNull
  public static ShellLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when all children exist.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.main_container;
      // Found under main_container rather than under an id named like the field.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      return new ShellLayoutBinding((RelativeLayout) rootView, contentLayout, bottomNav,
          fragmentContainer, coordinatorLayout);
    }
    // id here is always one of the three looked-up ids, since each break follows an assignment to
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 膨胀布局
  @NonNull
  public static ShellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // 膨胀布局
  @NonNull
  public static ShellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shell_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
