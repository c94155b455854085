/*
 * Binds R.layout.subscription_slider_item, rooted at a RelativeLayout, to a dots indicator, a
 * button and a ViewPager. bind looks up three IDs in order and casts the root only once all are
 * found. It then builds the binding, and otherwise throws, naming the first missing ID. inflate
 * creates the tree, optionally adds it to the parent and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/*
 * ONBOARDING BINDING
 * This is the binding for an onboarding screen with viewpager.
 */
public final class OnboardingBinding implements ViewBinding {

    private final RelativeLayout root;

    /**
     * Filled from the DotsIndicator with ID slider_dots.
     */
    public final DotsIndicator dotsIndicator;

    /**
     * Filled from the Button with ID subscribe_button.
     */
    public final Button nextButton;

    public final ViewPager viewPager;

    /**
     * Holds the same RelativeLayout object as root. bind passes the cast root for both.
     */
    public final RelativeLayout container;

    private OnboardingBinding(RelativeLayout p_root, DotsIndicator p_dots, Button p_button, ViewPager p_pager, RelativeLayout p_cont) {
        this.root = p_root;
        this.dotsIndicator = p_dots;
        this.nextButton = p_button;
        this.viewPager = p_pager;
        this.container = p_cont;
    }

    public static OnboardingBinding bind(View view) {
        int resId = R.id.slider_dots;
        DotsIndicator dots = (DotsIndicator) ViewBindings.findChildViewById(view, R.id.slider_dots);
        if (dots != null) {
            resId = R.id.subscribe_button;
            Button btn = (Button) ViewBindings.findChildViewById(view, R.id.subscribe_button);
            if (btn != null) {
                resId = R.id.viewPager;
                ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewPager);
                if (pager != null) {
                    // Cast only after all three lookups succeed, so a root that is not a
                    // RelativeLayout throws ClassCastException here rather than the missing-view
                    // error.
                    RelativeLayout layout = (RelativeLayout) view;
                    return new OnboardingBinding(layout, dots, btn, pager, layout);
                }
            }
        }
        // For example, if slider_dots is found but subscribe_button is not, resId holds
        // subscribe_button and the message names it. viewPager is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    public static OnboardingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.subscription_slider_item, viewGroup, false);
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
