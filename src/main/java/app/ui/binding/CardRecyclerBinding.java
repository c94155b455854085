/*
 * Gives typed access to the views of the card_recycler layout, whose root is a CoordinatorLayout.
 * inflate builds the view tree and hands its root to bind, which looks up six required child views
 * by id in a fixed order. bind returns a binding that holds all of them, or throws a
 * NullPointerException naming the first id it could not find. bind also works on a tree that was
 * inflated elsewhere. The coordinator field and getRoot both refer to the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class CardRecyclerBinding implements ViewBinding {
  /**
   * Same object as coordinator. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  private CardRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout relativeContainer, @NonNull ProgressBar progressBar,
      @NonNull CoordinatorLayout coordinator, @NonNull CardView cardView,
      @NonNull EditText editText, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.relativeContainer = relativeContainer;
    this.progressBar = progressBar;
    this.coordinator = coordinator;
    this.cardView = cardView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh tree on each call, so each returned binding owns its own set of views.
   */
  @NonNull
  public static CardRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // adding the view to it. The view is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.card_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRecyclerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // Lookups stop at the first null. For example, if card_view is absent, id still holds
    // R.id.card_view when the block is left, so the message names it and editText, recyclerView
    // and textView are never searched for.
    missingId: {
      id = R.id.card_relative_container;
      RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.card_progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself serves as coordinator, so this cast throws ClassCastException if the view
      // passed in is not a CoordinatorLayout. The lookups above it have already run by then.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.card_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CardRecyclerBinding((CoordinatorLayout) rootView, relativeContainer, progressBar,
          coordinator, cardView, editText, recyclerView, textView);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends with
    // something like id/card_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
