package ru.rennovo.client;

import contextfix.ContextFixUtil;

/**
 * Application-level type that combines AppComponent, the app entry points and the retained
 * component builder.
 */
public abstract class BaseScreenHolder implements ContextFixUtil.EntryPoint,
        dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, AppComponent, entrypoint.AppEntryPoint {
}
