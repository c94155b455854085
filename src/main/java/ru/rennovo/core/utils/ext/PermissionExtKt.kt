/*
 * True when at least one given permission is granted; calling it with no permissions throws
 * IllegalStateException.
 */
package ru.rennovo.core.utils.ext

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.hasAnyPermission(vararg permissions: String): Boolean {
    check(permissions.isNotEmpty()) { "permissions is empty" }
    return permissions.any {
        ContextCompat.checkSelfPermission(
            this,
            it,
        ) == PackageManager.PERMISSION_GRANTED
    }
}
