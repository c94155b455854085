/*
 * Holds the qualified class name of LoginNewViewModel as a public mutable static string.
 */
package ru.rennovo.client.screens.auth.loginnew;

public final class LoginNewViewModelNameConstants {
    public static String viewModelClassName = "ru.rennovo.client.screens.auth.loginnew.LoginNewViewModel";
}
