/*
 * Forwards screens and events to AppMetrica; screens become screen_view events with a screen_name
 * attribute, and a null bundle yields null attributes.
 */
package app.analytics2

import android.os.Bundle
import io.appmetrica.analytics.AppMetrica
import ru.rennovo.core.utils.ext.toMap

internal class AppMetricaDestination : AnalyticsDestination {

    override fun trackScreen(screenName: String) {
        AppMetrica.reportEvent("screen_view", mapOf("screen_name" to screenName))
    }

    override fun trackEvent(event: String, bundle: Bundle?) {
        AppMetrica.reportEvent(event, bundle?.toMap())
    }
}
