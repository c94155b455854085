/*
 * Binds the title_row layout, a RelativeLayout root with six text views, a button and a plain
 * divider View. bind requires eight children by ID, one after another, and stores the root twice,
 * as the private root and as checkoutTotalRoot. The divider is kept as a bare View because bind
 * does not cast it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class TitleRowBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button actionButton;

    public final RelativeLayout checkoutTotalRoot;

    public final TextView captionText;

    public final View divider;

    public final TextView footerText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView detailText;

    public final TextView valueText;

    /**
     * Parameter order follows bind's lookup order, with the root first and the container
     * second-to-last; each is assigned by name below, so adding a view means changing this list
     * and the call in bind together.
     */
    private TitleRowBinding(
            RelativeLayout relativeLayout, TextView titleText,
            TextView subtitleText, TextView detailText,
            TextView valueText, Button actionButton,
            RelativeLayout container, TextView captionText,
            TextView footerText, View divider) {
        rootView = relativeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.actionButton = actionButton;
        this.checkoutTotalRoot = container;
        this.captionText = captionText;
        this.footerText = footerText;
        this.divider = divider;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TitleRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent's layout params apply without attaching; the view
        // joins the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.title_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TitleRowBinding bind(View rootView) {
        // Holds the ID of each lookup in turn so the failure message can name the one that
        // returned null.
        int id;
        id = R.id.title_text_0142;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.subtitle_text_0143;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.detail_text_0144;
                TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (detailText != null) {
                    id = R.id.value_text_0145;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (valueText != null) {
                        id = R.id.action_button_0146;
                        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (actionButton != null) {
                            // The root is cast, not searched for, and later becomes
                            // checkoutTotalRoot; a root of another type fails here with
                            // ClassCastException.
                            RelativeLayout relativeLayout = (RelativeLayout) rootView;
                            id = R.id.caption_text_0148;
                            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (captionText != null) {
                                id = R.id.footer_text_0149;
                                TextView footerText = (TextView) ViewBindings.findChildViewById(rootView,
                                        id);
                                if (footerText != null) {
                                    id = R.id.divider_02c7;
                                    // With no cast applied, the lookup only needs some view with
                                    // this ID to exist, whatever its class.
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        return new TitleRowBinding((RelativeLayout) rootView,
                                                titleText, subtitleText, detailText, valueText,
                                                actionButton, relativeLayout, captionText,
                                                footerText, divider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If divider_02c7 is absent, all seven earlier checks pass and the message names that ID;
        // if caption_text_0148 is absent, the footer and divider lookups never run.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
