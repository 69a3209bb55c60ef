package mapview

import android.graphics.Matrix
import androidx.lifecycle.MutableLiveData
import app.drawing.OverlayShape

/**
 * The zoom and pan state of an interactive map: the current zoom and the smallest one, the matrix
 * that takes the figures from their laid-out place to the screen, and the figures it applies to.
 * performanceTracker keeps how long each transform took.
 */
class MapTransformer(
    @JvmField var minZoom: Float = 1f
) {
    @JvmField
    var zoom: Float = minZoom

    @JvmField
    val transformMatrix: Matrix = Matrix()

    @JvmField
    val shapesLiveData: MutableLiveData<List<OverlayShape>> = MutableLiveData()

    @JvmField
    val performanceTracker: PerformanceTracker = PerformanceTracker()
}

/** Durations (nanoseconds) recorded under a label, the last one and their total and count. */
class PerformanceTracker {
    private val totals = HashMap<String, Long>()
    private val counts = HashMap<String, Int>()
    private val last = HashMap<String, Long>()

    fun record(label: String, startNanos: Long, endNanos: Long) {
        val duration = endNanos - startNanos
        last[label] = duration
        totals[label] = (totals[label] ?: 0L) + duration
        counts[label] = (counts[label] ?: 0) + 1
    }
}
