/*
 * Lets the component inject a WebViewFragment; WebViewFragmentBase casts its component to this
 * interface.
 */
package ru.rennovo.client.screens.webview;

public interface WebViewFragmentInjector {

    void injectFragment(WebViewFragment webViewFragment);
}
