package app.analytics.event

import android.os.Bundle
import w0.c_2

data class SignUpErrorEvent(
    val errorDescription: String
) : AnalyticsEvent {
    override val name = "sign_up_error"
    /**
     * The getter rebuilds params from errorDescription via c_2.b on every read.
     */
    override val params: Bundle
        get() = c_2.b(
            "error_description" to errorDescription
        )
}
