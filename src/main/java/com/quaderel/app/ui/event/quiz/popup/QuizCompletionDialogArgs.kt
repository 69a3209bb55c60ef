/*
 * Parses the quiz result navigation arguments from a bundle: five required keys, optional event
 * colors and a component id.
 */
package com.quaderel.app.ui.event.quiz.popup

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * Reads the keys written by both QuizResultAction classes. The list screen writes component_id
 * and the question screen does not, so it defaults to 0.
 */
data class QuizCompletionDialogArgs(
    val quizId: Int,
    val resultId: Int,
    val correctAnswers: Int,
    val totalAnswers: Int,
    val passed: Boolean,
    val eventColors: EventColorsDomainModel?,
    val componentId: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizCompletionDialogArgs {
            // Sets the class loader so the serializable event colors can be read back with this
            // app's classes.
            bundle.classLoader = QuizCompletionDialogArgs::class.java.classLoader
            // Keys are checked in this order, so the exception names the first missing key.
            for (key in listOf("quiz_id", "result_id", "correct_answers", "total_answers", "passed")) {
                if (!bundle.containsKey(key)) {
                    throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
                }
            }
            // A missing event_colors entry gives null, and a missing component_id falls back to 0.
            return QuizCompletionDialogArgs(
                bundle.getInt("quiz_id"),
                bundle.getInt("result_id"),
                bundle.getInt("correct_answers"),
                bundle.getInt("total_answers"),
                bundle.getBoolean("passed"),
                bundle.getSerializable("event_colors") as EventColorsDomainModel?,
                bundle.getInt("component_id", 0)
            )
        }
    }
}
