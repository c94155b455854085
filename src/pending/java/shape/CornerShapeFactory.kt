/*
 * Builds CornerShape values from percent or dp corner sizes, passing corners in the order
 * topStart, topEnd, bottomEnd, bottomStart.
 */
package shape

object CornerShapeFactory {
    val defaultShape = percent(50)

    fun percent(percent: Int) = all(CornerSizeFactory.percent(percent))

    /**
     * Uniform shapes reuse one CornerSize instance for all four corners.
     */
    fun all(corner: CornerSize) = CornerShape(corner, corner, corner, corner)

    fun dp(size: Float) = all(CornerSizeFactory.dp(size))

    fun dpCorners(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float) = CornerShape(
        CornerSizeFactory.dp(topStart),
        CornerSizeFactory.dp(topEnd),
        CornerSizeFactory.dp(bottomEnd),
        CornerSizeFactory.dp(bottomStart)
    )
}
