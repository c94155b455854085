package fontscale

import kotlin.math.abs
import kotlin.math.sign

/**
 * Converts dimensions from scale-independent pixels to density-independent
 * pixels and vice-versa based on the user's font scale.
 */
class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray,
) : ScaleConverter {

    init {
        // binarySearch below expects both arrays sorted ascending, since each serves as the lookup
        // table in one direction. That order is not checked here.
        require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(dp: Float): Float {
        return convert(dp, /* from = */toDpValues, /* to = */fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return convert(sp, /* from = */fromSpValues, /* to = */toDpValues)
    }

    companion object {
        private fun interpolate(x: Float, xIndices: FloatArray, yIndices: FloatArray): Float {
            // The lookup uses |x| and the sign is restored at the end, so f(-x) == -f(x).
            val xRemoveSign = abs(x)
            val xSign = sign(x)
            val indexWherePlace = xIndices.binarySearch(xRemoveSign) // Find the place to insert your value

            val yNoSignResult = if (indexWherePlace >= 0) {
                // If there is an exact match
                yIndices[indexWherePlace]
            } else {
                // For example, xIndices [1, 2, 4] and x = 3: binarySearch returns -3, insertIndex
                // is 2 and leftPointIdx is 1. The value is then interpolated between 2 and 4.
                val insertIndex = -(indexWherePlace + 1) // binarySearch returns -(insertion point) - 1
                val leftPointIdx = insertIndex - 1
                // Past the last point, the value is extrapolated along the line through the
                // origin. With a last point of (100, 200), x = 150 gives 300. This branch
                // multiplies by the signed x and returns early, so the sign is not applied twice.
                if (leftPointIdx >= xIndices.size - 1) {
                    // If to the right of the boundary (end of the array)
                    val endX = xIndices.last()
                    val endY = yIndices.last()
                    return if (endX == 0f) {
                        // To prevent 0f / 0f
                        0f
                    } else {
                        (endY / endX) * x
                    }
                } else {
                    // Interpolation
                    val leftX: Float
                    val leftY: Float
                    val rightX: Float
                    val rightY: Float

                    // Below the first point, the value is interpolated from (0, 0) up to the first
                    // table entry.
                    if (leftPointIdx == -1) {
                        // If to the left of the boundary (beginning of the array)
                        leftX = 0f
                        leftY = 0f
                        rightX = xIndices[0]
                        rightY = yIndices[0]
                    } else {
                        // For center values
                        leftX = xIndices[leftPointIdx]
                        leftY = yIndices[leftPointIdx]
                        rightX = xIndices[leftPointIdx + 1]
                        rightY = yIndices[leftPointIdx + 1]
                    }

                    RangeMapper.mapRange(leftY, rightY, leftX, rightX, xRemoveSign)
                }
            }

            return xSign * yNoSignResult
        }

        /**
         * Converts dimensions between two different scales, where the values in the
         * source scale don't necessarily correspond 1-to-1 to the target scale.
         */
        private fun convert(
            sourceValue: Float,
            sourceValues: FloatArray,
            targetValues: FloatArray,
        ): Float {
            return interpolate(sourceValue, sourceValues, targetValues)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Hashes the array contents, matching equals.
     */
    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() +
            '}'
    }
}
