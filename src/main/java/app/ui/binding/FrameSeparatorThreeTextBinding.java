/*
 * Gives typed access to the frame_separator_three_text layout: a FrameLayout root holding a
 * separator view and three TextViews. inflate builds the tree and hands it to bind. bind looks up
 * separator, first_text, second_text and third_text in that order and casts the root for
 * frameContainer. The first id that is not found stops the lookups, and bind throws a
 * NullPointerException naming it. The ids are the same as in the two-text separator layout, plus
 * third_text.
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

public final class FrameSeparatorThreeTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view found under separator, kept as a plain View without a cast.
   */
  @NonNull
  public final View orderDetailsBottomStripe;

  /**
   * The root itself, so the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The separator parameter is stored in orderDetailsBottomStripe. The other parameters go to
   * fields of the same name.
   */
  private FrameSeparatorThreeTextBinding(@NonNull FrameLayout rootView, @NonNull View separator,
      @NonNull FrameLayout frameContainer, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.orderDetailsBottomStripe = separator;
    this.frameContainer = frameContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameSeparatorThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_separator_three_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameSeparatorThreeTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // Stops at the first null. If both second_text and third_text are absent, only second_text is
    // named in the message.
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Cast of the root, placed after the separator lookup. A root that is not a FrameLayout
      // throws ClassCastException here.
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

      // The only id this layout needs beyond the two-text variant. A layout without it fails here
      // after the other lookups succeed.
      id = R.id.third_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new FrameSeparatorThreeTextBinding((FrameLayout) rootView, separator, frameContainer,
          firstText, secondText, thirdText);
    }
    // id holds whichever lookup broke out of the block. getResourceName reports it as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
