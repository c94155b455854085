/*
 * Builds a runtime-permission request for an activity and routes the outcome to per-outcome
 * callbacks. A single-permit semaphore serializes requests across all builders. Each request takes
 * the permit and returns it once the request is settled on the spot, handed to an existing
 * PermissionFragment, or that fragment has been committed. Missing permissions go to the fragment
 * found or added under one tag, and its results come back through resultListener into
 * notifyListeners. If every permission is already granted, only the accepted callback fires.
 */
package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import java.util.concurrent.Semaphore
import kotlin.jvm.JvmStatic

object PermissionRequester {
    private val requestSemaphore: Semaphore = Semaphore(1)

    @JvmStatic
    fun create(activity: FragmentActivity): PermissionBuilder = PermissionBuilder(activity)

    class PermissionBuilder(
        activity: FragmentActivity,
    ) {
        // Held weakly so a pending builder does not keep a finished activity alive; request gives
        // up if the activity has been cleared.
        private val activityRef: WeakReference<FragmentActivity> = WeakReference(activity)
        // Callbacks are held strongly: each is a wrapper that nothing else references.
        private var acceptedCallback: PermissionResultCallback? = null
        private var foreverDeniedCallback: PermissionResultCallback? = null
        private var deniedCallback: PermissionResultCallback? = null
        private var permissions: List<String> = ArrayList()
        // Passed to the fragment with each queued request, and forwards its accepted,
        // forever-denied and denied lists to this builder's callbacks.
        private val resultListener = PermissionFragment.PermissionResultListener { accepted, foreverDenied, denied ->
            notifyListeners(accepted, foreverDenied, denied)
        }

        private fun commitFragment(
            activity: FragmentActivity,
            fragment: PermissionFragment,
        ) {
            // commitNow makes the fragment findable by tag before the permit is released, so the
            // next request queues on it instead of adding a second fragment.
            activity.supportFragmentManager
                .beginTransaction()
                .add(fragment, "KotlinPermissions")
                .commitNowAllowingStateLoss()
            requestSemaphore.release()
        }

        private fun handleAccepted(permissions: List<String>) {
            notifyListeners(permissions, null, null)
        }

        private fun notifyListeners(
            accepted: List<String>?,
            foreverDenied: List<String>?,
            denied: List<String>?,
        ) {
            // Null or empty lists and unset callbacks are skipped, so an outcome with nothing in
            // it triggers no call.
            if (!accepted.isNullOrEmpty()) {
                acceptedCallback?.onPermissionsResult(accepted)
            }
            if (!foreverDenied.isNullOrEmpty()) {
                foreverDeniedCallback?.onPermissionsResult(foreverDenied)
            }
            if (!denied.isNullOrEmpty()) {
                deniedCallback?.onPermissionsResult(denied)
            }
        }

        // Returns false for the first permission reported as denied; an empty list returns true.
        private fun hasAllPermissions(
            context: Context,
            permissions: List<String>,
        ): Boolean {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
            return true
        }

        // Each call replaces the earlier accepted callback, and the builder is returned for
        // chaining.
        fun onAccepted(callback: (List<String>) -> Unit): PermissionBuilder {
            this@PermissionBuilder.acceptedCallback =
                PermissionResultCallback { result ->
                    callback(
                        result
                    )
                }
            return this
        }

        fun onForeverDenied(callback: (List<String>) -> Unit): PermissionBuilder {
            this@PermissionBuilder.foreverDeniedCallback =
                PermissionResultCallback { result ->
                    callback(
                        result
                    )
                }
            return this
        }

        fun onDenied(callback: (List<String>) -> Unit): PermissionBuilder {
            this@PermissionBuilder.deniedCallback =
                PermissionResultCallback { result ->
                    callback(
                        result
                    )
                }
            return this
        }

        fun permissions(vararg permission: String): PermissionBuilder {
            // Replaces any earlier list rather than appending to it.
            this.permissions = permission.toList()
            return this
        }

        fun request() {
            // Off the main thread, blocks the calling thread until the previous request has released
            // the permit. On the main thread it re-posts itself instead, so a queued commit can run first.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // A failed tryAcquire runs the whole request again later, including the activity
                // and permission checks.
                if (!requestSemaphore.tryAcquire()) {
                    Handler(Looper.getMainLooper()).post { request() }
                    return
                }
            } else {
                requestSemaphore.acquire()
            }
            // A cleared or finishing activity ends the request with no callback; the permit is
            // only returned.
            val activity = activityRef.get()
            if (activity != null) {
                if (activity.isFinishing) {
                    requestSemaphore.release()
                    return
                }
                // With no permissions set, handleAccepted receives an empty list and no callback
                // fires. When at least one permission is missing, the whole list is requested,
                // including those already granted.
                if (permissions.isNotEmpty() && !hasAllPermissions(activity, permissions)) {
                    val fragment = activity.supportFragmentManager.findFragmentByTag("KotlinPermissions")
                    if (fragment is PermissionFragment) {
                        // The existing fragment picks this request up on its next resume, so the
                        // permit can be returned at once.
                        fragment.enqueueRequest(resultListener, permissions)
                        requestSemaphore.release()
                    } else {
                        val permissionFragment = PermissionFragment()
                        permissionFragment.enqueueRequest(resultListener, permissions)
                        // Commits immediately. If that throws, it retries up to 3 times on a
                        // background thread, with 2 s pauses between attempts. A failure inside the
                        // UI-thread commit releases the permit instead.
                        MainThreadRunner.postWithRetry({ activity.runOnUiThread(Runnable {
                            try {
                                this.commitFragment(activity, permissionFragment)
                            } catch (e: Exception) {
                                requestSemaphore.release()
                            }
                        }) }, 3)
                    }
                } else {
                    handleAccepted(this@PermissionBuilder.permissions)
                    requestSemaphore.release()
                }
            } else {
                requestSemaphore.release()
            }
        }
    }
}
