/*
 * Navigates to the quiz result destination, flattening one quiz result into primitive bundle
 * entries.
 */
package com.quaderel.app.ui.event.quiz

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.quiz.model.QuizResultDomainModel
import com.quaderel.sephora.R

/**
 * Opens the result of one quiz of the component.
 */
data class QuizResultAction(
    val componentId: Int,
    val result: QuizResultDomainModel,
    val eventColors: EventColorsDomainModel
) : NavDirections {

    override fun getActionId(): Int = R.id.quizResultFragment

    /**
     * QuizCompletionDialogArgs reads these keys back. result.id goes under result_id, and the
     * score goes under correct_answers and total_answers, for example 7 and 10.
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putInt("component_id", componentId)
        putInt("result_id", result.id)
        putInt("quiz_id", result.quizId)
        putInt("correct_answers", result.correctAnswers)
        putInt("total_answers", result.totalAnswers)
        putBoolean("passed", result.passed)
        putSerializable("event_colors", eventColors)
    }
}
