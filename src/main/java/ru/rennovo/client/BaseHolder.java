/*
 * An abstract class with no body that combines Hilt's ViewModelComponent, its view model factory
 * entry point and GeneratedComponent.
 */
package ru.rennovo.client;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseHolder implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
