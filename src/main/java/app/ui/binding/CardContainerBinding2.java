/*
 * Binds a view tree inflated from R.layout.preferred_app_card, whose root must be a FrameLayout,
 * to typed fields for its card and text children. inflate creates the tree and passes it to bind.
 * bind looks up each required child by ID and either builds the binding or throws, naming the
 * first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/*
 * CARD CONTAINER BINDING
 * This binding is for the card container with text.
 */
public final class CardContainerBinding2 implements ViewBinding {

    private final FrameLayout root;

    public final CardView card;

    /**
     * Holds the same FrameLayout object as root, because bind passes the root view for both, so
     * changes made through either field affect one view.
     */
    public final FrameLayout container;

    public final TextView text;

    private CardContainerBinding2(FrameLayout root, CardView card, FrameLayout container, TextView text) {
        this.root = root;
        this.card = card;
        this.container = container;
        this.text = text;
    }

    public static CardContainerBinding2 bind(View view) {
        int resId = R.id.card_view;
        CardView tmpCard = (CardView) ViewBindings.findChildViewById(view, R.id.card_view);
        if (tmpCard != null) {
            FrameLayout prCont = (FrameLayout) view;
            resId = R.id.provider_card_text;
            TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.provider_card_text);
            if (text != null) {
                return new CardContainerBinding2(prCont, tmpCard, prCont, text);
            }
        }
        // Reached when either lookup returned null. resId always holds the ID tried last, so if
        // card_view was found but provider_card_text was not, the message names
        // provider_card_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    public static CardContainerBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.preferred_app_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
