package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * File lock with name. Uses [lockRegistry] to avoid creating lock for same name twice.
 */
class NamedFileLock(
    name: String,
    lockDir: File?,
    private val processLock: Boolean,
) {

    /**
     * Instances with the same name share one ReentrantLock, so threads in this process exclude
     * each other per name.
     */
    private val threadLock = lockRegistry.obtainLock(name) as ReentrantLock
    private val lockFile: File? =
        if (lockDir != null) File(lockDir, "$name.lck") else null
    private var lockChannel: FileChannel? = null

    /**
     * Acquires lock. Locks thread lock. If [processLock] is true — also locks file lock;
     * a failure to lock the file is ignored.
     *
     * @param processLock whether the file lock should be acquired as well
     */
    fun acquire(processLock: Boolean = this.processLock) {
        // The thread lock is taken first and stays held even if the file lock below fails.
        threadLock.lock()
        // A nested acquire on this thread already holds the file lock; locking the file again in
        // this process would throw.
        if (processLock && threadLock.holdCount == 1) {
            try {
                val lockFile = lockFile ?: throw IOException("No lock directory was provided.")
                lockFile.parentFile?.mkdirs()
                // lock() blocks until the file lock is granted. The open channel is what release()
                // closes.
                lockChannel = FileOutputStream(lockFile).channel.apply { lock() }
            } catch (e: IOException) {
                // Only the thread lock is held now. release() still unlocks it.
                lockChannel = null
            }
        }
    }

    /**
     * Releases lock. Also releases file lock if one is held.
     */
    fun release() {
        // Only the outermost release closes the channel, which frees the file lock.
        if (threadLock.holdCount == 1) try {
            lockChannel?.close()
        } catch (e: IOException) {
            // ignore.
        }
        // Runs after the channel close, the reverse of acquire. Each acquire needs one release,
        // since the lock is reentrant.
        threadLock.unlock()
    }

    /**
     * Maps locks according to their names.
     */
    private object LockRegistry {

        val locksByKey: MutableMap<String, Lock> = HashMap()

        /**
         * If requested lock name is not cached — [Lock] will be created, cached and returned.
         */
        fun obtainLock(key: String): Lock = synchronized(locksByKey) {
            // Entries are never removed, so the map grows with each distinct name.
            locksByKey.getOrPut(key) { ReentrantLock() }
        }
    }

    companion object {

        private val lockRegistry: LockRegistry =
            LockRegistry
    }
}
