/*
 * Component contract the base fragment casts to for injecting RegistrationInfoFragment.
 */
package ru.rennovo.client.screens.auth.registration.info;

public interface RegistrationInfoComponent {

    void injectRegistrationInfoFragment(RegistrationInfoFragment fragment);
}
