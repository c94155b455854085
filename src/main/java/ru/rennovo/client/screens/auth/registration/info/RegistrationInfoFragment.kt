/*
 * Shows registration information in a scrollable details layout, with no action bar title and one
 * action button. getViewBinding creates the view binding, and requireBinding reads it back after
 * super.onViewCreated has run. Pressing the button replaces this screen with the registration
 * screen instead of adding it on top.
 */
package ru.rennovo.client.screens.auth.registration.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import app.ui.binding.ScrollableDetailsBinding
import ru.rennovo.client.navigation.Screens

@Keep
class RegistrationInfoFragment : HiltRegistrationInfoBaseFragment<ScrollableDetailsBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ScrollableDetailsBinding.inflate(inflater, container, false)

    override fun updateActionBar(actionBar: ActionBar) {
        // Clears the title before the base class applies its own action bar setup.
        actionBar.setTitle(null)
        actionBar.setDisplayShowTitleEnabled(false)
        super.updateActionBar(actionBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // replaceScreen swaps out the current screen, so going back from registration does not
        // return to this info page.
        requireBinding().actionButton.setOnClickListener { router.replaceScreen(Screens.registrationScreen()) }
    }
}
