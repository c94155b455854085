/*
 * Binds already inflated player controls by looking up six descendants by ID: a title, a nested
 * RelativeLayout, two time texts and two image buttons. bind is the only way to get an instance,
 * and the caller must supply a view whose root is a RelativeLayout. A lookup that returns null
 * stops the walk, and the exception names that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/**
 * View binding for {@link R.layout#player_controls}.
 * <p>
 * Contains a title, a nested layout, two text labels and two image buttons.
 * </p>
 */
public final class PlayerControlsBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView titleText;

    /**
     * Filled from the view with ID player_progress. It is typed as RelativeLayout, so a view of
     * another type under that ID makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final RelativeLayout controls;

    @NonNull
    public final TextView timeText;

    /**
     * Filled from player_duration_label.
     */
    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final ImageButton nextButton;

    /**
     * Assigns by position. Three TextView and two ImageButton parameters share types, so bind must
     * pass them in this order or playButton and nextButton could end up swapped.
     */
    private PlayerControlsBinding(
            @NonNull RelativeLayout root,
            @NonNull TextView titleText,
            @NonNull RelativeLayout controls,
            @NonNull TextView timeText,
            @NonNull TextView durationText,
            @NonNull ImageButton playButton,
            @NonNull ImageButton nextButton) {
        this.root = root;
        this.titleText = titleText;
        this.controls = controls;
        this.timeText = timeText;
        this.durationText = durationText;
        this.playButton = playButton;
        this.nextButton = nextButton;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * No inflate method exists here, so the caller inflates the layout and passes its root.
     */
    @NonNull
    public static PlayerControlsBinding bind(@NonNull View view) {
        // id holds the lookup in progress. If player_play is missing, for example, the exception
        // names it after four successful lookups.
        int id = R.id.player_title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.player_progress;
            RelativeLayout controls = ViewBindings.findChildViewById(view, id);
            if (controls != null) {
                id = R.id.player_time;
                TextView timeText = ViewBindings.findChildViewById(view, id);
                if (timeText != null) {
                    id = R.id.player_duration_label;
                    TextView durationText = ViewBindings.findChildViewById(view, id);
                    if (durationText != null) {
                        id = R.id.player_play;
                        ImageButton playButton = ViewBindings.findChildViewById(view, id);
                        if (playButton != null) {
                            id = R.id.player_next;
                            ImageButton nextButton = ViewBindings.findChildViewById(view, id);
                            if (nextButton != null) {
                                return new PlayerControlsBinding((RelativeLayout) view,
                                        titleText, controls, timeText, durationText,
                                        playButton, nextButton);
                            }
                        }
                    }
                }
            }
        }
        // The message names whichever ID id held when its lookup returned null.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
