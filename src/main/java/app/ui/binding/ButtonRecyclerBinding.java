/*
 * Holds typed references to the views of the button_recycler layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree and passes its root to bind. bind looks up four
 * required children by id in a fixed order. It either returns a binding holding all of them or
 * throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ButtonRecyclerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Holds the FrameLayout found under R.id.frame.
   */
  @NonNull
  public final FrameLayout sendOrderProgressBar;

  @NonNull
  public final RecyclerView sendOrderRecyclerView;

  @NonNull
  public final RelativeLayout sendOrderRoot;

  private ButtonRecyclerBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull FrameLayout frame, @NonNull RecyclerView list, @NonNull RelativeLayout content) {
    this.rootView = rootView;
    this.button = button;
    this.sendOrderProgressBar = frame;
    this.sendOrderRecyclerView = list;
    this.sendOrderRoot = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false, so parent only supplies layout params; the
   * root is then added here when asked. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to CoordinatorLayout only at the return, so a root of another type fails with
   * ClassCastException after all four lookups succeed.
   */
  @NonNull
  public static ButtonRecyclerBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    int id;
    // A failed lookup breaks out of this block and skips the return. If frame and list are both
    // absent, id still holds R.id.frame at the break, so only frame is named.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.content_0567;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ButtonRecyclerBinding((CoordinatorLayout) rootView, button, frame, list, content);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
