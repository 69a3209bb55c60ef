/*
 * Carries a quiz's id, the event colors, an optional component, a title and a question count as
 * bundle arguments to the quiz details destination.
 */
package com.quaderel.app.ui.event.quiz

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

/**
 * Opens the details of one quiz.
 */
data class QuizDetailsAction(
    val quizId: Int,
    val eventColors: EventColorsDomainModel,
    val component: ComponentDomainModel? = null,
    val title: String = "",
    val questionsCount: Int = 0
) : NavDirections {

    override fun getActionId(): Int = R.id.quizDetailsFragment

    /**
     * Keys match what QuizDetailsFragment reads. With the defaults, component is stored as null,
     * title as an empty string and questions_count as 0.
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putInt("quiz_id", quizId)
        putSerializable("event_colors", eventColors)
        putSerializable("component", component)
        putString("title", title)
        putInt("questions_count", questionsCount)
    }
}
