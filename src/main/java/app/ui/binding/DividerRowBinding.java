/*
 * Binds a row layout that holds a divider view and a label. inflate creates the layout and passes
 * it to bind, which looks up the two children by ID. The LinearLayout root is stored twice, as
 * root and as content, and both are taken from the passed view by cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/**
 * View binding for {@link R.layout#divider_row}.
 * <p>
 * A divider view followed by a label; the root layout is also
 * exposed as {@link #content}.
 * </p>
 */
public final class DividerRowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Refers to the same object as root; bind sets it by casting the root view.
     */
    public final LinearLayout content;

    /**
     * Holds the view found under row_divider_line. It is typed as plain View, so any view type
     * with that ID is accepted.
     */
    @NonNull
    public final View dayOfWeekSelectedView;

    @NonNull
    public final TextView label;

    private DividerRowBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout content,
            @NonNull View divider,
            @NonNull TextView label) {
        this.root = root;
        this.content = content;
        this.dayOfWeekSelectedView = divider;
        this.label = label;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, adds the view to parent only when attachToParent is true (parent
     * must then be non-null), and then binds it.
     */
    @NonNull
    public static DividerRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.divider_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DividerRowBinding bind(@NonNull View view) {
        int id = R.id.row_divider_line;
        // The root is cast before any lookup, so a view that is not a LinearLayout throws
        // ClassCastException before row_divider_line is checked.
        LinearLayout root = (LinearLayout) view;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = R.id.row_divider_label;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label != null) {
                // root and the second cast of view are the same object, which gives root and
                // content the same LinearLayout.
                return new DividerRowBinding(root, (LinearLayout) view,
                        divider, label);
            }
        }
        // id holds row_divider_line or row_divider_label, whichever lookup returned null.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
