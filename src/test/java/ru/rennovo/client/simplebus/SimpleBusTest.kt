/*
 * Checks SimpleBus delivery with a bare Application. A listener registered for two event types
 * receives only those two, in the order they were sent, and receives nothing after it is
 * unregistered.
 */
package ru.rennovo.client.simplebus

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimpleBusTest {

    @Test
    fun listenerGetsTheEventsItRegisteredForUntilUnregistered() {
        val bus = SimpleBus(RuntimeEnvironment.getApplication())
        val received = mutableListOf<BusEvent>()
        val listener = object : OnEventReceivedListener {
            override fun onReceived(event: BusEvent) { received += event }
        }
        bus.registerEventListener(BusEvent.EVENT_LOGOUT, listener)
        bus.registerEventListener(BusEvent.EVENT_REFRESH_BALANCE, listener)

        bus.send(BusEvent.EVENT_LOGOUT)
        // The listener never registered for this type, so it must not appear in the list.
        bus.send(BusEvent.EVENT_TRANSACTION_FAILED)
        bus.send(BusEvent.EVENT_REFRESH_BALANCE)
        // Any delivery the bus posted to the main looper runs here, before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(BusEvent.EVENT_LOGOUT, BusEvent.EVENT_REFRESH_BALANCE), received)

        bus.unregister(listener)
        // After unregister, even a type the listener had registered for leaves the count at 2.
        bus.send(BusEvent.EVENT_LOGOUT)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, received.size)
    }
}
