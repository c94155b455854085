/*
 * Binds an already inflated avatar card by looking up five required descendant views by resource
 * ID and keeping them in public final fields next to the RelativeLayout root. The constructor is
 * private and there is no inflate method, so the caller inflates the layout and passes its root to
 * bind. bind returns a binding only when every lookup succeeds; otherwise it throws and names the
 * first view it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import ru.rennovo.client.R;

/**
 * View binding for {@link R.layout#avatar_card}.
 * <p>
 * A tile with an image, a shapeable image and three text views.
 * </p>
 */
public final class AvatarCardBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    /**
     * Filled from the descendant with ID dash_cover.
     */
    @NonNull
    public final ImageView photo;

    @NonNull
    public final TextView dishPreviewDescription;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final TextView dishPreviewPortionAndCalories;

    @NonNull
    public final TextView caption;

    /**
     * Assigns by position: bind passes cover, title, avatar, status and caption, so title becomes
     * dishPreviewDescription, avatar becomes icon and status becomes
     * dishPreviewPortionAndCalories. Three parameters are TextViews, so swapping two of them would
     * still compile but would wire fields to the wrong views.
     */
    private AvatarCardBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView cover,
            @NonNull TextView title,
            @NonNull ShapeableImageView avatar,
            @NonNull TextView status,
            @NonNull TextView caption) {
        this.root = root;
        this.photo = cover;
        this.dishPreviewDescription = title;
        this.icon = avatar;
        this.dishPreviewPortionAndCalories = status;
        this.caption = caption;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvatarCardBinding bind(@NonNull View view) {
        // id always holds the ID currently being looked up, so the exception at the end names the
        // first missing view. For example, if dash_cover exists but dash_title does not, id still
        // holds dash_title when the nested checks unwind.
        int id = R.id.dash_cover;
        ImageView cover = ViewBindings.findChildViewById(view, id);
        if (cover != null) {
            id = R.id.dash_title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.dash_sub;
                ShapeableImageView avatar = ViewBindings.findChildViewById(view, id);
                if (avatar != null) {
                    id = R.id.dash_state;
                    TextView statusView = ViewBindings.findChildViewById(view, id);
                    if (statusView != null) {
                        id = R.id.dash_meta;
                        TextView caption = ViewBindings.findChildViewById(view, id);
                        if (caption != null) {
                            // Throws ClassCastException if the passed view is not a
                            // RelativeLayout, even when all five children were found.
                            return new AvatarCardBinding((RelativeLayout) view,
                                    cover, title, avatar, statusView, caption);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into its
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
