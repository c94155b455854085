/*
 * Receives the list of permissions that share one request outcome.
 */
package app.permissions

fun interface PermissionResultCallback {
    fun onPermissionsResult(list: List<String>)
}
