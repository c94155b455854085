/*
 * Declares an empty final class with no fields or methods.
 */
package ru.rennovo.client.screens.webview;

public final class WebViewModule {
}
