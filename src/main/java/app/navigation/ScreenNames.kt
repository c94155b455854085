/*
 * Derives a fragment name from a screen name: "homeScreen" becomes "HomeFragment", capitalized
 * under Locale.ROOT.
 */
package app.navigation

import java.util.Locale

object ScreenNames {
    fun toFragmentName(screenName: String): String = buildFragmentName(screenName)

    private fun buildFragmentName(screenName: String): String = screenName.replace("Screen", "Fragment").capitalize(Locale.ROOT)
}
