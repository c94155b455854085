/*
 * Holds two fixed composable lambdas, a save button label and a centered empty-list message, as
 * shared values so that callers can pass the same instance each time instead of building a new
 * lambda.
 */
package ru.rennovo.client.screens.developer.featuretoggle

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    /**
     * The RowScope receiver means this lambda can only fill a row-scoped content slot, such as a
     * Material 3 button's content.
     */
    val saveButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Сохранить"
        )
    }

    /**
     * Pads 16dp on every side and fills the full width, so the centered text lands in the middle
     * of the row.
     */
    val emptyTextContent: @Composable () -> Unit = {
        Text(
            text = "Пусто",
            modifier = Modifier
                .padding(PaddingValues(16.dp))
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}
