/*
 * Binds R.layout.profile_card, rooted at a ConstraintLayout, to a title, an image, a shaped image,
 * a frame and a text. bind looks up five IDs in order through nested null checks and casts the
 * root after the last one succeeds. It builds the binding only when all are present and otherwise
 * throws, naming the first missing ID. inflate creates the tree, optionally attaches it and
 * delegates to bind. Field names differ from the IDs that fill them, as noted below.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/*
 * PROFILE CARD BINDING
 * Used for profile cards in the UI.
 */
public final class ProfileCardBinding2 implements ViewBinding {

    private final ConstraintLayout root;

    /**
     * Filled from the TextView with ID profile_card_title.
     */
    public final TextView title;

    /**
     * Filled from the ImageView with ID profile_card_new_in_chat.
     */
    public final ImageView icon;

    /**
     * Filled from profile_card_icon, which must be a ShapeableImageView. A plain ImageView under
     * that ID would make the cast in bind throw.
     */
    public final ShapeableImageView avatar;

    /**
     * Filled from the FrameLayout with ID profile_card_messages.
     */
    public final FrameLayout badgeContainer;

    /**
     * Filled from the TextView with ID profile_card_container.
     */
    public final TextView subtitle;

    /**
     * Holds the same ConstraintLayout object as root, not a child view.
     */
    public final ConstraintLayout content;

    private ProfileCardBinding2(ConstraintLayout root, TextView title, ImageView icon, ShapeableImageView avatar, FrameLayout badgeContainer, TextView subtitle, ConstraintLayout content) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.avatar = avatar;
        this.badgeContainer = badgeContainer;
        this.subtitle = subtitle;
        this.content = content;
    }

    public static ProfileCardBinding2 bind(View view) {
        int resId = R.id.profile_card_title;
        TextView profTitle = (TextView) ViewBindings.findChildViewById(view, R.id.profile_card_title);
        if (profTitle != null) {
            resId = R.id.profile_card_new_in_chat;
            ImageView nic = (ImageView) ViewBindings.findChildViewById(view, R.id.profile_card_new_in_chat);
            if (nic != null) {
                resId = R.id.profile_card_icon;
                ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.profile_card_icon);
                if (icon != null) {
                    resId = R.id.profile_card_messages;
                    FrameLayout msgCont = (FrameLayout) ViewBindings.findChildViewById(view, R.id.profile_card_messages);
                    if (msgCont != null) {
                        resId = R.id.profile_card_container;
                        TextView container = (TextView) ViewBindings.findChildViewById(view, R.id.profile_card_container);
                        if (container != null) {
                            // The root is cast only after all five lookups succeed, so a root that
                            // is not a ConstraintLayout raises ClassCastException here.
                            ConstraintLayout initialSetup = (ConstraintLayout) view;
                            return new ProfileCardBinding2(initialSetup, profTitle, nic, icon, msgCont, container, initialSetup);
                        }
                    }
                }
            }
        }
        // For example, if profile_card_icon is absent, resId was last set to it, so the message
        // names it. profile_card_messages and profile_card_container are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    public static ProfileCardBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params, because attachToRoot is false. The view is
        // added separately when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.profile_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
