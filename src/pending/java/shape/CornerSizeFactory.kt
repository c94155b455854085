package shape

import unit.Density

/**
 * Class containing static constructor methods for [CornerSize].
 */
object CornerSizeFactory {
    /**
     * Represents a [CornerSize] object which is fixed and ignore the environment parameters.
     */
    private val zero: CornerSize = object : CornerSize {

        // Always returns 0 px, whatever the shape size or density.
        override fun toPx(shapeSize: Long, density: Density) = 0.0f

        override fun toString(): String {
            return "ZeroCornerSize"
        }
    }

    /**
     * Creates [CornerSize] object in [percent] unit.
     */
    fun percent(percent: Int): CornerSize = PercentCornerSize(percent.toFloat())

    /**
     * Creates [CornerSize] object in [dp] unit.
     */
    fun dp(size: Float): CornerSize = AbsoluteCornerSize(size)
}
