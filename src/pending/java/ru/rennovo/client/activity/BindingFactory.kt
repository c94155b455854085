package ru.rennovo.client.activity

import android.app.Activity
import app.ui.binding.FragmentContainerBinding
import s1.a_2

/**
 * This inflates with the activity's inflater and no parent. Callers cast the result back to
 * FragmentContainerBinding.
 */
class BindingFactory(private val activity: Activity) : () -> a_2 {
    override fun invoke(): a_2 {
        return FragmentContainerBinding.inflate(activity.layoutInflater)
    }
}
