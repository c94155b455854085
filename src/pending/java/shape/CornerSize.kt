package shape

import unit.Density

/**
 * The interface of the size of the corner of a [CornerShape]. Use CornerSizeFactory.dp(...) or
 * CornerSizeFactory.percent(...) to create a CornerSize object.
 */
interface CornerSize {
    /**
     * shapeSize is passed on to implementations. Some of them ignore it.
     */
    fun toPx(shapeSize: Long, density: Density): Float
}
