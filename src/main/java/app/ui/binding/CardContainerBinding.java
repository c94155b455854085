/*
 * Wraps the views of the activity_container_card layout. inflate builds the view tree and passes
 * it to bind, which casts the root to CardView, finds the details_panel child and hands that
 * subtree to DetailPanelBinding.bind. The root CardView is stored twice, as the private root and
 * as the public card field. A missing details_panel ends binding with a NullPointerException
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ru.rennovo.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardContainerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final DetailPanelBinding detailsPanel;

  private CardContainerBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull DetailPanelBinding detailsPanel) {
    this.rootView = rootView;
    this.card = card;
    this.detailsPanel = detailsPanel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params; the
    // view is added only below, so passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_container_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than the missing-id error.
      CardView card = (CardView) rootView;
      id = R.id.details_panel;
      View detailsPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailsPanel == null) {
        break missingId;
      }
      // Any view missing inside the panel makes DetailPanelBinding.bind throw in turn, so a
      // CardContainerBinding is never built with a half-bound panel.
      DetailPanelBinding binding_detailsPanel = DetailPanelBinding.bind(detailsPanel);

      return new CardContainerBinding((CardView) rootView, card, binding_detailsPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
