/*
 * Two-constant enum, DARK or LIGHT, choosing a system UI icon color.
 */
package ru.rennovo.core.utils

enum class SystemUiIconColor {
    DARK,
    LIGHT
}
