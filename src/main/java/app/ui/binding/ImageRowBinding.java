/*
 * Binds R.layout.preferred_app_item, rooted at a FrameLayout, to an image, a LinearLayout area and
 * a label. bind resolves image_view, message_area and profile_title in that order. It builds the
 * binding only when all three exist and otherwise throws, naming the first ID it could not find.
 * inflate creates the tree, optionally adds it to the parent and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/*
 * IMAGE ROW BINDING
 * This is a binding class for the image item with label.
 */
public final class ImageRowBinding implements ViewBinding {

    private final FrameLayout root;

    public final ImageView image;

    /**
     * Filled from the LinearLayout with ID message_area.
     */
    public final LinearLayout commonCardRoot;

    /**
     * Holds the same FrameLayout as root. bind casts the root view and passes it for both.
     */
    public final FrameLayout container;

    /**
     * Filled from the TextView with ID profile_title.
     */
    public final TextView commonCardTextView;

    private ImageRowBinding(FrameLayout root, ImageView image, LinearLayout container, FrameLayout frame, TextView label) {
        this.root = root;
        this.image = image;
        this.commonCardRoot = container;
        this.container = frame;
        this.commonCardTextView = label;
    }

    public static ImageRowBinding bind(View view) {
        int resId = R.id.image_view;
        ImageView img = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (img != null) {
            resId = R.id.message_area;
            LinearLayout area = (LinearLayout) ViewBindings.findChildViewById(view, R.id.message_area);
            if (area != null) {
                // The root is cast only after the first two lookups succeed, so a root that is not
                // a FrameLayout throws ClassCastException here.
                FrameLayout screenWashFrame = (FrameLayout) view;
                resId = R.id.profile_title;
                TextView profileTitle = (TextView) ViewBindings.findChildViewById(view, R.id.profile_title);
                if (profileTitle != null) {
                    return new ImageRowBinding((FrameLayout) view, img, area, screenWashFrame, profileTitle);
                }
            }
        }
        // For example, if image_view and message_area exist but profile_title does not, resId
        // holds profile_title and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    public static ImageRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.preferred_app_item, viewGroup, false);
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
