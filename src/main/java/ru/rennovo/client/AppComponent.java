/*
 * Declares the application-level dependency graph. One method injects the App instance, and the
 * rest expose the auth repository, API client, preferences holder, executor provider and remote
 * config to whoever holds the component.
 */
package ru.rennovo.client;

import app.remoteconfig.AppConfig;

import entrypoint.AppEntryPoint;

import ru.rennovo.client.data.repositories.AuthRepository;
import ru.rennovo.client.managers.ExecutorProvider;
import ru.rennovo.client.network.ObedApi;
import ru.rennovo.client.utils.AppPreferencesHolder;

public interface AppComponent extends AppEntryPoint {

    void inject(App app);

    AuthRepository authRepository();

    ObedApi obedApi();

    AppPreferencesHolder appPreferencesHolder();

    ExecutorProvider executorProvider();

    AppConfig remoteConfig();

}
