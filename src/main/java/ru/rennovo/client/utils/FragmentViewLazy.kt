/*
 * Holds a value created on first read and clears it when the fragment's view lifecycle is
 * destroyed, so the next read after a new view builds it again. Creation and observer registration
 * both happen inside the value getter.
 */
package ru.rennovo.client.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.Lazy

internal class FragmentViewLazy<T>(
    private val fragment: Fragment,
    private val initializer: () -> T
) : Lazy<T>,
    LifecycleEventObserver {
    private var cachedValue: T? = null

    override val value: T
        get() {
            var value = cachedValue
            if (value == null) {
                value = initializer()
                cachedValue = value
                // Registers only on creation, against the view lifecycle current then; reading
                // with no fragment view throws here.
                fragment.viewLifecycleOwner.lifecycle.addObserver(this)
            }
            return value!!
        }

    override fun isInitialized(): Boolean = cachedValue != null

    override fun toString(): String = cachedValue.toString()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) cachedValue = null
    }
}
