/*
 * Binds the settings_form_screen layout under a CoordinatorLayout root. inflate builds the tree
 * and passes it to bind. bind looks up a title, a Material switch, a summary, a button, an options
 * container, two cards, three radio buttons and their group, and reuses the root as contentLayout.
 * Each view is found on its own from the root, so the radio buttons are not read through
 * radioGroup. A missing child stops bind with a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import ru.rennovo.client.R;

/**
 * Holds the views of R.layout.settings_form_screen. All twelve fields are non-null after bind, and
 * contentLayout is the same CoordinatorLayout that getRoot() returns.
 */
public final class SettingsFormBinding3 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * A MaterialSwitch from Material Components. A plain Switch or other class under R.id.toggle
   * throws ClassCastException in bind.
   */
  @NonNull
  public final MaterialSwitch toggle;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final RadioButton radioThird;

  /**
   * Looked up after its three buttons, so a layout missing both a radio button and the group
   * reports the button's id.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * All thirteen parameters are positional. Several share a type (two TextViews, two CardViews,
   * two CoordinatorLayouts, three RadioButtons), so a reordered call would still compile.
   */
  private SettingsFormBinding3(@NonNull CoordinatorLayout rootView, @NonNull TextView titleText,
      @NonNull MaterialSwitch toggle, @NonNull TextView summaryText, @NonNull Button actionButton,
      @NonNull LinearLayout optionsContainer, @NonNull CardView firstCard,
      @NonNull CardView secondCard, @NonNull CoordinatorLayout contentLayout,
      @NonNull RadioButton radioFirst, @NonNull RadioButton radioSecond,
      @NonNull RadioButton radioThird, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.toggle = toggle;
    this.summaryText = summaryText;
    this.actionButton = actionButton;
    this.optionsContainer = optionsContainer;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.contentLayout = contentLayout;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params without attaching it. The one attach below calls
    // addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Every step writes id before its lookup, so a break leaves id on the view that was not
      // found.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.first_card;
      // Cast to CardView through the generic lookup; a view of another class under first_card or
      // second_card throws ClassCastException.
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.second_card;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, before any
      // radio button or the group is checked.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.radio_first;
      RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = R.id.radio_second;
      RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = R.id.radio_third;
      RadioButton radioThird = ViewBindings.findChildViewById(rootView, id);
      if (radioThird == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; by this point the earlier cast has already
      // proved its type.
      return new SettingsFormBinding3((CoordinatorLayout) rootView, titleText, toggle, summaryText,
          actionButton, optionsContainer, firstCard, secondCard, contentLayout, radioFirst,
          radioSecond, radioThird, radioGroup);
    }
    // Example: if everything through radio_second exists but radio_third does not, id is
    // R.id.radio_third and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
