/*
 * Resolves string resources through the held Context, either plain or with format arguments
 * substituted in the String.format manner.
 */
package ru.rennovo.client.managers

import android.content.Context
import androidx.annotation.StringRes

class ResourceProvider(private val context: Context) {
    fun getString(@StringRes resId: Int) = context.getString(resId)
    fun getFormattedString(@StringRes stringResId: Int, vararg formatArgs: Any): String {
        return context.getString(stringResId, *formatArgs)
    }
}
