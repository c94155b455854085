/*
 * Builds a 24 by 24 dp filled vector icon on the first call and keeps it in a file-level variable,
 * so later calls on Icons.Filled return that same ImageVector instead of building it again.
 */
package ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons

/**
 * File-level cache shared by every Icons.Filled receiver. It has no locking, so concurrent first
 * calls may each build an icon.
 */
private var cachedIcon: ImageVector? = null

/**
 * Возвращает ImageVector для иконки Close.
 * Кэширует результат для переиспользования.
 */
fun Icons.Filled.getCloseIcon(): ImageVector {
    // The elvis operator returns the stored vector once one exists; the builder runs only while it
    // is null, and the also block below stores the result.
    return cachedIcon ?: ImageVector.Builder(
        name = "Filled.Close",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    ).apply {
        path(
            fill = SolidColor(Color.Black),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = DefaultFillType
        ) {
            // These are twelve vertices in viewport units, symmetric about the centre point (12,
            // 12); close() joins the last vertex back to the first, so the fill covers one closed
            // outline.
            moveTo(19f, 6.41f)
            lineTo(17.59f, 5f)
            lineTo(12f, 10.59f)
            lineTo(6.41f, 5f)
            lineTo(5f, 6.41f)
            lineTo(10.59f, 12f)
            lineTo(5f, 17.59f)
            lineTo(6.41f, 19f)
            lineTo(12f, 13.41f)
            lineTo(17.59f, 19f)
            lineTo(19f, 17.59f)
            lineTo(13.41f, 12f)
            close()
        }
    }.build().also {
        cachedIcon = it
    }
}
