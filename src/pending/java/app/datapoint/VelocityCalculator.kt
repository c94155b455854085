/*
 * Velocity estimation helpers: a dispatcher that feeds pointer events to a tracker by one of two
 * strategies, an impulse-based velocity from sampled values and times, a least-squares polynomial
 * fit, and reuse of DataPointAtTime slots. The file-level flags useLegacyStrategy and enabled are
 * private and never reassigned here. So addPointerEvent always takes the legacy path and isEnabled
 * always returns false.
 */
package app.datapoint

import androidx.compose.ui.input.pointer.m_2
import androidx.compose.ui.input.pointer.util.a_2
import androidx.compose.ui.input.pointer.v_2
import app.preconditions.throwIllegalArgument
import geometry.Offsets
import kotlin.math.abs
import kotlin.math.sqrt

private var useLegacyStrategy = true

private var enabled = false

fun impulseVelocity(dataPoints: FloatArray, time: FloatArray, sampleCount: Int, isDataDifferential: Boolean): Float {
    return computeImpulse(dataPoints, time, sampleCount, isDataDifferential)
}

fun addDataPoint(dataPoints: Array<DataPointAtTime?>, index: Int, time: Long, dataPoint: Float) {
    insertDataPoint(dataPoints, index, time, dataPoint)
}

fun a_2.addPointerEvent(event: v_2) {
    if (useLegacyStrategy) {
        addPointerEventLegacy(this, event)
    } else {
        addPointerEventImpulse(this, event)
    }
}

// Accumulates position deltas so that the tracked position stays continuous across events.
private fun addPointerEventImpulse(velocityTracker: a_2, event: v_2) {
    if (m_2.b(event)) {
        velocityTracker.f(event.h())
        velocityTracker.e()
    }
    var curPosition = event.k()
    for (historicalChange in event.e()) {
        var distance = Offsets.minus(historicalChange.b(), curPosition)
        curPosition = historicalChange.b()
        velocityTracker.f(Offsets.plus(velocityTracker.c(), distance))
        velocityTracker.a(historicalChange.c(), velocityTracker.c())
    }
    var distance = Offsets.minus(event.h(), curPosition)
    velocityTracker.f(Offsets.plus(velocityTracker.c(), distance))
    velocityTracker.a(event.o(), velocityTracker.c())
}

private fun addPointerEventLegacy(velocityTracker: a_2, event: v_2) {
    if (m_2.b(event)) {
        velocityTracker.e()
    }
    // m_2.d(event) splits the work: samples are added only when it is false, the gap check against
    // 40 runs only when it is true, and g is called on every event.
    if (!m_2.d(event)) {
        for (historicalChange in event.e()) {
            velocityTracker.a(historicalChange.c(), historicalChange.a())
        }
        velocityTracker.a(event.o(), event.g())
    }

    if (m_2.d(event)) {
        val delta = event.o() - velocityTracker.d()
        if (delta > 40) {
            velocityTracker.e()
        }
    }
    velocityTracker.g(event.o())
}

// Sums the work between consecutive samples (newest to oldest) and converts it back to a velocity.
private fun computeImpulse(dataPoints: FloatArray, time: FloatArray, sampleCount: Int, isDataDifferential: Boolean): Float {
    var work = 0f
    var size = sampleCount
    // Needs sampleCount of at least 1, since time[sampleCount - 1] is read first; with exactly one
    // sample the loop is skipped and the result is 0.
    var endTime = time[size - 1]
    for (i in size - 1 downTo 1) {
        val startTime = time[i - 1]
        // Pairs with equal timestamps are skipped, but endTime still moves to the older sample.
        if (endTime != startTime) {
            val dt = endTime - startTime
            val vPrev = kineticEnergyToVelocity(work)
            val vCurr = if (isDataDifferential) {
                -dataPoints[i - 1]
            } else {
                dataPoints[i] - dataPoints[i - 1]
            } / dt
            work += (vCurr - vPrev) * kotlin.math.abs(vCurr)
            // Halving the first pair's v times |v| gives the kinetic energy v²/2. Example with
            // plain data [0, 2, 6] at times [0, 1, 2]: the first pair has v=4, so work is 16,
            // halved to 8. The next pair has v=2 against vPrev=4, which adds -4 and leaves 4. That
            // returns sqrt(8) ≈ 2.83.
            if (i == size - 1) {
                work *= 0.5f
            }
        }
        endTime = startTime
    }

    return kineticEnergyToVelocity(work)
}

