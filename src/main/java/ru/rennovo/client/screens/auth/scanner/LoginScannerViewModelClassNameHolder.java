/*
 * Fully qualified LoginScannerViewModel class name, held in its own public static field.
 */
package ru.rennovo.client.screens.auth.scanner;

public final class LoginScannerViewModelClassNameHolder {

    public static String className = "ru.rennovo.client.screens.auth.scanner.LoginScannerViewModel";
}
