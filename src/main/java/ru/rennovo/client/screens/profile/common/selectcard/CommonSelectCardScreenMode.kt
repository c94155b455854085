/*
 * Two constants naming the select and view modes, with no behaviour attached.
 */
package ru.rennovo.client.screens.profile.common.selectcard

enum class CommonSelectCardScreenMode {
    MODE_SELECT,
    MODE_VIEW
}
