/*
 * Binds the settings form: four checkboxes, a save button, a sort spinner and a status text under
 * a LinearLayout root. inflate creates the layout and passes it to bind, which looks up the seven
 * descendants by ID in a fixed order and keeps them in public final fields. The walk stops at the
 * first missing view and throws with that view's ID; otherwise the root is cast and wrapped in a
 * new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/**
 * View binding for {@link R.layout#settings_form}.
 * <p>
 * Contains the form with checkboxes, a spinner, a button and a status text.
 * </p>
 */
public final class SettingsFormBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CheckBox notifyCheck;

    /**
     * Filled from form_save.
     */
    @NonNull
    public final Button saveButton;

    @NonNull
    public final CheckBox rememberCheck;

    @NonNull
    public final CheckBox autoSyncCheck;

    /**
     * Filled from form_sort_order.
     */
    @NonNull
    public final Spinner sortSpinner;

    /**
     * Filled from form_toggle_dark_mode.
     */
    @NonNull
    public final CheckBox darkModeCheck;

    @NonNull
    public final TextView statusText;

    /**
     * Assigns by position. Four parameters are CheckBoxes, so a swap between notifyCheck,
     * rememberCheck, autoSyncCheck and darkModeCheck would still compile but would bind the wrong
     * box; bind passes them in lookup order.
     */
    private SettingsFormBinding(
            @NonNull LinearLayout root,
            @NonNull CheckBox notifyCheck,
            @NonNull Button saveButton,
            @NonNull CheckBox rememberCheck,
            @NonNull CheckBox autoSyncCheck,
            @NonNull Spinner sortSpinner,
            @NonNull CheckBox darkModeCheck,
            @NonNull TextView statusText) {
        this.root = root;
        this.notifyCheck = notifyCheck;
        this.saveButton = saveButton;
        this.rememberCheck = rememberCheck;
        this.autoSyncCheck = autoSyncCheck;
        this.sortSpinner = sortSpinner;
        this.darkModeCheck = darkModeCheck;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, adds the view to parent only when attachToParent is true (parent
     * must then be non-null), and hands the view to bind.
     */
    @NonNull
    public static SettingsFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.settings_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SettingsFormBinding bind(@NonNull View view) {
        // id records the lookup in progress. If form_auto_sync is absent after form_notify,
        // form_save and form_remember are found, the exception names form_auto_sync.
        int id = R.id.form_notify;
        CheckBox notifyCheck = ViewBindings.findChildViewById(view, id);
        if (notifyCheck != null) {
            id = R.id.form_save;
            Button saveButton = ViewBindings.findChildViewById(view, id);
            if (saveButton != null) {
                id = R.id.form_remember;
                CheckBox rememberCheck = ViewBindings.findChildViewById(view, id);
                if (rememberCheck != null) {
                    id = R.id.form_auto_sync;
                    CheckBox autoSyncCheck = ViewBindings.findChildViewById(view, id);
                    if (autoSyncCheck != null) {
                        id = R.id.form_sort_order;
                        Spinner sortSpinner = ViewBindings.findChildViewById(view, id);
                        if (sortSpinner != null) {
                            id = R.id.form_toggle_dark_mode;
                            CheckBox darkModeCheck = ViewBindings.findChildViewById(view, id);
                            if (darkModeCheck != null) {
                                id = R.id.form_status;
                                TextView statusText = ViewBindings.findChildViewById(view, id);
                                if (statusText != null) {
                                    // Throws ClassCastException if the root is not a LinearLayout,
                                    // after all seven lookups have succeeded.
                                    return new SettingsFormBinding((LinearLayout) view,
                                            notifyCheck, saveButton, rememberCheck,
                                            autoSyncCheck, sortSpinner, darkModeCheck,
                                            statusText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName converts the stored ID for the
        // message.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
