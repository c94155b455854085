/*
 * Binds the switch_row layout, whose root is a RelativeLayout, to a ChipGroup, a MaterialSwitch, a
 * divider view and a caption TextView. inflate builds the tree and calls bind. bind finds the four
 * children in order and returns a binding, or throws NullPointerException naming the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import ru.rennovo.client.R;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final MaterialSwitch toggle;

  /**
   * Typed as plain View, so a view of any class under R.id.divider_0267 is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView caption;

  private SwitchRowBinding(@NonNull RelativeLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull MaterialSwitch toggle, @NonNull View divider, @NonNull TextView caption) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.toggle = toggle;
    this.divider = divider;
    this.caption = caption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it.
   */
  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    int id;
    // Checks run chip_group_0265, toggle, divider_0267, caption. If toggle and caption are both
    // missing, id stops at toggle and only that is reported.
    missingId: {
      id = R.id.chip_group_0265;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.divider_0267;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException only after all four lookups
      // succeed.
      return new SwitchRowBinding((RelativeLayout) rootView, chipGroup, toggle, divider, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
