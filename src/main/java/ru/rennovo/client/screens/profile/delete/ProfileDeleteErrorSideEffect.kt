/*
 * The text is private and read through text().
 */
package ru.rennovo.client.screens.profile.delete

import mvi.SideEffect

/** An error text to show. */
class ProfileDeleteErrorSideEffect(private val message: String) : SideEffect {
    fun text(): String = message
}
