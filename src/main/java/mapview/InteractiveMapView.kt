package mapview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import app.drawing.OverlayShape
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Draws the figures of an interactive map, in the order given, and hands pinches to
 * [scaleGestureListener] and taps, presses and scrolls to [gestureListener]. The figures arrive
 * through [figuresBehaviourSubject]; the view stops receiving them once it leaves the window.
 */
@SuppressLint("ViewConstructor")
class InteractiveMapView(
    context: Context,
    scaleGestureListener: ScaleGestureDetector.SimpleOnScaleGestureListener,
    gestureListener: GestureDetector.SimpleOnGestureListener
) : View(context) {

    private val scaleGestureDetector = ScaleGestureDetector(context, scaleGestureListener)
    private val gestureDetector = GestureDetector(context, gestureListener)

    private var figures: List<OverlayShape> = emptyList()

    val figuresBehaviourSubject: BehaviorSubject<List<OverlayShape>> = BehaviorSubject.create()

    val disposableFiguresObserver: Disposable = figuresBehaviourSubject.subscribe {
        figures = it
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        figures.forEach { it.draw(canvas) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        // A pinch is not also a scroll.
        if (!scaleGestureDetector.isInProgress) gestureDetector.onTouchEvent(event)
        return true
    }

    override fun onDetachedFromWindow() {
        disposableFiguresObserver.dispose()
        super.onDetachedFromWindow()
    }
}
