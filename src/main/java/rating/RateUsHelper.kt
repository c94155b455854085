/*
 * Builds view intents for the app's store listing from its package name, trying the store app's
 * scheme first and the web listing only when no activity handles that scheme.
 */
package rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object RateUsHelper {

    /** Opens the app's page in the store app, or in the browser when no store app is installed. */
    fun rateApp(context: Context) {
        try {
            context.startActivity(storeIntent("market://details?id=" + context.packageName))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=" + context.packageName))
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an activity.
     */
    private fun storeIntent(url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
