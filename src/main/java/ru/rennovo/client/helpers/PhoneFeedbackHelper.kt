/*
 * Two support actions, dialing a fixed number and pushing the feedback screen; both return true
 * unconditionally.
 */
package ru.rennovo.client.helpers

import android.content.Context
import dialer.dial
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.navigation.Screens

object PhoneFeedbackHelper {

    fun callSupport(context: Context): Boolean {
        dial(context, "+70000000000")
        return true
    }

    fun openFeedback(router: Router): Boolean {
        router.navigateTo(Screens.feedbackScreen())
        return true
    }
}
