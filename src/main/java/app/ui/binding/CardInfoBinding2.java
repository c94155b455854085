/*
 * Binds the card_info_2 layout, a LinearLayout root with a card, an icon and two text views, to
 * typed fields. bind requires four children by ID and reuses the root as infoLayout, so getRoot
 * and infoLayout return the same LinearLayout. If any required child is missing, bind throws a
 * NullPointerException naming that child's resource instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class CardInfoBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    public final CardView cardView;

    public final ImageView iconView;

    public final LinearLayout infoLayout;

    public final TextView titleText;

    public final TextView valueText;

    private CardInfoBinding2(
            LinearLayout linearLayout, CardView cardView,
            ImageView iconView, LinearLayout infoLayout,
            TextView titleText, TextView valueText) {
        rootView = linearLayout;
        this.cardView = cardView;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CardInfoBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be resolved; addView joins the view to
        // the parent when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.card_info_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardInfoBinding2 bind(View rootView) {
        int id;
        id = R.id.card_view_013b;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.icon_view_013c;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                // infoLayout is not a separate child: it is the root cast to LinearLayout, so a
                // root of another type throws ClassCastException here.
                LinearLayout infoLayout = (LinearLayout) rootView;
                id = R.id.title_text_013f;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.value_text;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (valueText != null) {
                        return new CardInfoBinding2((LinearLayout) rootView, cardView, iconView,
                                infoLayout, titleText, valueText);
                    }
                }
            }
        }
        // id still holds the failing lookup; if title_text_013f is absent, for example, the
        // message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
