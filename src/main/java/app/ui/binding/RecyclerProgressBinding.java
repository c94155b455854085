/*
 * Binds the recycler_progress layout, whose root is a RelativeLayout, to two RecyclerViews, a
 * Button, two TextViews, a ProgressBar and a LinearLayout. inflate builds the tree and calls bind.
 * bind looks up seven required children in a fixed order and returns a binding with all of them,
 * or throws NullPointerException naming the first id not found. Several fields carry names that
 * differ from the ids they are filled from; the constructor maps each lookup to its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class RecyclerProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds the Button found under R.id.retry.
   */
  @NonNull
  public final Button nextOrderButton;

  /**
   * Holds the TextView found under R.id.title_03ea.
   */
  @NonNull
  public final TextView nextOrderSubTitle;

  @NonNull
  public final TextView message;

  /**
   * Holds the ProgressBar found under R.id.progress_bar_04c0.
   */
  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * Holds the LinearLayout found under R.id.container_05c2.
   */
  @NonNull
  public final LinearLayout suppliersListOrderToAnotherDayContainer;

  /**
   * Holds the RecyclerView found under R.id.footer_list; list holds the one under R.id.list_01b2,
   * so the two are told apart only by id.
   */
  @NonNull
  public final RecyclerView suppliersListRecyclerView;

  /**
   * Parameters arrive in bind's lookup order and are stored by position. Swapping two arguments of
   * the same type, such as the two RecyclerViews or the two TextViews, would bind the wrong views
   * without any error.
   */
  private RecyclerProgressBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull Button retry, @NonNull TextView title, @NonNull TextView message,
      @NonNull ProgressBar progress, @NonNull LinearLayout container,
      @NonNull RecyclerView footerList) {
    this.rootView = rootView;
    this.list = list;
    this.nextOrderButton = retry;
    this.nextOrderSubTitle = title;
    this.message = message;
    this.progressIndicator = progress;
    this.suppliersListOrderToAnotherDayContainer = container;
    this.suppliersListRecyclerView = footerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it here.
   */
  @NonNull
  public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerProgressBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    int id;
    // Checks run list_01b2, retry, title_03ea, message, progress_bar_04c0, container_05c2,
    // footer_list. For example, a layout lacking retry and footer_list reports retry.
    missingId: {
      id = R.id.list_01b2;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.title_03ea;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress_bar_04c0;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.container_05c2;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footer_list;
      RecyclerView footerList = ViewBindings.findChildViewById(rootView, id);
      if (footerList == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after all seven children were found.
      return new RecyclerProgressBinding((RelativeLayout) rootView, list, retry, title, message,
          progress, container, footerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
