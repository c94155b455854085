/*
 * Binds the coordinator_progress layout, whose root is a CoordinatorLayout, to seven typed child
 * views. inflate builds the tree against parent and hands it to bind. bind seeks each child in
 * field order, from headerLayout to container, and returns a binding only when all seven exist.
 * The fields are final, so a binding keeps the views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/**
 * Binding of coordinator_progress: the registration result with the invite link, over a container that the screen scales away.
 */
public final class CoordinatorProgressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout container;

  private CoordinatorProgressBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout headerLayout, @NonNull ImageView coverImage, @NonNull TextView titleText, @NonNull ImageView badgeImage, @NonNull Button actionButton, @NonNull ProgressBar progressBar, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent gives the root layout params suited to that parent; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.coordinator_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorProgressBinding bind(@NonNull View rootView) {
    // The error names the first view that is missing.
    int id;
    missingId: {
      // The search starts with headerLayout; if both it and progressBar are absent, only
      // headerLayout is named.
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A view found under this id but of another class throws ClassCastException at the
      // assignment, before the null check.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // container is sought last, so it is named only when the other six views were found.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes after all the lookups, so a root of another type throws
      // ClassCastException here rather than a missing-view error.
      return new CoordinatorProgressBinding((CoordinatorLayout) rootView, headerLayout, coverImage, titleText, badgeImage, actionButton, progressBar, container);
    }
    // Reached only through a break; getResourceName turns id into its package-qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
