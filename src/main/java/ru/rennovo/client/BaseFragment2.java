/*
 * An abstract class with no body that implements several Hilt activity-retained component and
 * entry-point interfaces, leaving all of their methods to subclasses.
 */
package ru.rennovo.client;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseFragment2 implements dagger.hilt.android.components.ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
