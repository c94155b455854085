/*
 * Carries the login activity's navigation arguments, which consist of one required, non-null
 * ObedFragmentScreen stored under the key "fragmentScreen". Instances come either from fromBundle,
 * which reads and validates a Bundle, or from the Builder, whose constructor rejects null. Both
 * paths put the key, so every instance holds a non-null screen. toBundle writes the screen back as
 * a Parcelable or a Serializable depending on its class, and equals, hashCode and toString depend
 * only on that one value.
 */
package ru.rennovo.client.activity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.rennovo.client.navigation.etc.ObedFragmentScreen;

public class LoginActivityArgs implements NavArgs {
    /**
     * A raw map keyed by argument name; the only key ever put into it is "fragmentScreen".
     */
    private final HashMap arguments = new HashMap();

    private LoginActivityArgs() {
    }

    private LoginActivityArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static LoginActivityArgs fromBundle(Bundle bundle) {
        LoginActivityArgs __result = new LoginActivityArgs();
        // Setting the class loader lets the bundle unmarshal the app's own ObedFragmentScreen
        // class before get reads it.
        bundle.setClassLoader(LoginActivityArgs.class.getClassLoader());
        if (bundle.containsKey("fragmentScreen")) {
            // This check depends only on the class, never on the bundle, so for a given build it
            // either always passes or always throws.
            if (!Parcelable.class.isAssignableFrom(ObedFragmentScreen.class)
                    &&
                    !Serializable.class.isAssignableFrom(ObedFragmentScreen.class)) {
                throw new UnsupportedOperationException(ObedFragmentScreen.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            ObedFragmentScreen fragmentScreen;
            fragmentScreen = (ObedFragmentScreen) bundle.get("fragmentScreen");
            if (fragmentScreen == null) {
                throw new IllegalArgumentException("Argument \"fragmentScreen\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("fragmentScreen", fragmentScreen);
        } else {
            throw new IllegalArgumentException("Required argument \"fragmentScreen\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public ObedFragmentScreen getFragmentScreen() {
        return (ObedFragmentScreen) arguments.get("fragmentScreen");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("fragmentScreen")) {
            ObedFragmentScreen fragmentScreen = (ObedFragmentScreen) arguments.get("fragmentScreen");
            // A null value also takes the Parcelable branch, because Parcelable.class.cast(null)
            // returns null.
            if (Parcelable.class.isAssignableFrom(ObedFragmentScreen.class) || fragmentScreen == null) {
                __result.putParcelable("fragmentScreen", (Parcelable) Parcelable.class.cast(fragmentScreen));
            } else if (Serializable.class.isAssignableFrom(ObedFragmentScreen.class)) {
                __result.putSerializable("fragmentScreen", (Serializable) Serializable.class.cast(fragmentScreen));
            } else {
                throw new UnsupportedOperationException(ObedFragmentScreen.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LoginActivityArgs that = (LoginActivityArgs) object;
        if (arguments.containsKey("fragmentScreen") != that.arguments.containsKey("fragmentScreen")) {
            return false;
        }
        // Values are compared with equals, and two null values count as equal.
        if (getFragmentScreen() != null ? !getFragmentScreen().equals(that.getFragmentScreen()) : that.getFragmentScreen() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The result is 31 * 1 plus the screen's hash: a screen hashing to 5 gives 36, and a null
        // screen gives 31.
        result = 31 * result + (getFragmentScreen() != null ? getFragmentScreen().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LoginActivityArgs{"
                + "fragmentScreen=" + getFragmentScreen()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(ObedFragmentScreen fragmentScreen) {
            if (fragmentScreen == null) {
                throw new IllegalArgumentException("Argument \"fragmentScreen\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fragmentScreen", fragmentScreen);
        }

        public LoginActivityArgs build() {
            // The constructor copies the map with putAll, so the built args do not share the
            // builder's map.
            LoginActivityArgs result = new LoginActivityArgs(arguments);
            return result;
        }
    }
}
