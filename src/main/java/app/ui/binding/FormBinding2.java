/*
 * Wraps the form_2 layout in one object of typed fields. The layout is a CoordinatorLayout holding
 * a scroll view, a save button, an input field, help text and a radio group with six option
 * buttons. inflate creates the views, and bind verifies twelve children by ID in a fixed order. It
 * fails with a NullPointerException that names the first missing child. The root fills both the
 * private root field and the public profileDeleteContainer field, so they are one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class FormBinding2 implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final Button saveButton;

    public final EditText inputField;

    public final CoordinatorLayout profileDeleteContainer;

    public final RadioButton optionFive;

    public final RadioButton optionFour;

    public final RelativeLayout optionsContainer;

    public final RadioGroup optionGroup;

    public final RadioButton optionOne;

    public final RadioButton optionSix;

    public final RadioButton optionThree;

    public final RadioButton optionTwo;

    public final TextView helpText;

    public final ScrollView scrollView;

    /**
     * The parameter order follows bind's lookup order, not the field declaration order; keep the
     * two in step when adding a view.
     */
    private FormBinding2(
            CoordinatorLayout coordinatorLayout, Button saveButton,
            RelativeLayout optionsContainer, RadioGroup optionGroup,
            RadioButton optionOne, RadioButton optionTwo,
            RadioButton optionThree, RadioButton optionFour,
            RadioButton optionFive, EditText inputField,
            RadioButton optionSix, CoordinatorLayout coordinatorLayout2,
            ScrollView scrollView, TextView helpText) {
        rootView = coordinatorLayout;
        this.saveButton = saveButton;
        this.optionsContainer = optionsContainer;
        this.optionGroup = optionGroup;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.inputField = inputField;
        this.optionSix = optionSix;
        this.profileDeleteContainer = coordinatorLayout2;
        this.scrollView = scrollView;
        this.helpText = helpText;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FormBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params while the
        // decision to attach stays with attachToParent.
        View root = inflater.inflate(R.layout.form_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormBinding2 bind(View rootView) {
        // Updated before every lookup so the failure path below can name the exact view that was
        // not found.
        int id;
        id = R.id.save_button;
        Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (saveButton != null) {
            id = R.id.options_container;
            // Because each lookup is nested inside the previous check, it runs only if every
            // earlier one succeeded, so one missing view is reported even when several are absent.
            RelativeLayout optionsContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionsContainer != null) {
                id = R.id.option_group;
                RadioGroup optionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                if (optionGroup != null) {
                    id = R.id.option_one;
                    RadioButton optionOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                    if (optionOne != null) {
                        id = R.id.option_two;
                        RadioButton optionTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                        if (optionTwo != null) {
                            id = R.id.option_three;
                            RadioButton optionThree = (RadioButton) ViewBindings.findChildViewById(rootView,
                                    id);
                            if (optionThree != null) {
                                id = R.id.option_four;
                                RadioButton optionFour = (RadioButton) ViewBindings.findChildViewById(
                                        rootView, id);
                                if (optionFour != null) {
                                    id = R.id.option_five;
                                    RadioButton optionFive = (RadioButton) ViewBindings.findChildViewById(
                                            rootView, id);
                                    if (optionFive != null) {
                                        id = R.id.input_field_0497;
                                        EditText inputField = (EditText) ViewBindings.findChildViewById(
                                                rootView, id);
                                        if (inputField != null) {
                                            // This radio button is looked up under option6, while
                                            // the other five options use spelled-out IDs such as
                                            // option_five.
                                            id = R.id.option6;
                                            RadioButton optionSix = (RadioButton) ViewBindings
                                                    .findChildViewById(rootView, id);
                                            if (optionSix != null) {
                                                // The root is cast instead of searched for and later
                                                // fills profileDeleteContainer; a root that is not a
                                                // CoordinatorLayout throws ClassCastException here.
                                                CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                                                id = R.id.scroll_view;
                                                ScrollView scrollView = (ScrollView) ViewBindings
                                                        .findChildViewById(rootView, id);
                                                if (scrollView != null) {
                                                    id = R.id.help_text;
                                                    TextView helpText = (TextView) ViewBindings
                                                            .findChildViewById(rootView, id);
                                                    if (helpText != null) {
                                                        return new FormBinding2(
                                                                (CoordinatorLayout) rootView,
                                                                saveButton, optionsContainer,
                                                                optionGroup, optionOne,
                                                                optionTwo, optionThree,
                                                                optionFour, optionFive,
                                                                inputField, optionSix,
                                                                coordinator, scrollView,
                                                                helpText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If option_four is missing, options one to three pass, id is R.id.option_four, and
        // getResourceName turns it into the qualified name appended to the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
