/*
 * Holds the views of the image_row_2 layout: a FrameLayout root, an icon, an info LinearLayout and
 * a label. bind fetches three children by ID and stores the root both as the private root and as
 * checkoutSelectPaymentRoot. The label_text view is exposed as checkoutSelectPaymentTextView. A
 * missing child makes bind throw instead of returning.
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

public final class ImageRowBinding2 implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView iconView;

    public final LinearLayout infoLayout;

    public final TextView checkoutSelectPaymentTextView;

    public final FrameLayout checkoutSelectPaymentRoot;

    private ImageRowBinding2(
            FrameLayout frame, ImageView iconView,
            LinearLayout infoLayout, FrameLayout frameLayout,
            TextView labelText) {
        rootView = frame;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.checkoutSelectPaymentRoot = frameLayout;
        this.checkoutSelectPaymentTextView = labelText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ImageRowBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent's layout params apply; it is attached only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.image_row_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageRowBinding2 bind(View rootView) {
        int id;
        id = R.id.icon_view_0136;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = R.id.info_layout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout != null) {
                // The root is cast once and passed for both the root and checkoutSelectPaymentRoot
                // parameters, so those two are the same view; a non-FrameLayout root fails here
                // with ClassCastException.
                FrameLayout frameLayout = (FrameLayout) rootView;
                id = R.id.label_text;
                TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (labelText != null) {
                    return new ImageRowBinding2(frameLayout, iconView, infoLayout, frameLayout,
                            labelText);
                }
            }
        }
        // Reached only after a null lookup; with icon_view_0136 missing, for example, the first
        // check fails and the message names that ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
