/*
 * Binds the frame layout, whose only bound view is its FrameLayout root, so getRoot and content
 * return the same object. inflate builds the view and delegates to bind, which needs no child
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import ru.rennovo.client.R;

public final class FrameBinding implements ViewBinding {
    private final FrameLayout root;

    public final FrameLayout content;

    private FrameBinding(FrameLayout frameLayout, FrameLayout frameLayout2) {
        root = frameLayout;
        content = frameLayout2;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameBinding bind(View rootView) {
        // With no child lookup to fail, the only check is on the argument itself; a null rootView
        // throws with the message rootView, and a non-FrameLayout root fails on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout frameLayout = (FrameLayout) rootView;
        return new FrameBinding(frameLayout, frameLayout);
    }
}
