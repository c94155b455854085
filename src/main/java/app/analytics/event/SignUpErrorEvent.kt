package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data class SignUpErrorEvent(
    val errorDescription: String
) : AnalyticsEvent {
    override val name = "sign_up_error"
    /**
     * The getter rebuilds params from errorDescription via bundleOf on every read.
     */
    override val params: Bundle
        get() = bundleOf(
            "error_description" to errorDescription
        )
}
