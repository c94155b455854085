/*
 * Holds typed references to the views of the action_sheet layout, so callers can reach them
 * without repeated lookups. inflate builds the view tree from the layout and hands it to bind.
 * bind looks up each required child by ID in a fixed order. It either returns a fully populated
 * binding or throws, naming the first ID it could not find. The root must be a CoordinatorLayout,
 * and that same object is stored both as the private root and as the public coordinator field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ActionSheetBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final FrameLayout topUpCompleteContent;

    public final CoordinatorLayout coordinator;

    public final ImageView iconView;

    public final TextView messageText;

    public final Button okButton;

    public final TextView titleText;

    private ActionSheetBinding(
            CoordinatorLayout coordinatorLayout, Button okButton,
            FrameLayout frameLayout, ImageView iconView,
            TextView titleText, CoordinatorLayout coordinatorLayout2,
            TextView messageText) {
        rootView = coordinatorLayout;
        this.okButton = okButton;
        this.topUpCompleteContent = frameLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.coordinator = coordinatorLayout2;
        this.messageText = messageText;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActionSheetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view separately, so the parent still
        // supplies layout parameters while attaching stays optional; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionSheetBinding bind(View rootView) {
        // Each lookup stores its ID here first, so after a failed check this variable still names
        // the view that was missing.
        int id;
        id = R.id.ok_button;
        Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (okButton != null) {
            id = R.id.content;
            FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = R.id.icon_view;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    id = R.id.title_text;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root itself is cast rather than looked up; a root that is not a
                        // CoordinatorLayout fails here with ClassCastException, not with the
                        // missing-view error.
                        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                        id = R.id.message_text;
                        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (messageText != null) {
                            return new ActionSheetBinding((CoordinatorLayout) rootView, okButton,
                                    content, iconView, titleText, coordinator, messageText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if ok_button exists but content
        // does not, id is still R.id.content and the message ends with that resource's full name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
