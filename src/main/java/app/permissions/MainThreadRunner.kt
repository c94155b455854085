/*
 * Runs an action on the calling thread and, if it throws, retries it on a new background thread.
 * With tryCount 3 the action runs at most four times, pausing 2 seconds after each failed retry;
 * the exception from the last attempt is dropped.
 */
package app.permissions

object MainThreadRunner {
    private fun runWithRetries(
        runnable: Runnable?,
        tryCount: Int,
    ) {
        if (runnable == null) return
        var currentCount = tryCount

        while (currentCount > 0) {
            try {
                runnable.run()
                currentCount = 0
            } catch (ex: Exception) {
                --currentCount

                try {
                    Thread.sleep(2000L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Выполняет действие сразу; при ошибке повторяет попытки в отдельном потоке
    fun postWithRetry(
        action: () -> Unit,
        tryCount: Int,
    ) {
        try {
            Runnable { action() }.run()
        } catch (_: Exception) {
            Thread { runWithRetries({ action() }, tryCount) }.start()
        }
    }
}
