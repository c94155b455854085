/*
 * Binds the money input layout: a LinearLayout root holding a MoneyEditText under amount_input and
 * a currency label under currency_text. inflate delegates to bind, which resolves those two ids in
 * that order and throws a NullPointerException naming whichever is absent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.core.widgets.MoneyEditText;
import ru.rennovo.client.R;

public final class MoneyInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MoneyEditText topUpInputEditText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView currencyText;

  private MoneyInputBinding(@NonNull LinearLayout rootView, @NonNull MoneyEditText amountInput,
      @NonNull LinearLayout containerLayout, @NonNull TextView currencyText) {
    this.rootView = rootView;
    // topUpInputEditText holds the view found under amount_input.
    this.topUpInputEditText = amountInput;
    this.containerLayout = containerLayout;
    this.currencyText = currencyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate addView call, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.money_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amount_input;
      MoneyEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      // containerLayout is the root cast, taken between the two lookups. With a non-LinearLayout
      // root, a missing amount_input still gives the NullPointerException; otherwise the
      // ClassCastException comes before currency_text is checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.currency_text;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      return new MoneyInputBinding((LinearLayout) rootView, amountInput, containerLayout,
          currencyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
