/*
 * Headless fragment that runs queued runtime-permission requests one at a time and reports each
 * result to that request's listener. enqueueRequest only queues a request. onResume starts the
 * next one when none is in flight, and removes the fragment once the queue is empty.
 * onRequestPermissionsResult sorts the outcome and clears the in-flight flag, so the next queued
 * request waits for the following resume.
 */
package app.permissions

import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.fragment.app.Fragment
import java.util.concurrent.ConcurrentLinkedQueue

class PermissionFragment : Fragment() {
    private companion object {
        internal const val PERMISSION_REQUEST: Int = 23000
    }

    private val pendingRequests = ConcurrentLinkedQueue<PermissionHolder>()
    private var requestInProgress = false
    private var requestedPermissions: MutableList<String> = mutableListOf()
    private var listener: PermissionResultListener? = null

    init {
        // Retained across configuration changes, so the queue and in-flight state survive activity
        // recreation.
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()
        processNextRequest()
    }

    fun enqueueRequest(
        listener: PermissionResultListener,
        permissions: List<String>,
    ) {
        pendingRequests.add(PermissionHolder(permissions, listener))
    }

    private fun processNextRequest() {
        if (!requestInProgress) {
            val next = pendingRequests.poll()
            if (next != null) {
                requestInProgress = true
                listener = next.getListener()
                requestedPermissions = mutableListOf<String>().apply { addAll(next.getPermissions()) }
                launchPermissionRequest()
            } else {
                if (!requestInProgress) {
                    removeFragment()
                }
            }
        }
    }

    private fun launchPermissionRequest() {
        requestPermissions(requestedPermissions.toTypedArray(), PERMISSION_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Results with a different request code or with empty arrays reach no listener, but they
        // still clear the in-flight flag below.
        if (requestCode == PERMISSION_REQUEST && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            val accepted = mutableListOf<String>()
            val foreverDenied = mutableListOf<String>()
            val denied = mutableListOf<String>()
            permissions.forEachIndexed { index, permission ->
                when {
                    grantResults[index] == PERMISSION_GRANTED -> accepted.add(permission)
                    // A refused permission that may still show a rationale can be asked for again
                    // and counts as denied; one that may not counts as forever denied.
                    shouldShowRequestPermissionRationale(permission) -> denied.add(permission)
                    else -> foreverDenied.add(permission)
                }
            }
            listener?.onResult(accepted, foreverDenied, denied)
        }
        requestInProgress = false
    }

    private fun removeFragment() {
        try {
            // Does nothing when the fragment is detached, since fragmentManager is then null;
            // allowing state loss lets the removal run after the host has saved its state.
            fragmentManager?.beginTransaction()?.remove(this@PermissionFragment)?.commitAllowingStateLoss()
        } catch (_: Throwable) {
        }
    }

    fun interface PermissionResultListener {
        fun onResult(
            accepted: List<String>,
            foreverDenied: List<String>,
            denied: List<String>,
        )
    }

    private data class PermissionHolder(
        private val permissions: List<String>,
        private val listener: PermissionResultListener,
    ) {
        fun getPermissions(): List<String> = permissions

        fun getListener(): PermissionResultListener = listener
    }
}
