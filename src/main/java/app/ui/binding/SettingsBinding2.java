/*
 * Binds R.layout.context_menu, rooted at a RelativeLayout, to nineteen fields: the root, a second
 * reference to that root, and seventeen child views. bind looks up the seventeen IDs in a fixed
 * order through nested null checks, casting the root after the fourth. It builds the binding only
 * when every lookup succeeds and otherwise throws, naming the first missing ID. Field names differ
 * from the IDs that fill them, so each source ID is noted below. inflate creates the tree,
 * optionally attaches it and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/*
 * SETTINGS BINDING
 * Binding for the settings screen.
 */
public final class SettingsBinding2 implements ViewBinding {

    private final RelativeLayout root;

    /**
     * Filled from the TextView with ID label.
     */
    public final TextView title;

    /**
     * Filled from the TextView with ID logout_subtitle.
     */
    public final TextView subtitle;

    /**
     * Filled from the Button with ID logout_button.
     */
    public final Button button;

    /**
     * Filled from the TextView with ID name, not from the ID label.
     */
    public final TextView label;

    /**
     * Holds the same RelativeLayout object as root, not a separate child.
     */
    public final RelativeLayout cartTotalContainer;

    /**
     * Filled from preferred_has_lock, looked up as a plain View, so any view class satisfies it.
     */
    public final View divider;

    /**
     * This field and the next eight TextView fields are filled in order from
     * preferred_app_detail_1 through preferred_app_detail_9. So detailFour holds
     * preferred_app_detail_4 and cartTotalCheckoutHint holds preferred_app_detail_9.
     */
    public final TextView cartTotalOrderTotalTitle;

    public final TextView cartTotalOrderTotalText;

    public final TextView cartTotalDeliveryTitle;

    public final TextView detailFour;

    public final TextView cartTotalDeliveryText;

    public final TextView cartTotalMyDiscountTitle;

    public final TextView cartTotalMyDiscountText;

    public final TextView cartTotalDeliveryHint;

    public final TextView cartTotalCheckoutHint;

    /**
     * Filled from the LinearLayout with ID logout_footer.
     */
    public final LinearLayout cartTotalRefillHintContainer;

    /**
     * Filled from the TextView with ID logout_title.
     */
    public final TextView footerText;

    /**
     * Filled from the TextView with ID preferred_provider_card_detail.
     */
    public final TextView footerLabel;

    /**
     * Arguments are stored purely by position. Fourteen of them are TextView, so swapping any two
     * in the call from bind would compile and silently attach fields to the wrong views.
     */
    private SettingsBinding2(RelativeLayout r, TextView t, TextView s, Button b, TextView l, RelativeLayout sec, View v, TextView d1, TextView d2, TextView d3, TextView d4, TextView d5, TextView d6, TextView d7, TextView d8, TextView d9, LinearLayout fc, TextView ft, TextView fl) {
        this.root = r;
        this.title = t;
        this.subtitle = s;
        this.button = b;
        this.label = l;
        this.cartTotalContainer = sec;
        this.divider = v;
        this.cartTotalOrderTotalTitle = d1;
        this.cartTotalOrderTotalText = d2;
        this.cartTotalDeliveryTitle = d3;
        this.detailFour = d4;
        this.cartTotalDeliveryText = d5;
        this.cartTotalMyDiscountTitle = d6;
        this.cartTotalMyDiscountText = d7;
        this.cartTotalDeliveryHint = d8;
        this.cartTotalCheckoutHint = d9;
        this.cartTotalRefillHintContainer = fc;
        this.footerText = ft;
        this.footerLabel = fl;
    }

