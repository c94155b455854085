/*
 * Declares the single method that injects a PhoneNumberFragment's dependencies.
 */
package ru.rennovo.client.screens.auth.phonenumber;

public interface PhoneNumberFragmentComponent {
    void inject(PhoneNumberFragment phoneNumberFragment);
}
