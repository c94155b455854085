/*
 * Collects the eight views of the fragment_profile_settings layout: text views for last and first
 * name, phone, email and birth date, a ChipGroup for gender, and the logout and delete buttons.
 * The root is a ScrollView, so getRoot returns that type rather than a LinearLayout. inflate
 * inflates without attaching, attaches on request and calls bind. bind looks up the eight ids in
 * order and throws on the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.chip.ChipGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.client.R;

/** Binds layout/fragment_profile_settings.xml (written by hand: no view-binding generator runs in this build). */
public final class FragmentProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView birthDate;

  @NonNull
  public final ChipGroup genderChips;

  @NonNull
  public final Button logout;

  @NonNull
  public final Button deleteProfile;

  private FragmentProfileSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView lastName, @NonNull TextView firstName, @NonNull TextView phone, @NonNull TextView email, @NonNull TextView birthDate, @NonNull ChipGroup genderChips, @NonNull Button logout, @NonNull Button deleteProfile) {
    this.rootView = rootView;
    this.lastName = lastName;
    this.firstName = firstName;
    this.phone = phone;
    this.email = email;
    this.birthDate = birthDate;
    this.genderChips = genderChips;
    this.logout = logout;
    this.deleteProfile = deleteProfile;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only lends layout params. The addView below does the attaching and requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first, so a break names the earliest missing
    // view. If gender_chips is absent, the five text views were found and are discarded, and
    // logout and delete_profile are never searched.
    missingId: {
      id = R.id.last_name;
      TextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.birth_date;
      TextView birthDate = ViewBindings.findChildViewById(rootView, id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.gender_chips;
      ChipGroup genderChips = ViewBindings.findChildViewById(rootView, id);
      if (genderChips == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.delete_profile;
      Button deleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfile == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the cast throws ClassCastException if bind is
      // given a root that is not a ScrollView.
      return new FragmentProfileSettingsBinding((ScrollView) rootView, lastName, firstName, phone, email, birthDate, genderChips, logout, deleteProfile);
    }
    // Turns the numeric id back into its resource name so the exception points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
