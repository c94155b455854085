/*
 * Binds the R.layout.details tree, rooted at a FrameLayout, to seven typed fields. bind looks up
 * six children by ID in a fixed order and stops at the first null. It constructs the binding only
 * once all six are present. inflate creates the tree, optionally attaches it to the parent and
 * delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/*
 * DETAIL BINDING
 * Binding for detail screen.
 */
public final class DetailBinding implements ViewBinding {

    private final FrameLayout root;

    public final TextView title;

    public final TextView subtitle;

    public final ImageView image;

    public final TextView caption;

    /**
     * Holds the TextView with ID news_app, received as the constructor's footer argument.
     */
    public final TextView cartHeaderAddress;

    /**
     * Holds the view with ID news_time. It is typed as a plain View, so any view class declared
     * under that ID satisfies bind.
     */
    public final View cartHeaderDivider;

    private DetailBinding(FrameLayout root, TextView title, TextView subtitle, ImageView image, TextView caption, TextView footer, View divider) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.caption = caption;
        this.cartHeaderAddress = footer;
        this.cartHeaderDivider = divider;
    }

    public static DetailBinding bind(View view) {
        int resId = R.id.app_name_row;
        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.app_name_row);
        if (title != null) {
            resId = R.id.badge;
            TextView sub = (TextView) ViewBindings.findChildViewById(view, R.id.badge);
            if (sub != null) {
                resId = R.id.image;
                ImageView img = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                if (img != null) {
                    resId = R.id.lock_state;
                    TextView cap = (TextView) ViewBindings.findChildViewById(view, R.id.lock_state);
                    if (cap != null) {
                        resId = R.id.news_app;
                        TextView foot = (TextView) ViewBindings.findChildViewById(view, R.id.news_app);
                        if (foot != null) {
                            resId = R.id.news_time;
                            View view2 = ViewBindings.findChildViewById(view, R.id.news_time);
                            if (view2 != null) {
                                // The root is cast only after all six lookups succeed, so a root
                                // that is not a FrameLayout raises ClassCastException here rather
                                // than the missing-view error.
                                return new DetailBinding((FrameLayout) view, title, sub, img, cap, foot, view2);
                            }
                        }
                    }
                }
            }
        }
        // resId is updated before each lookup, so the message names the first missing ID. For
        // example, if image is absent the message names R.id.image, and lock_state, news_app and
        // news_time are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    public static DetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params without
        // adding the view. It is added only when attachToParent is true, and a null viewGroup in
        // that case would throw on addView.
        View inflate = layoutInflater.inflate(R.layout.details, viewGroup, false);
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
