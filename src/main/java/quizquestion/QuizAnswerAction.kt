/*
 * Navigation directions to the quiz answer screen. The quiz id goes under "quiz_id" and the
 * serialised colours under "event_colors", the keys the target reads.
 */
package quizquestion

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

/**
 * Opens the answers of a submitted quiz.
 */
data class QuizAnswerAction(
    val quizId: Int,
    val eventColors: EventColorsDomainModel
) : NavDirections {

    override fun getActionId(): Int = R.id.quizAnswerFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putInt("quiz_id", quizId)
        putSerializable("event_colors", eventColors)
    }
}
