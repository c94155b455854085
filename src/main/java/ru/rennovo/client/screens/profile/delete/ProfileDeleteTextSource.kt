/*
 * A side effect type whose text method returns no value.
 */
package ru.rennovo.client.screens.profile.delete

import mvi.SideEffect

class ProfileDeleteTextSource : SideEffect {

    fun text(): String {
        throw NullPointerException()
    }
}
