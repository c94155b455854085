/*
 * Supplies an activity's intent extras as a Bundle, throwing IllegalStateException if either the
 * intent or its extras are null.
 */
package ru.rennovo.client.activity

import android.app.Activity
import android.os.Bundle

class ExtrasBundleProvider(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        val intent = activity.intent
            ?: throw IllegalStateException("Activity $activity has a null Intent")
        return intent.extras
            ?: throw IllegalStateException("Activity $activity has null extras in $intent")
    }
}