    public static SettingsBinding2 bind(View view) {
        int resId = R.id.label;
        TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.label);
        if (label != null) {
            resId = R.id.logout_subtitle;
            TextView sub = (TextView) ViewBindings.findChildViewById(view, R.id.logout_subtitle);
            if (sub != null) {
                resId = R.id.logout_button;
                Button logoutBtn = (Button) ViewBindings.findChildViewById(view, R.id.logout_button);
                if (logoutBtn != null) {
                    resId = R.id.name;
                    TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                    if (name != null) {
                        // The root is cast after the first four lookups succeed, so a root that is
                        // not a RelativeLayout throws ClassCastException here before
                        // preferred_has_lock is searched.
                        RelativeLayout ctxMenu = (RelativeLayout) view;
                        resId = R.id.preferred_has_lock;
                        View hasLock = ViewBindings.findChildViewById(view, R.id.preferred_has_lock);
                        if (hasLock != null) {
                            // The detail IDs are searched in numeric order. When several are
                            // missing, the message reports the lowest-numbered one.
                            resId = R.id.preferred_app_detail_1;
                            TextView det1 = (TextView) ViewBindings.findChildViewById(view, R.id.preferred_app_detail_1);
                            if (det1 != null) {
                                resId = R.id.preferred_app_detail_2;
                                TextView det2 = (TextView) ViewBindings.findChildViewById(view, R.id.preferred_app_detail_2);
                                if (det2 != null) {
                                    resId = R.id.preferred_app_detail_3;
                                    TextView det3 = (TextView) ViewBindings.findChildViewById(view, R.id.preferred_app_detail_3);
                                    if (det3 != null) {
                                        resId = R.id.preferred_app_detail_4;
                                        TextView det4 = (TextView) ViewBindings.findChildViewById(view, R.id.preferred_app_detail_4);
                                        if (det4 != null) {
                                            resId = R.id.preferred_app_detail_5;
                                            TextView det5 = (TextView) ViewBindings.findChildViewById(view, R.id.preferred_app_detail_5);
                                            if (det5 != null) {
                                                resId = R.id.preferred_app_detail_6;
                                                TextView det6 = (TextView) ViewBindings.findChildViewById(view, R.id.preferred_app_detail_6);
                                                if (det6 != null) {
                                                    resId = R.id.preferred_app_detail_7;
                                                    TextView det7 = (TextView) ViewBindings.findChildViewById(view, R.id.preferred_app_detail_7);
                                                    if (det7 != null) {
                                                        resId = R.id.preferred_app_detail_8;
                                                        TextView det8 = (TextView) ViewBindings.findChildViewById(view, R.id.preferred_app_detail_8);
                                                        if (det8 != null) {
                                                            resId = R.id.preferred_app_detail_9;
                                                            TextView det9 = (TextView) ViewBindings.findChildViewById(view, R.id.preferred_app_detail_9);
                                                            if (det9 != null) {
                                                                resId = R.id.logout_footer;
                                                                LinearLayout footerCont = (LinearLayout) ViewBindings.findChildViewById(view, R.id.logout_footer);
                                                                if (footerCont != null) {
                                                                    resId = R.id.logout_title;
                                                                    TextView footerTxt = (TextView) ViewBindings.findChildViewById(view, R.id.logout_title);
                                                                    if (footerTxt != null) {
                                                                        resId = R.id.preferred_provider_card_detail;
                                                                        TextView footerLbl = (TextView) ViewBindings.findChildViewById(view, R.id.preferred_provider_card_detail);
                                                                        if (footerLbl != null) {
                                                                            // ctxMenu is passed twice and fills both root and
                                                                            // cartTotalContainer.
                                                                            return new SettingsBinding2(ctxMenu, label, sub, logoutBtn, name, ctxMenu, hasLock, det1, det2, det3, det4, det5, det6, det7, det8, det9, footerCont, footerTxt, footerLbl);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // resId is set before each lookup, so it names the first failure. For example, if
        // preferred_app_detail_6 is absent, the message names it, and details 7 to 9 and the three
        // footer IDs are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    public static SettingsBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. addView runs when
        // attachToParent is true, and it needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.context_menu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
