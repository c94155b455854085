/*
 * Binds the text_row layout, whose root is itself a TextView, so getRoot and text return one
 * object. bind only casts the root, because there is no child to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import ru.rennovo.client.R;

public final class TextRowBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView text;

    private TextRowBinding(TextView textView, TextView textView2) {
        rootView = textView;
        text = textView2;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static TextRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextRowBinding bind(View rootView) {
        // A null root throws at once with the message rootView; a root that is not a TextView
        // throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) rootView;
        return new TextRowBinding(textView, textView);
    }
}
