/*
 * Gives typed, final references to the views of the button_list layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree and passes its root to bind, and bind may also
 * be called alone on a tree inflated elsewhere. bind looks up five required children in a fixed
 * order. It either returns an instance holding all of them or throws, so an instance never holds a
 * partial set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.client.R;

// 按钮列表布局绑定类
public final class ButtonListBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView itemsList;

  private ButtonListBinding2(@NonNull CoordinatorLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull LinearLayout buttonRow,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.buttonRow = buttonRow;
    this.headerLayout = headerLayout;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  // 从View绑定
  @NonNull
  public static ButtonListBinding2 bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.greenButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.redButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.horizontalLayout;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.headerView;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root of any other type fails this cast
      // with ClassCastException.
      return new ButtonListBinding2((CoordinatorLayout) rootView, firstButton, secondButton,
          buttonRow, headerLayout, itemsList);
    }
    // For example, if no child has redButton, id still holds R.id.redButton and the message ends
    // with its full resource name, of the form package:id/redButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 膨胀布局
  @NonNull
  public static ButtonListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching, so bind
    // below receives the layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
