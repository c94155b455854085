/*
 * Holds the qualified class name of LoginNewViewModel in a public mutable static field.
 */
package ru.rennovo.client.screens.auth.loginnew;

public final class LoginNewViewModelNameHolder {
    public static String viewModelClassName = "ru.rennovo.client.screens.auth.loginnew.LoginNewViewModel";
}
