/*
 * Gives typed access to the switch_row_2 layout. It is a FrameLayout root containing a card with a
 * relative container, title and subtitle text, an icon, a MaterialSwitch and a badge. bind checks
 * seven children by ID in order and returns the binding only when all exist; otherwise it throws,
 * naming the first absent one. The root object fills both getRoot and the public contentFrame
 * field. subtitle_text_0131 ends up in checkoutSelectObedPaymentDetailsText, and material_switch
 * ends up in checkoutSelectObedPaymentSwitch.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class SwitchRowBinding2 implements ViewBinding {
    private final FrameLayout rootView;

    public final CardView cardView;

    public final RelativeLayout container;

    public final FrameLayout contentFrame;

    public final ImageView iconView;

    public final TextView checkoutSelectObedPaymentDetailsText;

    public final MaterialSwitch checkoutSelectObedPaymentSwitch;

    public final TextView titleText;

    public final TextView badgeText;

    /**
     * Parameter names differ from field names for the subtitle and the switch; the assignments
     * below are the mapping to follow when reading or extending this binding.
     */
    private SwitchRowBinding2(
            FrameLayout frameLayout, CardView cardView,
            RelativeLayout relativeLayout, TextView titleText,
            TextView subtitleText, ImageView iconView,
            FrameLayout contentFrame, MaterialSwitch toggleSwitch,
            TextView badgeText) {
        rootView = frameLayout;
        this.cardView = cardView;
        this.container = relativeLayout;
        this.titleText = titleText;
        this.checkoutSelectObedPaymentDetailsText = subtitleText;
        this.iconView = iconView;
        this.contentFrame = contentFrame;
        this.checkoutSelectObedPaymentSwitch = toggleSwitch;
        this.badgeText = badgeText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SwitchRowBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached so layout params come from the parent; addView attaches it only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.switch_row_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwitchRowBinding2 bind(View rootView) {
        // Tracks the ID under lookup; the throw at the end reads it to report the missing view.
        int id;
        id = R.id.card_view_012e;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.relative_layout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout != null) {
                id = R.id.title_text_0130;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.subtitle_text_0131;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.icon_view_0132;
                        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconView != null) {
                            // The root is cast here and passed twice to the constructor, as the
                            // root and as contentFrame; a non-FrameLayout root throws
                            // ClassCastException.
                            FrameLayout frameLayout = (FrameLayout) rootView;
                            id = R.id.material_switch;
                            MaterialSwitch materialSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
                            if (materialSwitch != null) {
                                id = R.id.badge_text;
                                TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (badgeText != null) {
                                    return new SwitchRowBinding2(frameLayout, cardView,
                                            relativeLayout, titleText, subtitleText, iconView,
                                            frameLayout, materialSwitch, badgeText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if badge_text is missing, the six earlier checks pass and the message names
        // badge_text; if card_view_012e is missing, no further lookups run.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
