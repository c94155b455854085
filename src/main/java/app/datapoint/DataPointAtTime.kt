/*
 * Mutable value-at-time sample, so insertDataPoint can overwrite existing array slots instead of
 * allocating new ones.
 */
package app.datapoint

data class DataPointAtTime(
    var time: Long,
    var dataPoint: Float,
)
