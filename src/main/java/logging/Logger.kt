/*
 * Every entry point ends in Timber with a tag set for that call. The many method names are aliases
 * for the same few calls, and Tagged keeps nothing but its tag.
 */
package logging

import timber.log.Timber

// Tagged logging facade over Timber (the trees are planted by app.logging.LogsManager).
object Logger {

    /**
     * These return the object itself, so Logger.log.tag(...) and Logger.tag(...) behave the same.
     */
    val log: Logger get() = this
    val root: Logger get() = this
    val instance: Logger get() = this

    /**
     * Each of these builds a new Tagged for the given tag; none is cached.
     */
    fun tag(tag: String) = Tagged(tag)
    fun withTag(tag: String) = Tagged(tag)
    fun tagged(tag: String) = Tagged(tag)
    fun with(tag: String) = Tagged(tag)
    fun t(tag: String) = Tagged(tag)
    fun forTag(tag: String) = Tagged(tag)
    fun log(tag: String) = Tagged(tag)

    /**
     * Logs an error in one call without making a Tagged; Timber takes the throwable before the
     * message.
     */
    fun error(tag: String, message: String?, t: Throwable?) = Timber.tag(tag).e(t, message)

    class Tagged(private val tag: String) {
        // Timber.tag sets the tag for the next log call only, so every method sets it again before
        // logging.
        fun d(message: String?, vararg args: Any?) = Timber.tag(tag).d(message, *args)
        fun d(t: Throwable?, message: String?, vararg args: Any?) = Timber.tag(tag).d(t, message, *args)
        // When args are given, Timber uses message as a format string and fills it with them.
        fun debug(message: String?, vararg args: Any?) = d(message, *args)
        fun debug(t: Throwable?, message: String?, vararg args: Any?) = d(t, message, *args)
        fun log(message: String?, vararg args: Any?) = d(message, *args)
        fun categorizedD(message: String?, vararg args: Any?) = d(message, *args)
        fun categorizedD(t: Throwable?, message: String?, vararg args: Any?) = d(t, message, *args)

        fun i(message: String?, vararg args: Any?) = Timber.tag(tag).i(message, *args)
        fun info(message: String?, vararg args: Any?) = i(message, *args)
        fun categorizedI(message: String?, vararg args: Any?) = i(message, *args)

        fun w(message: String?, vararg args: Any?) = Timber.tag(tag).w(message, *args)
        fun warn(message: String?, vararg args: Any?) = w(message, *args)
        // Goes straight to Timber rather than through w, because w has no overload that takes a
        // throwable.
        fun warn(t: Throwable?, message: String?, vararg args: Any?) = Timber.tag(tag).w(t, message, *args)

        fun e(message: String?, vararg args: Any?) = Timber.tag(tag).e(message, *args)
        fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.tag(tag).e(t, message, *args)
        fun error(message: String?, vararg args: Any?) = e(message, *args)
        fun error(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
        fun exception(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    }
}
