/*
 * Gives typed access to the views of the card_actions layout, whose root is a CardView holding a
 * header, a footer, buttons, text views and an image. inflate creates the tree from the layout and
 * passes it to bind. bind checks ten required children one after another and builds the binding
 * only when all of them are present. The root is stored twice, as the private root returned by
 * getRoot and as the public cardView field, so both point at one view. Some field names differ
 * from their IDs: cartAddButton holds action_button_00bf and cartContainer holds footer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class CardActionsBinding implements ViewBinding {
    private final CardView rootView;

    public final Button cartAddButton;

    public final CardView cardView;

    public final ImageButton closeButton;

    public final RelativeLayout cartContainer;

    public final RelativeLayout header;

    public final ImageView imageView;

    public final ImageButton menuButton;

    public final TextView priceText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView detailText;

    /**
     * Arguments arrive in the order bind finds them and are assigned by name below, so a new view
     * must be added to this list and to the matching call in bind in the same position.
     */
    private CardActionsBinding(
            CardView cardView, ImageButton closeButton,
            Button actionButton, RelativeLayout relativeLayout,
            TextView titleText, ImageButton menuButton,
            CardView cardView2, RelativeLayout relativeLayout2,
            TextView subtitleText, TextView priceText,
            TextView detailText, ImageView imageView) {
        rootView = cardView;
        this.closeButton = closeButton;
        this.cartAddButton = actionButton;
        this.header = relativeLayout;
        this.titleText = titleText;
        this.menuButton = menuButton;
        this.cardView = cardView2;
        this.cartContainer = relativeLayout2;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailText = detailText;
        this.imageView = imageView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static CardActionsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the parent's layout params are applied without attaching;
        // the addView below attaches only on request.
        View root = inflater.inflate(R.layout.card_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardActionsBinding bind(View rootView) {
        // Holds the ID of the current lookup; the error path reads it to report which view was
        // absent.
        int id;
        id = R.id.close_button;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.action_button_00bf;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.header;
                RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    id = R.id.title_text_00c1;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.menu_button;
                        ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                        if (menuButton != null) {
                            // The CardView is the root itself, so it is cast instead of searched
                            // for; once the first five views are found, a root of another type
                            // throws ClassCastException here even if later views are also missing.
                            CardView cardView = (CardView) rootView;
                            id = R.id.footer;
                            RelativeLayout footer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (footer != null) {
                                id = R.id.subtitle_text;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView,
                                        id);
                                if (subtitleText != null) {
                                    id = R.id.price_text;
                                    TextView priceText = (TextView) ViewBindings.findChildViewById(
                                            rootView, id);
                                    if (priceText != null) {
                                        id = R.id.detail_text;
                                        TextView detailText = (TextView) ViewBindings
                                                .findChildViewById(rootView, id);
                                        if (detailText != null) {
                                            id = R.id.image_view_0367;
                                            ImageView imageView = (ImageView) ViewBindings
                                                    .findChildViewById(rootView, id);
                                            if (imageView != null) {
                                                return new CardActionsBinding(
                                                        (CardView) rootView, closeButton,
                                                        actionButton, header, titleText,
                                                        menuButton, cardView, footer,
                                                        subtitleText, priceText, detailText,
                                                        imageView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For instance, when image_view_0367 is the only missing view, every earlier check passes,
        // id holds R.id.image_view_0367, and that resource name is what the NullPointerException
        // reports.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
