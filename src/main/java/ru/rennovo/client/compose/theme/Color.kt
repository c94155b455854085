/*
 * Light and dark sets of the same four roles, primary, secondary, tertiary and background; each
 * light colour has a dark counterpart with the matching name.
 */
package ru.rennovo.client.compose.theme

import androidx.compose.ui.graphics.Color

// The app's brand colours (res/values/colors.xml) for AppTheme; the dark ones are lighter tints
// that stay readable on the dark background.
val PrimaryLight = Color(0xFF1D64C6)
val SecondaryLight = Color(0xFFFB8C00)
val TertiaryLight = Color(0xFF2E7D32)
val BackgroundLight = Color(0xFFF5F5F5)

val PrimaryDark = Color(0xFF9CC0F0)
val SecondaryDark = Color(0xFFFFB74D)
val TertiaryDark = Color(0xFF81C784)
val BackgroundDark = Color(0xFF121212)
