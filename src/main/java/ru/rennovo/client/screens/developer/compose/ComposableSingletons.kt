/*
 * Holds two composable lambdas as object fields, and the second renders the first inside
 * MaterialTheme so the text picks up theme styling.
 */
package ru.rennovo.client.screens.developer.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Composable content of the developer settings screen.
 */
internal object ComposableSingletons {
  val helloComposeLambda: @Composable () -> Unit = {
    Text("Hello Compose!")
  }

  val materialThemeLambda: @Composable () -> Unit = {
    MaterialTheme(content = helloComposeLambda)
  }
}
