/*
 * Contract the base fragment casts to when injecting RegistrationSuccessFragment's dependencies.
 */
package ru.rennovo.client.screens.auth.registration.success;

public interface RegistrationSuccessComponent {

    void injectRegistrationSuccessFragment(RegistrationSuccessFragment fragment);
}
