package ru.rennovo.client.navigation

import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.transition.c_2

import com.github.terrakok.cicerone.androidx.FragmentScreen

import navigation.NavigationCommand

import mainthread.MainThreadChecker

class AppNavigator(activity: FragmentActivity, containerId: Int) : com.github.terrakok.cicerone.androidx.a_2(activity, containerId) {

    interface CommandListener {
        fun onApplyCommand(command: NavigationCommand)
    }

    /**
     * Forwarding happens after the base handling and after the main-thread check. If m() is not a
     * CommandListener, the command is not forwarded.
     */
    override fun c(command: NavigationCommand) {
        super.c(command)

        MainThreadChecker.checkOnMainThread()
        val activity = m() as? CommandListener
        activity?.apply { 
            onApplyCommand(command)
        }
    }

    /**
     * One transition object is given to both fragments, so enter and exit share settings. With no
     * current fragment, only the enter transition is set.
     */
    override fun o(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment,
    ) {
        val transitionSet = c_2()
        transitionSet.l0(150)
        transitionSet.n0(LinearInterpolator())

        nextFragment.setEnterTransition(transitionSet)
        currentFragment?.setExitTransition(transitionSet)
    }

    companion object
}
