/*
 * A mutable on/off filter flag; value reads checked, and equality follows its current state.
 */
package selection

/**
 * An on/off filter option; its delegate writes the switch state into checked.
 */
data class FreeDeliveryToggle(var checked: Boolean) {

    val value: Boolean
        get() = checked

    companion object {
        fun of(checked: Boolean): FreeDeliveryToggle = FreeDeliveryToggle(checked)
    }
}
