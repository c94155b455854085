/*
 * Contract the base fragment casts its component to, injecting RegistrationFragment.
 */
package ru.rennovo.client.screens.auth.registration.main;

public interface RegistrationComponent {

    void injectRegistrationFragment(RegistrationFragment fragment);
}
