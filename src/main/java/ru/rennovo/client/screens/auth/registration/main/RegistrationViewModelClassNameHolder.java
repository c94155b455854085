/*
 * Fully qualified RegistrationViewModel class name, held in its own public static field.
 */
package ru.rennovo.client.screens.auth.registration.main;

public final class RegistrationViewModelClassNameHolder {

    public static String className = "ru.rennovo.client.screens.auth.registration.main.RegistrationViewModel";
}
