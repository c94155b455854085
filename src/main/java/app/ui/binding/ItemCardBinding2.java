/*
 * Binds R.layout.item_card_frame, rooted at a FrameLayout, to a title, an icon, a button and a
 * description text. bind looks up four IDs in order through nested null checks and constructs the
 * binding only when all four are found. Otherwise it throws, naming the first missing ID. inflate
 * creates the tree, optionally attaches it and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/*
 * ITEM CARD BINDING
 * Binding for the item card layout.
 */
public final class ItemCardBinding2 implements ViewBinding {

    private final FrameLayout root;

    public final TextView title;

    public final ImageView icon;

    /**
     * Filled from item_active, which must be declared as a Button or a subclass, or the cast in
     * bind throws.
     */
    public final Button actionButton;

    /**
     * Filled from the TextView with ID item_desc.
     */
    public final TextView subtitle;

    private ItemCardBinding2(FrameLayout root, TextView title, ImageView icon, Button actionButton, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
    }

    public static ItemCardBinding2 bind(View view) {
        int resId = R.id.item_title;
        TextView tv = (TextView) ViewBindings.findChildViewById(view, R.id.item_title);
        if (tv != null) {
            resId = R.id.item_icon;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(view, R.id.item_icon);
            if (iv != null) {
                resId = R.id.item_active;
                Button btn = (Button) ViewBindings.findChildViewById(view, R.id.item_active);
                if (btn != null) {
                    resId = R.id.item_desc;
                    TextView tvDesc = (TextView) ViewBindings.findChildViewById(view, R.id.item_desc);
                    if (tvDesc != null) {
                        // The root is cast only after all four lookups succeed, so a root that is
                        // not a FrameLayout raises ClassCastException here, not the missing-view
                        // error.
                        return new ItemCardBinding2((FrameLayout) view, tv, iv, btn, tvDesc);
                    }
                }
            }
        }
        // For example, if item_icon is missing, resId was last set to item_icon, so the message
        // names it and item_active and item_desc are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    public static ItemCardBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
        // true, the view is added afterwards, and a null viewGroup in that case would throw.
        View inflate = layoutInflater.inflate(R.layout.item_card_frame, viewGroup, false);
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
