/*
 * Models the map screen as one of three states: loading, error, or success. The success state
 * carries the address text, button states, an optional camera position and an animation flag. The
 * two object states compare and hash by type rather than by identity, and each prints a short
 * fixed name.
 */
package ru.rennovo.client.screens.mylocation.map

import ru.rennovo.client.screens.common.map.model.CameraPos

sealed class MapState {

    object LoadingState : MapState() {
        /**
         * Any LoadingState counts as equal, not only this reference; the fixed value in hashCode
         * keeps equal objects hashing the same.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is LoadingState
        }

        override fun hashCode(): Int {
            return -516961000
        }

        override fun toString(): String {
            return "Loading"
        }
    }

    object ErrorState : MapState() {
        /**
         * Uses the same type-based equality as LoadingState, paired with its own fixed hash.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is ErrorState
        }

        override fun hashCode(): Int {
            return 1780810980
        }

        override fun toString(): String {
            return "Error"
        }
    }

    /**
     * The defaults give empty address strings, the apply button off, the location button DISABLED,
     * no camera position and no animation.
     */
    data class Success(
        val address: String = "",
        val addressCity: String = "",
        val applyButtonEnabled: Boolean = false,
        val locationButtonState: MyLocationViewState.LocationButtonState = MyLocationViewState.LocationButtonState.DISABLED,
        val cameraPos: CameraPos? = null,
        val animateCamera: Boolean = false,
    ) : MapState() {
        /**
         * Lists every constructor property in declaration order.
         */
        override fun toString(): String {
            return "Success(" +
                    "address=$address, " +
                    "addressCity=$addressCity, " +
                    "applyButtonEnabled=$applyButtonEnabled, " +
                    "locationButtonState=$locationButtonState, " +
                    "cameraPos=$cameraPos, " +
                    "animateCamera=$animateCamera" +
                    ")"
        }
    }
}
