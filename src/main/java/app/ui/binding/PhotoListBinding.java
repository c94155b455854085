/*
 * Binds a section with an icon, a progress bar, a title, a FrameLayout container, a subtitle text
 * and a RecyclerView under a RelativeLayout root. Both inflate overloads end in bind, which looks
 * up the six descendants by ID in a fixed order and throws naming the first one that is absent.
 * The one-argument inflate builds the view with no parent, so no parent layout parameters are
 * applied.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/**
 * View binding for {@link R.layout#photo_list_section}.
 * <p>
 * Root RelativeLayout holding an icon, a progress bar, a title, a container,
 * a subtitle and a RecyclerView.
 * </p>
 */
public final class PhotoListBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView image;

    /**
     * Filled from albums_progress.
     */
    @NonNull
    public final ProgressBar commentsProgress;

    @NonNull
    public final TextView title;

    /**
     * Filled from albums_container.
     */
    @NonNull
    public final FrameLayout networkErrorContainer;

    /**
     * Filled from albums_subtitle.
     */
    @NonNull
    public final TextView reviewsEmptyView;

    /**
     * Filled from albums_list.
     */
    @NonNull
    public final RecyclerView reviewsRecyclerView;

    /**
     * Assigns by position. The progress, container, subtitle and list arguments become
     * commentsProgress, networkErrorContainer, reviewsEmptyView and reviewsRecyclerView. The two
     * TextView arguments, title and subtitle, must not be swapped.
     */
    private PhotoListBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView image,
            @NonNull ProgressBar progress,
            @NonNull TextView title,
            @NonNull FrameLayout container,
            @NonNull TextView subtitle,
            @NonNull RecyclerView list) {
        this.root = root;
        this.image = image;
        this.commentsProgress = progress;
        this.title = title;
        this.networkErrorContainer = container;
        this.reviewsEmptyView = subtitle;
        this.reviewsRecyclerView = list;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so the attach branch in the overload below never runs.
     */
    @NonNull
    public static PhotoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only provides layout parameters. When attachToParent
     * is true the view is added to parent, which must then be non-null, and the view is bound in
     * both cases.
     */
    @NonNull
    public static PhotoListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.photo_list_section, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PhotoListBinding bind(@NonNull View view) {
        // id follows each lookup. If albums_icon and albums_progress exist but albums_title does
        // not, the exception names albums_title.
        int id = R.id.albums_icon;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.albums_progress;
            ProgressBar progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                id = R.id.albums_title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    id = R.id.albums_container;
                    FrameLayout container = ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = R.id.albums_subtitle;
                        TextView subtitle = ViewBindings.findChildViewById(view, id);
                        if (subtitle != null) {
                            id = R.id.albums_list;
                            RecyclerView list = ViewBindings.findChildViewById(view, id);
                            if (list != null) {
                                return new PhotoListBinding((RelativeLayout) view,
                                        image, progress, title, container, subtitle, list);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the stored ID becomes a resource name in the
        // message.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
