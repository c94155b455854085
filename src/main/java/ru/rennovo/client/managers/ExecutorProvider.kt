/*
 * Supplies named single-thread executors; the public one, with its thread named
 * InitializationThread, runs submitted tasks one at a time in submission order.
 */
package ru.rennovo.client.managers

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class ExecutorProvider {
    private fun createInitThread(r: Runnable): Thread {
        return Thread(r, "InitializationThread")
    }

    private fun createMiscThread(r: Runnable): Thread {
        return Thread(r, "Misc")
    }

    val initExecutor: Executor = Executors.newSingleThreadExecutor { r: Runnable -> createInitThread(r) }

    private val miscExecutor: Executor = Executors.newSingleThreadExecutor { r: Runnable -> createMiscThread(r) }
}
