/*
 * Extends Cicerone's AndroidX AppNavigator to report each applied command to the host activity and
 * to give fragment changes a short linear fade-style transition. The activity is notified only if
 * it implements CommandListener.
 */
package ru.rennovo.client.navigation

import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.transition.TransitionSet

import com.github.terrakok.cicerone.androidx.FragmentScreen

import com.github.terrakok.cicerone.Command

import mainthread.MainThreadChecker

class AppNavigator(activity: FragmentActivity, containerId: Int) : com.github.terrakok.cicerone.androidx.AppNavigator(activity, containerId) {

    interface CommandListener {
        fun onApplyCommand(command: Command)
    }

    override fun applyCommand(command: Command) {
        // The listener is called only after the base navigator has applied the command, so it sees
        // the resulting fragment state.
        super.applyCommand(command)

        MainThreadChecker.checkOnMainThread()
        val activity = activity as? CommandListener
        activity?.apply { 
            onApplyCommand(command)
        }
    }

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment,
    ) {
        val transitionSet = TransitionSet()
        // This 150 ms set is used both as the next fragment's enter transition and as the current
        // fragment's exit transition. With no current fragment, only the enter transition is set.
        transitionSet.setDuration(150)
        transitionSet.setInterpolator(LinearInterpolator())

        nextFragment.setEnterTransition(transitionSet)
        currentFragment?.setExitTransition(transitionSet)
    }

    companion object
}
