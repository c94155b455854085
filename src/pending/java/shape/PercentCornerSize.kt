/*
 * A corner radius given as a percentage of the shape's smaller dimension. The percentage is
 * checked at construction, and equality and hashing both use the float value.
 */
package shape

import geometry.Size
import precondition.Preconditions
import unit.Density

internal class PercentCornerSize(private val percent: Float) : CornerSize {

    /**
     * The range is inclusive: 0 and 100 pass, while -1 or 100.5 reach Preconditions.fail.
     */
    init {
        if (percent < 0f || percent > 100f)
            Preconditions.fail("The percent should be in the range of [0, 100]")
    }

    /**
     * Example: if Size.minDimension returns 200 and percent is 25, the result is 200 * 0.25 = 50
     * px; density is not used.
     */
    override fun toPx(shapeSize: Long, density: Density): Float {
        return Size.minDimension(shapeSize) * (percent / 100f)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false

        return percent.compareTo(other.percent) == 0
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
