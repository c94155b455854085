/*
 * Boots the app through AppRun, prints the simple class name of the top fragment, lists every
 * shown text and saves a PNG. Nothing is asserted, so it fails only if startup, drawing or writing
 * the file throws. The NATIVE graphics mode lets the screenshot contain rendered pixels.
 */
package ru.rennovo.client

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: `mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts the program under Robolectric against the stub server, prints the texts of the screen it
 * shows and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        AppRun().start().use { run ->
            println("Screen: " + run.activity.supportFragmentManager.fragments.lastOrNull()?.javaClass?.simpleName)
            run.texts().forEach { println("  $it") }
            run.screenshot(File("target/start.png"))
            println("Screenshot: target/start.png")
        }
    }
}
