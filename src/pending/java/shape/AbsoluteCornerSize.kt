/*
 * A fixed corner radius in dp, converted to pixels through the density alone. shapeSize is
 * ignored, so every shape gets the same radius. Equality and hashing both go through Dp helpers,
 * which keeps them consistent.
 */
package shape

import unit.Density
import unit.Dp

internal class AbsoluteCornerSize(private val size: Float) : CornerSize {

    override fun toPx(shapeSize: Long, density: Density): Float {
        return density.dpToPx(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbsoluteCornerSize) return false
        return Dp.areEqual(size, other.size)
    }

    override fun hashCode(): Int {
        return Dp.hashCodeOf(size)
    }

    override fun toString(): String {
        return "CornerSize(size = $size.dp)"
    }
}
