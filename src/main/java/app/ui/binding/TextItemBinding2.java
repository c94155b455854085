/*
 * Typed holder for the text_item_2 layout, whose root is itself the only view: the private root
 * and profileSettingsTextView are the same TextView. bind performs no ID lookups, only a null
 * check and a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import ru.rennovo.client.R;

public final class TextItemBinding2 implements ViewBinding {
  private final TextView root;

  public final TextView profileSettingsTextView;

  private TextItemBinding2(TextView root, TextView textView) {
    this.root = root;
    this.profileSettingsTextView = textView;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  public static TextItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextItemBinding2 bind(View rootView) {
    // The only failure case checked explicitly, since no child lookup could report a missing view
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; the same cast supplies both
    // fields.
    TextView textView = (TextView) rootView;

    return new TextItemBinding2((TextView) rootView, textView);
  }
}
