/*
 * Keeps a BottomNavigationView in step with the Cicerone router of a BaseActivity. Item taps
 * navigate through the router. After each command, the current NavigationScreen fragment decides
 * whether the menu is visible and which item is selected. initialize must run first to install the
 * item listeners. Selection set from code raises selectionInProgress, so the listeners ignore it
 * instead of navigating again.
 */
package ru.rennovo.client.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

import mainthread.MainThreadChecker

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.navigation.NavigationScreen
import app.navigation.StackTypeLookup
import app.ui.window.KeyboardUtils

import com.google.android.material.bottomnavigation.BottomNavigationView

import handler.HandlerHelper

import ru.rennovo.client.App
import ru.rennovo.client.R
import ru.rennovo.client.activity.BaseActivity
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.helpers.AuthHelper
import ru.rennovo.client.model.dto.availableBalance
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.core.utils.ext.formatCurrency

class BottomNavigator(
    private val activity: BaseActivity,
    private val bottomNavigation: BottomNavigationView,
) {
    private val dispatcher = HandlerHelper()
    private val authHelper: AuthHelper = App.component.authHelper()
    private val userRepository: AuthRepository = App.component.authRepository()
    private var bottomMenuVisible = false

    // Suppresses the item listeners while the selection is changed from code
    private var selectionInProgress = false


    /**
     * The flag is cleared right after the assignment, so only listener calls made while it runs
     * are ignored.
     */
    private fun selectStack(stackItem: StackType) {
        selectionInProgress = true
        bottomNavigation.selectedItemId = stackItem.menuItemId
        selectionInProgress = false
    }

    private fun profileTitle(authorized: Boolean): String {
        MainThreadChecker.checkOnMainThread()
        if (!authorized) {
            return activity.getString(R.string.profile_default_title)
        }
        val user = userRepository.currentUser
        // A signed-in user sees the formatted available balance. A missing user or balance falls
        // back to the default balance string.
        return user?.availableBalance?.formatCurrency() ?: activity.getString(R.string.profile_default_balance)
    }

    private fun updateBottomMenu(fragment: Fragment?, root: ViewGroup) {
        MainThreadChecker.checkOnMainThread()
        if (fragment == null) return
        // Only NavigationScreen fragments drive the menu; other fragments leave visibility and
        // selection as they were.
        if (fragment !is NavigationScreen) return
        val currentScreenEnabled = fragment.bottomMenuEnabled()
        val currentScreenStackType = fragment.stackType
        // A null or COMMON stack type leaves the current selection unchanged, but visibility is
        // still applied below.
        if (currentScreenEnabled && currentScreenStackType != null && currentScreenStackType !== StackType.COMMON) {
            selectStack(currentScreenStackType)
        }
        setBottomMenuVisible(currentScreenEnabled, true)
    }

    private fun navigateIfAuthorized(screen: Screen?): Boolean {
        MainThreadChecker.checkOnMainThread()
        if (screen == null) return false
        activity.router.navigateTo(screen)
        // The router navigates whatever the auth check says. The result, used as the
        // selected-listener's return value, is true only when checkAuthAccess returns false.
        return !authHelper.checkAuthAccess(screen)
    }

    private fun setBottomMenuVisible(visible: Boolean, animated: Boolean) {
        MainThreadChecker.checkOnMainThread()
        bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
        bottomMenuVisible = visible
    }

    fun dispatchCommand(command: Command, root: ViewGroup) {
        MainThreadChecker.checkOnMainThread()
        KeyboardUtils.hideKeyboard(activity)
        // The command itself is not inspected. Every command hides the keyboard and queues a menu
        // sync with whichever fragment is current when the sync runs.
        dispatcher.post { syncWithCurrentFragment(root) }
    }

    private fun syncWithCurrentFragment(root: ViewGroup) {
        updateBottomMenu(activity.getCurrentFragment(), root)
    }

    fun initialize(authorized: Boolean) {
        MainThreadChecker.checkOnMainThread()
        updateProfileTitle(authorized)
        // The listeners pass this navigator into companion functions, which read its private state
        // such as selectionInProgress and activity.
        bottomNavigation.setOnItemReselectedListener { item ->
            onItemReselected(this, item)
        }
        bottomNavigation.setOnItemSelectedListener { item ->
            onItemSelected(this, item)
        }
    }

    fun updateProfileTitle(authorized: Boolean) {
        MainThreadChecker.checkOnMainThread()
        // Changing the title also re-syncs menu visibility and selection with the current
        // fragment.
        bottomNavigation.menu.findItem(StackType.PROFILE.menuItemId).title = profileTitle(authorized)
        val currentFragment = activity.getCurrentFragment()
        val root = activity.findViewById<ViewGroup>(R.id.root_container)
        updateBottomMenu(currentFragment, root)
    }

    fun setOrdersBadgeCount(notification: Int) {
        MainThreadChecker.checkOnMainThread()
        // For example, 5 shows a badge reading 5, while 0 or any negative count removes the badge.
        if (notification > 0) {
            bottomNavigation.getOrCreateBadge(StackType.ORDERS.menuItemId)
                .setNumber(notification)
        } else {
            bottomNavigation.removeBadge(StackType.ORDERS.menuItemId)
        }
    }

    companion object {
        private fun onItemReselected(navigator: BottomNavigator, menuItem: MenuItem) {
            MainThreadChecker.checkOnMainThread()
            // Reselecting an item resets its stack to the item's root screen, unless the current
            // NavigationScreen handles the reselect by returning true from onReselected.
            if (navigator.selectionInProgress) return
            val stackType = StackTypeLookup.findStackTypeById(menuItem.itemId)
            // Stack types without a screen ignore reselection.
            val screen = stackType.screen ?: return
            val navigationScreen = navigator.activity.getCurrentFragment() as? NavigationScreen
            if (navigationScreen != null && navigationScreen.onReselected()) {
                return
            }
            navigator.activity.router.newRootScreen(screen)
        }

        private fun onItemSelected(navigator: BottomNavigator, menuItem: MenuItem): Boolean {
            MainThreadChecker.checkOnMainThread()
            // Returning true during selection from code keeps the item highlighted without
            // navigating.
            if (navigator.selectionInProgress) return true
            val stackType = StackTypeLookup.findStackTypeById(menuItem.itemId)
            // Opening the orders tab clears its badge before navigating.
            if (stackType === StackType.ORDERS) {
                navigator.bottomNavigation.removeBadge(menuItem.itemId)
            }
            return navigator.navigateIfAuthorized(stackType.screen)
        }
    }
}
