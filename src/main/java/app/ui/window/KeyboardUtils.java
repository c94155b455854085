/*
 * Static helpers for the soft keyboard and for view visibility. Each keyboard method looks up the
 * InputMethodManager through a context and does nothing when it is unavailable. Hiding works on a
 * window token, taken from the focused view or from a given view, while showing targets one
 * EditText. The visibility helpers all go through setViewsVisibility, which maps a flag to VISIBLE
 * or to a chosen hidden state and skips null views.
 */
package app.ui.window;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

public final class KeyboardUtils {

    private static InputMethodManager getInputMethodManager(Context context) {

        // Returning null instead of throwing lets every caller treat a null context the same as a
        // missing service.
        if (context == null) return null;

        return ContextCompat.getSystemService(context, InputMethodManager.class);
    }

    public static void hideKeyboard(Activity activity) {

        if (activity == null) return;

        final InputMethodManager inputMethodManager = getInputMethodManager(activity);

        final View currentFocus = activity.getCurrentFocus();

        // With no focused view there is no window token to pass, so nothing is hidden.
        if (inputMethodManager != null && currentFocus != null) {

            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void hideKeyboardFromView(View view) {

        InputMethodManager inputMethodManager = getInputMethodManager(view.getContext());

        if (inputMethodManager != null) {

            inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
            );
        }
    }

    public static void setViewsVisibility(boolean visible, int showState, View... views) {

        // This check runs before the null check on views, so a bad state throws even when no views
        // are passed; VISIBLE itself is rejected too.
        if (showState != View.GONE && showState != View.INVISIBLE) {
            throw new RuntimeException("Method supports View.GONE or View.INVISIBLE only");
        }

        if (views == null) return;

        for (View view : views) {

            if (view == null) continue;

            view.setVisibility(visible ? View.VISIBLE : showState);
        }
    }

    public static void setViewsGone(boolean gone, View... views) {

        setViewsVisibility(gone, View.GONE, views);
    }

    public static void setViewsInvisible(boolean invisible, View... views) {

        setViewsVisibility(invisible, View.INVISIBLE, views);
    }

    public static void showKeyboard(EditText editText) {

        if (editText == null) return;

        final InputMethodManager inputMethodManager = getInputMethodManager(editText.getContext());

        if (inputMethodManager != null) {

            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showViews(View... view) {

        // Passing true sets each non-null view to VISIBLE.
        setViewsGone(true, view);
    }
}
