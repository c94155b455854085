/*
 * Declares the one injection entry point that fills a LoginNewFragment's dependencies.
 */
package ru.rennovo.client.screens.auth.loginnew;

public interface LoginNewFragmentComponent {
    void inject(LoginNewFragment loginNewFragment);
}
