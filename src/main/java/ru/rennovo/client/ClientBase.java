/*
 * An abstract class with no body that joins Hilt's ActivityComponent and its activity entry points
 * with LoginActivityComponent and MainActivityComponent, so one type is assignable to both
 * activity component interfaces.
 */
package ru.rennovo.client;

import dagger.hilt.android.components.ActivityComponent;

public abstract class ClientBase
        implements ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, ru.rennovo.client.activity.LoginActivityComponent,
        ru.rennovo.client.screens.main.MainActivityComponent {
}
