/*
 * Lazy-initializer function that inflates a new FragmentContainerBinding from the activity's
 * inflater on every call and returns it as a plain ViewBinding.
 */
package ru.rennovo.client.activity

import android.app.Activity
import app.ui.binding.FragmentContainerBinding
import androidx.viewbinding.ViewBinding

class BindingFactory(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return FragmentContainerBinding.inflate(activity.layoutInflater)
    }
}
