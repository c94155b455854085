/*
 * Contract the base fragment casts to when injecting LoginScannerFragment.
 */
package ru.rennovo.client.screens.auth.scanner;

public interface LoginScannerComponent {

    void injectLoginScannerFragment(LoginScannerFragment fragment);
}
