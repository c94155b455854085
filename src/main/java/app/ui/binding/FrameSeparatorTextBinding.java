/*
 * Gives typed access to the frame_separator_text layout: a FrameLayout root holding a separator
 * view and two TextViews. inflate builds the tree and passes its root to bind. bind looks up
 * separator, first_text and second_text in that order and casts the root for frameContainer. Any
 * missing id makes bind throw a NullPointerException naming it. frameContainer and getRoot are the
 * same object.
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

public final class FrameSeparatorTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view found under separator, typed as a plain View, so any view class is accepted for
   * it.
   */
  @NonNull
  public final View orderDetailsBottomStripe;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * The separator argument is stored in orderDetailsBottomStripe, and frameContainer is the root
   * itself.
   */
  private FrameSeparatorTextBinding(@NonNull FrameLayout rootView, @NonNull View separator,
      @NonNull FrameLayout frameContainer, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.orderDetailsBottomStripe = separator;
    this.frameContainer = frameContainer;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameSeparatorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_separator_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameSeparatorTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // A break at any lookup skips the constructor. id then holds the failing id, for example
    // R.id.first_text when separator was found but first_text was not.
    missingId: {
      id = R.id.separator;
      // No cast is made, so any view type found under this id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast comes after the separator lookup, so a missing separator is reported before a
      // wrong root type throws ClassCastException.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new FrameSeparatorTextBinding((FrameLayout) rootView, separator, frameContainer,
          firstText, secondText);
    }
    // The resource name comes from the root's Resources, giving a full package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
