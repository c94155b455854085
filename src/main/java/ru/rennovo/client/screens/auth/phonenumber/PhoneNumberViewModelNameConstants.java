/*
 * Holds the qualified class name of PhoneNumberViewModel as a public mutable static string.
 */
package ru.rennovo.client.screens.auth.phonenumber;

public final class PhoneNumberViewModelNameConstants {
    public static String viewModelClassName = "ru.rennovo.client.screens.auth.phonenumber.PhoneNumberViewModel";
}
