/*
 * Holds the qualified class name of PhoneNumberViewModel in a public mutable static field.
 */
package ru.rennovo.client.screens.auth.phonenumber;

public final class PhoneNumberViewModelNameHolder {
    public static String viewModelClassName = "ru.rennovo.client.screens.auth.phonenumber.PhoneNumberViewModel";
}
