package ru.rennovo.client.utils

import androidx.fragment.app.Fragment
import kotlin.Lazy

/**
 * Lazily creates and caches a value tied to the fragment's view lifecycle.
 * The cached value is dropped when the view lifecycle reaches ON_DESTROY.
 */
fun <T> Fragment.viewLifecycleLazy(initializer: () -> T): Lazy<T> = FragmentViewLazy(this, initializer)
