/*
 * Delivers parameterless in-process events through LocalBroadcastManager, with the event's key as
 * the Intent action. Receivers are kept per listener, so unregister can detach all of a listener's
 * receivers at once.
 */
package ru.rennovo.client.simplebus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * In-process events: each BusEvent goes out as a local broadcast under its key and reaches the
 * listeners registered for it on the main thread.
 */
class SimpleBus(context: Context) {

    private val broadcastManager = LocalBroadcastManager.getInstance(context)
    /**
     * One listener may hold receivers for several events, and each registration adds one more.
     */
    private val receivers = mutableMapOf<OnEventReceivedListener, MutableList<BroadcastReceiver>>()

    fun send(event: BusEvent) {
        broadcastManager.sendBroadcast(Intent(event.key))
    }

    fun registerEventListener(event: BusEvent, listener: OnEventReceivedListener) {
        val receiver = object : BroadcastReceiver() {
            // The listener gets the event object given at registration, since the broadcast
            // carries only the key.
            override fun onReceive(context: Context, intent: Intent) = listener.onReceived(event)
        }
        receivers.getOrPut(listener) { mutableListOf() }.add(receiver)
        broadcastManager.registerReceiver(receiver, IntentFilter(event.key))
    }

    fun unregister(listener: OnEventReceivedListener) {
        // A listener that was never registered, or was already removed, leaves nothing to do.
        receivers.remove(listener)?.forEach(broadcastManager::unregisterReceiver)
    }
}
