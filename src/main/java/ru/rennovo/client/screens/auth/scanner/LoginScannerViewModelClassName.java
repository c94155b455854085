/*
 * Fully qualified LoginScannerViewModel class name in a public non-final static field.
 */
package ru.rennovo.client.screens.auth.scanner;

public final class LoginScannerViewModelClassName {

    public static String className = "ru.rennovo.client.screens.auth.scanner.LoginScannerViewModel";
}
