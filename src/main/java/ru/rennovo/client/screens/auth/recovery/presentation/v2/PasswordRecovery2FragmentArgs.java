/*
 * Carries the navigation arguments for the second password recovery screen: one login string, kept
 * in a HashMap under the "login" key. Values come in either from a Bundle via fromBundle or from
 * the nested builder, and toBundle writes them back under the same key. equals, hashCode and
 * toString all read the value through getLogin.
 */
package ru.rennovo.client.screens.auth.recovery.presentation.v2;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public class PasswordRecovery2FragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    /**
     * Collects values in its own map. build copies them into a new args instance, so later
     * setLogin calls do not change args that were already built.
     */
    public static final class PasswordRecovery2FragmentArgsBuilder {
        private final HashMap values;

        public PasswordRecovery2FragmentArgsBuilder() {
            HashMap map;
            map = new HashMap();
            values = map;
        }

        public PasswordRecovery2FragmentArgs build() {
            PasswordRecovery2FragmentArgs args;
            args = new PasswordRecovery2FragmentArgs(values);
            return args;
        }

        public ru.rennovo.client.screens.auth.recovery.presentation.v2.PasswordRecovery2FragmentArgs.PasswordRecovery2FragmentArgsBuilder setLogin(String login) {
            // A null login is stored as a mapping to null, so the key still counts as present.
            values.put("login", login);
            return this;
        }
    }

    private PasswordRecovery2FragmentArgs() {
    }

    private PasswordRecovery2FragmentArgs(HashMap hashMap) {
        arguments.putAll(hashMap);
    }

    public static PasswordRecovery2FragmentArgs fromBundle(Bundle bundle) {
        PasswordRecovery2FragmentArgs args;
        args = new PasswordRecovery2FragmentArgs();
        // Sets this class's loader on the bundle before any of its entries are read.
        bundle.setClassLoader(PasswordRecovery2FragmentArgs.class.getClassLoader());
        // When the key is present, its string is copied as is, and it may itself be null.
        if (bundle.containsKey("login")) {
            String str = bundle.getString("login");
            args.arguments.put("login", str);
            return args;
        } else {
            args.arguments.put("login", "null");
            return args;
        }
    }

    public boolean equals(Object object) {
        boolean flag;
        boolean flag1;
        flag = true;
        if (this == object) {
            return flag;
        }
        if (object != null && getClass() == object.getClass()) {
            PasswordRecovery2FragmentArgs other = (PasswordRecovery2FragmentArgs)object;
            // Args differ when only one side holds the key. Otherwise the logins are compared
            // null-safely, so two null logins count as equal.
            if (arguments.containsKey("login") != other.arguments.containsKey("login")) {
                return false;
            }
            if (getLogin() != null) {
                flag1 = getLogin().equals(other.getLogin());
                if(!flag1)
                    return false;
            } else {
                flag1 = other.getLogin()!=null;
                if(flag1)
                    return false;
            }
        } else {
            return false;
        }
        return flag;
    }

    public String getLogin() {
        return (String)arguments.get("login");
    }

    public int hashCode() {
        // Starts at 31 and adds the login's hash. A null login yields 31, and a login whose hash
        // is 5 yields 36.
        int i = 31;
        if (getLogin() != null) {
            i += getLogin().hashCode();
        }
        return i;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Writes the login under the same key that fromBundle reads, so a present login survives a
        // toBundle and fromBundle round trip.
        if(arguments.containsKey("login")) {
            String result = (String) arguments.get("login");
            bundle.putString("login", result);
        }else
            bundle.putString("login", "null");
        return bundle;
    }

    public String toString() {
        // Renders as PasswordRecovery2FragmentArgs{login=value}, with the word null printed for a
        // null login.
        return (new StringBuilder("PasswordRecovery2FragmentArgs{login=")).append(getLogin()).append("}").toString();
    }
}
