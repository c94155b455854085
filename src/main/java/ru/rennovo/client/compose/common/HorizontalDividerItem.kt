/*
 * Draws a 0.5 dp horizontal line in the subtle_secondary color, inset 16 dp on both sides; any
 * modifier passed in is applied before that padding.
 */
package ru.rennovo.client.compose.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.rennovo.client.R

/**
 * Горизонтальный разделитель с отступами по бокам
 */
@Composable
fun HorizontalDividerItem(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier.padding(horizontal = 16.dp),
        thickness = 0.5.dp,
        color = colorResource(R.color.subtle_secondary),
    )
}
