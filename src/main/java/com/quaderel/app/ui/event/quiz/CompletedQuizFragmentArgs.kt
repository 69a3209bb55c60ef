/*
 * Builds the completed-quiz list's arguments from a bundle that holds event_id and component_id as
 * ints.
 */
package com.quaderel.app.ui.event.quiz

import android.os.Bundle
import androidx.navigation.NavArgs
import quiz.LoadQuizzesDomainBody

/**
 * quiz names the event and the quiz component whose completed quizzes are listed.
 */
data class CompletedQuizFragmentArgs(
    val quiz: LoadQuizzesDomainBody
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompletedQuizFragmentArgs {
            // Both keys are required; if either is missing, parsing throws instead of reading 0.
            if (!bundle.containsKey("event_id") || !bundle.containsKey("component_id")) {
                throw IllegalArgumentException("Required arguments \"event_id\" and \"component_id\" are missing")
            }
            return CompletedQuizFragmentArgs(LoadQuizzesDomainBody(bundle.getInt("event_id"), bundle.getInt("component_id")))
        }
    }
}
