package quizquestion

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment

/**
 * Feeds the touches of the answer list to the fragment's swipe detector and leaves them to the
 * list as well, so that it still scrolls.
 */
class NestedScrollTouchListener(private val fragment: QuizQuestionFragment) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        fragment.gestureDetector.onTouchEvent(event)
        return false
    }
}
