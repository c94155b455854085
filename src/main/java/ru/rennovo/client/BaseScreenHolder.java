/*
 * An abstract class with no body that combines Hilt entry points, GeneratedComponent and
 * AppComponent, so a subclass must supply every AppComponent method.
 */
package ru.rennovo.client;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseScreenHolder implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, AppComponent, entrypoint.AppEntryPoint {
}
