/*
 * Navigation directions to the quiz result screen, flattening the result into plain Bundle values.
 */
package quizquestion

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.quiz.model.QuizResultDomainModel
import com.quaderel.sephora.R

/**
 * Opens the result of a submitted quiz.
 */
data class QuizResultAction(
    val quizId: Int,
    val result: QuizResultDomainModel,
    val eventColors: EventColorsDomainModel
) : NavDirections {

    override fun getActionId(): Int = R.id.quizResultFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putInt("quiz_id", quizId)
        // The result goes in as its id, correct and total answer counts and pass flag, not as one
        // object, so the target must read these four keys.
        putInt("result_id", result.id)
        putInt("correct_answers", result.correctAnswers)
        putInt("total_answers", result.totalAnswers)
        putBoolean("passed", result.passed)
        putSerializable("event_colors", eventColors)
    }
}
