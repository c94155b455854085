/*
 * Holds one rotary scroll reading: vertical and horizontal pixel amounts, an uptime timestamp in
 * milliseconds and an input device id, all private and fixed at construction. Equality and hashing
 * both cover all four fields, so two events with identical readings compare equal. toString prints
 * the fields, with the device id labelled deviceId.
 */
package R

class RotaryScrollEvent(
    private val verticalScrollPixels: Float,
    private val horizontalScrollPixels: Float,
    private val uptimeMillis: Long,
    private val inputDeviceId: Int
){
    override fun equals(other: Any?): Boolean {
        return other is RotaryScrollEvent &&
                other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis &&
                other.inputDeviceId == inputDeviceId
    }

    /**
     * Folds the four field hashes with the usual multiply-by-31 step, using the same fields that
     * equals compares, so equal events always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + inputDeviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RotaryScrollEvent(" +
                "verticalScrollPixels=$verticalScrollPixels," +
                "horizontalScrollPixels=$horizontalScrollPixels," +
                "uptimeMillis=$uptimeMillis," +
                "deviceId=$inputDeviceId" +
                ")"
    }
}
