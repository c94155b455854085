package fontscale

/**
 * An object to convert between two scales.
 */
interface ScaleConverter {
    /**
     * Convert from one scale to the other.
     *
     * @param dp The dimension in the DP scale.
     * @return The dimension in the SP scale.
     */
    fun convertDpToSp(dp: Float): Float

    /**
     * Convert from the other scale to this one.
     *
     * @param sp The dimension in the SP scale.
     * @return The dimension in the DP scale.
     */
    fun convertSpToDp(sp: Float): Float
}
