/*
 * Binds the R.layout.details_news_info_view tree, rooted at a LinearLayout, to fourteen typed
 * fields whose names differ from the layout IDs they are filled from, so each field's source ID is
 * noted below. bind walks twelve child IDs in a fixed order through nested null checks and casts
 * the root partway through. It builds the binding only when every lookup succeeds and otherwise
 * throws, naming the first missing ID. inflate creates the tree with the parent available for
 * layout params, optionally attaches it, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/*
 * FORM BINDING
 * This binding is for a form screen with inputs.
 */
public final class FormBinding implements ViewBinding {

    private final LinearLayout root;

    /**
     * Filled from the TextInputLayout with ID login_button.
     */
    public final TextInputLayout checkoutAddressAptTextInputLayout;

    /**
     * Filled from login_button_background, looked up as a plain View, so any view class satisfies
     * it.
     */
    public final View separator;

    /**
     * Filled from the TextInputLayout with ID login_button_background_border.
     */
    public final TextInputLayout checkoutAddressEntranceTextInputLayout;

    /**
     * Filled from the LinearLayout with ID login_button_background_content.
     */
    public final LinearLayout form;

    /**
     * Filled from the TextInputLayout with ID login_button_background_mask.
     */
    public final TextInputLayout checkoutAddressFloorTextInputLayout;

    /**
     * Filled from the TextInputLayout with ID login_button_down_content.
     */
    public final TextInputLayout checkoutAddressIntercomTextInputLayout;

    /**
     * Filled from the TextView with ID login_button_right_top_content.
     */
    public final TextView errorText;

    /**
     * Filled from the TextView with ID new_in_chat.
     */
    public final TextView helperText;

    /**
     * Filled from the RelativeLayout with ID news_image.
     */
    public final RelativeLayout footer;

    /**
     * Filled from the ImageView with ID news_info_image.
     */
    public final ImageView logo;

    /**
     * Holds the same LinearLayout object as root, not a separate child view.
     */
    public final LinearLayout buttons;

    /**
     * Filled from the LinearLayout with ID new_info_container.
     */
    public final LinearLayout actions;

    /**
     * Filled from the TextView with ID login_subscribe.
     */
    public final TextView linkText;

    /**
     * Arguments are stored positionally. Several share the TextInputLayout or TextView type, so
     * reordering them in bind would compile and silently swap views.
     */
    private FormBinding(LinearLayout root, TextInputLayout emailLayout, View separator, TextInputLayout passwordLayout, LinearLayout form, TextInputLayout confirmLayout, TextInputLayout phoneLayout, TextView errorText, TextView helperText, RelativeLayout footer, ImageView logo, LinearLayout buttons, LinearLayout actions, TextView linkText) {
        this.root = root;
        this.checkoutAddressAptTextInputLayout = emailLayout;
        this.separator = separator;
        this.checkoutAddressEntranceTextInputLayout = passwordLayout;
        this.form = form;
        this.checkoutAddressFloorTextInputLayout = confirmLayout;
        this.checkoutAddressIntercomTextInputLayout = phoneLayout;
        this.errorText = errorText;
        this.helperText = helperText;
        this.footer = footer;
        this.logo = logo;
        this.buttons = buttons;
        this.actions = actions;
        this.linkText = linkText;
    }

    public static FormBinding bind(View view) {
        int resId = R.id.login_button;
        // Each cast assumes the layout declares the ID with a compatible view class. A mismatch
        // throws ClassCastException at that lookup instead of producing the missing-view message.
        TextInputLayout loginBtn = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.login_button);
        if (loginBtn != null) {
            resId = R.id.login_button_background;
            View loginBtnBg = ViewBindings.findChildViewById(view, R.id.login_button_background);
            if (loginBtnBg != null) {
                resId = R.id.login_button_background_border;
                TextInputLayout plp = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.login_button_background_border);
                if (plp != null) {
                    resId = R.id.login_button_background_content;
                    LinearLayout lbc = (LinearLayout) ViewBindings.findChildViewById(view, R.id.login_button_background_content);
                    if (lbc != null) {
                        resId = R.id.login_button_background_mask;
                        TextInputLayout mask = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.login_button_background_mask);
                        if (mask != null) {
                            resId = R.id.login_button_down_content;
                            TextInputLayout downCont = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.login_button_down_content);
                            if (downCont != null) {
                                resId = R.id.login_button_right_top_content;
                                TextView rtc = (TextView) ViewBindings.findChildViewById(view, R.id.login_button_right_top_content);
                                if (rtc != null) {
                                    resId = R.id.new_in_chat;
                                    TextView nic = (TextView) ViewBindings.findChildViewById(view, R.id.new_in_chat);
                                    if (nic != null) {
                                        resId = R.id.news_image;
                                        RelativeLayout nImg = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.news_image);
                                        if (nImg != null) {
                                            resId = R.id.news_info_image;
                                            ImageView nInfoImg = (ImageView) ViewBindings.findChildViewById(view, R.id.news_info_image);
                                            if (nInfoImg != null) {
                                                // The root cast comes between lookups, so a root
                                                // that is not a LinearLayout fails here only after
                                                // the first ten IDs were found.
                                                LinearLayout rootVar = (LinearLayout) view;
                                                resId = R.id.new_info_container;
                                                LinearLayout infoCont = (LinearLayout) ViewBindings.findChildViewById(view, R.id.new_info_container);
                                                if (infoCont != null) {
                                                    resId = R.id.login_subscribe;
                                                    TextView subBtn = (TextView) ViewBindings.findChildViewById(view, R.id.login_subscribe);
                                                    if (subBtn != null) {
                                                        // rootVar is passed twice and fills both root and
                                                        // buttons.
                                                        return new FormBinding(rootVar, loginBtn, loginBtnBg, plp, lbc, mask, downCont, rtc, nic, nImg, nInfoImg, rootVar, infoCont, subBtn);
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
        // Because resId is set just before each lookup, the message names the first missing ID.
        // For example, if login_button_background_mask is absent, the message names it and none of
        // the seven later IDs are searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    public static FormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only for layout params, since attachToRoot is false. The separate
        // addView runs only when attachToParent is true, and it requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.details_news_info_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
