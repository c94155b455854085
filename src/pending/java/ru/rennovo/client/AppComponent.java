package ru.rennovo.client;

public interface AppComponent {

    /**
     * BaseApplication calls this on its first injectApp call.
     */
    void inject(App app);

}
