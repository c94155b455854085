/*
 * Binds R.layout.preferred_app_header, rooted at a RelativeLayout, to a title, an icon and a
 * subtitle plus the root. bind casts the root first, then looks up three child IDs in order and
 * throws, naming the first one missing. inflate creates the tree, optionally adds it to the parent
 * and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/*
 * HEADER BINDING
 * This binding is for a screen header view.
 */
public final class HeaderBinding2 implements ViewBinding {

    private final RelativeLayout root;

    /**
     * Holds the same RelativeLayout object as root, because bind passes the cast root view for
     * both.
     */
    public final RelativeLayout content;

    public final TextView title;

    public final ImageView icon;

    public final TextView subtitle;

    private HeaderBinding2(RelativeLayout root, RelativeLayout content, TextView title, ImageView icon, TextView subtitle) {
        this.root = root;
        this.content = content;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    public static HeaderBinding2 bind(View view) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException before any ID is checked.
        RelativeLayout rl = (RelativeLayout) view;
        int resId = R.id.textView2;
        TextView tv = (TextView) ViewBindings.findChildViewById(view, R.id.textView2);
        if (tv != null) {
            resId = R.id.textView3;
            // ID textView3 is cast to ImageView, so the layout must declare an
            // ImageView-compatible view under it or this cast throws.
            ImageView iv = (ImageView) ViewBindings.findChildViewById(view, R.id.textView3);
            if (iv != null) {
                resId = R.id.textView4;
                TextView subTv = (TextView) ViewBindings.findChildViewById(view, R.id.textView4);
                if (subTv != null) {
                    return new HeaderBinding2(rl, rl, tv, iv, subTv);
                }
            }
        }
        // For example, if textView2 is found but textView3 is not, resId was last set to
        // textView3, so the message names it and textView4 is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    public static HeaderBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.preferred_app_header, viewGroup, false);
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