/**
 * Inverts E = v²/2 for unit mass and keeps the sign, e.g. 8 gives 4 and -8 gives -4.
 */
private fun kineticEnergyToVelocity(kineticEnergy: Float) = kotlin.math.sign(kineticEnergy) * sqrt(2 * abs(kineticEnergy))


private fun dotProduct(a: FloatArray, other: FloatArray): Float {
    var result = 0f
    for (i in a.indices) {
        result += a[i] * other[i]
    }
    return result
}

fun isEnabled() = enabled

// Least-squares polynomial fit via Gram-Schmidt QR decomposition and back substitution.
fun polynomialFit(
    x: FloatArray,
    y: FloatArray,
    sampleCount: Int,
    requestedDegree: Int,
    coefficients: FloatArray,
): FloatArray {
    if (requestedDegree < 1) {
        throwIllegalArgument("The degree must be at positive integer")
    }
    if (sampleCount == 0) {
        throwIllegalArgument("At least one point must be provided")
    }

    // The degree is capped at sampleCount - 1, so two points with degree 2 yield a straight-line
    // fit.
    val degree = if (requestedDegree < sampleCount) {
        requestedDegree
    } else {
        sampleCount - 1
    }

    val m = degree + 1

    val d = Array(m) { FloatArray(sampleCount) }
    for (k in 0 until sampleCount) {
        d[0][k] = 1f
        for (j in 1 until m) {
            d[j][k] = d[j - 1][k] * x[k]
        }
    }
    val b = Array(m) { FloatArray(sampleCount) }
    val r = Array(m) { FloatArray(m) }
    for (i in 0 until m) {
        val bI = b[i]
        d[i].copyInto(bI, 0, 0, sampleCount)
        for (j in 0 until i) {
            val rJ = b[j]
            val dot = dotProduct(bI, rJ)
            for (k in 0 until sampleCount) {
                bI[k] -= rJ[k] * dot
            }
        }
        // The floor keeps the division finite when a column is nearly dependent on earlier ones,
        // e.g. with repeated x values.
        val norm = sqrt(dotProduct(bI, bI)).coerceAtLeast(1e-6f)
        val invNorm = 1 / norm
        for (k in 0 until sampleCount) {
            bI[k] *= invNorm
        }
        val rI = r[i]
        for (j in 0 until m) {
            rI[j] = if (j < i) 0f else dotProduct(bI, d[j])
        }
    }

    // Solves R·c = Qᵀy from the highest degree down, so every coefficients[k] with k above i is
    // already set. coefficients[i] multiplies x^i, and entries past degree are left untouched.
    for (i in degree downTo 0) {
        val bI = dotProduct(b[i], y)
        val rI = r[i]
        var kSum = bI
        for (k in degree downTo (i + 1)) {
            kSum -= rI[k] * coefficients[k]
        }
        coefficients[i] = kSum / rI[i]
    }

    return coefficients
}

private fun insertDataPoint(dataPoints: Array<DataPointAtTime?>, index: Int, time: Long, dataPoint: Float) {
    // A filled slot is updated in place; only a null slot gets a new object.
    val point = dataPoints[index]
    if (point != null) {
        point.time = time
        point.dataPoint = dataPoint
    } else {
        dataPoints[index] = DataPointAtTime(time, dataPoint)
    }
}
