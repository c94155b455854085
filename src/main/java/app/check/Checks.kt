package app.check

/**
 * Static holder, so Java callers can use Checks.check without an instance.
 */
public object Checks {

    /**
     * Accepts a condition without acting on it.
     */
    @JvmStatic
    public fun check(condition: Boolean) {
    }
}
