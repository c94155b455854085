/*
 * Holds typed references to the views of the item_address layout, found once so callers skip
 * repeated lookups. inflate creates the view tree and hands it to bind. bind looks up each child
 * by id in a fixed order and fails on the first one absent, and it builds the binding only when
 * all are found. The root is exposed through getRoot and the children through final public fields,
 * so a binding always refers to the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/**
 * Binds R.layout.item_address.
 */
public final class AddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView fullAddressText;

  @NonNull
  public final LinearLayout addressEditableBlock1;

  @NonNull
  public final EditText entranceInput;

  @NonNull
  public final EditText doorCodeInput;

  @NonNull
  public final LinearLayout addressEditableBlock2;

  @NonNull
  public final EditText apartmentInput;

  @NonNull
  public final EditText floorInput;

  /**
   * Private: instances come only from bind, which has already checked that none of these views is
   * null.
   */
  private AddressBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView fullAddressText, @NonNull LinearLayout addressEditableBlock1, @NonNull EditText entranceInput, @NonNull EditText doorCodeInput, @NonNull LinearLayout addressEditableBlock2, @NonNull EditText apartmentInput, @NonNull EditText floorInput) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.fullAddressText = fullAddressText;
    this.addressEditableBlock1 = addressEditableBlock1;
    this.entranceInput = entranceInput;
    this.doorCodeInput = doorCodeInput;
    this.addressEditableBlock2 = addressEditableBlock2;
    this.apartmentInput = apartmentInput;
    this.floorInput = floorInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view; the add, if wanted, happens next.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's children and their descendants, not the root itself; a
    // root that is not a ViewGroup yields null and throws at this first check.
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    if (titleText == null) {
      // The message carries the resource name of the missing id, taken from the root's resources.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text));
    }
    TextView fullAddressText = ViewBindings.findChildViewById(rootView, R.id.full_address_text);
    if (fullAddressText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.full_address_text));
    }
    LinearLayout addressEditableBlock1 = ViewBindings.findChildViewById(rootView, R.id.address_editable_block1);
    if (addressEditableBlock1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.address_editable_block1));
    }
    // Each lookup's result is cast to its declared type on assignment, so a view with this id but
    // of another class throws ClassCastException.
    EditText entranceInput = ViewBindings.findChildViewById(rootView, R.id.entrance_input);
    if (entranceInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.entrance_input));
    }
    EditText doorCodeInput = ViewBindings.findChildViewById(rootView, R.id.door_code_input);
    if (doorCodeInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.door_code_input));
    }
    LinearLayout addressEditableBlock2 = ViewBindings.findChildViewById(rootView, R.id.address_editable_block2);
    if (addressEditableBlock2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.address_editable_block2));
    }
    EditText apartmentInput = ViewBindings.findChildViewById(rootView, R.id.apartment_input);
    if (apartmentInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.apartment_input));
    }
    EditText floorInput = ViewBindings.findChildViewById(rootView, R.id.floor_input);
    if (floorInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.floor_input));
    }
    // The root is cast only after every child is found, so a root that is not a LinearLayout fails
    // here with ClassCastException.
    return new AddressBinding((LinearLayout) rootView, titleText, fullAddressText, addressEditableBlock1, entranceInput, doorCodeInput, addressEditableBlock2, apartmentInput, floorInput);
  }
}
