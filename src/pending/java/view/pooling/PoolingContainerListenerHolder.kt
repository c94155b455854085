/*
 * Keeps one view's recycle listeners in the order they were added and fires them in reverse.
 */
package view.pooling

internal class PoolingContainerListenerHolder {
    private val listeners = mutableListOf<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener) {
        // Adding does not check for duplicates, so a listener added twice fires twice.
        listeners.add(listener)
    }

    fun notifyRecycled() {
        // Most recently added listeners are notified first.
        for (index in listeners.indices.reversed()) {
            listeners[index].onRecycled()
        }
    }

    fun removeListener(listener: PoolingContainerListener) {
        // Drops only the first matching entry.
        listeners.remove(listener)
    }
}
