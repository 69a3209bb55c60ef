package quizquestion

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment

/**
 * Feeds the touches of the screen to the fragment's swipe detector.
 */
class RootTouchListener(private val fragment: QuizQuestionFragment) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean =
        fragment.gestureDetector.onTouchEvent(event)
}
