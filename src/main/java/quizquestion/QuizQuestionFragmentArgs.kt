/*
 * Rebuilds the quiz question screen's typed arguments from a navigation Bundle.
 */
package quizquestion

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * The quiz to answer: its component, id and title, and whether it was completed before.
 */
data class QuizQuestionFragmentArgs(
    val component: ComponentDomainModel,
    val quizId: Int,
    val title: String,
    val isCompleted: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizQuestionFragmentArgs {
            // The class loader is set so the Serializable component can be deserialised from the
            // bundle.
            bundle.classLoader = QuizQuestionFragmentArgs::class.java.classLoader
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing or null")
            // getInt returns 0 for a missing key, so presence is checked explicitly. A missing or
            // null component also throws, while a missing title becomes "" and a missing
            // is_completed becomes false.
            if (!bundle.containsKey("quiz_id")) {
                throw IllegalArgumentException("Required argument \"quiz_id\" is missing")
            }
            return QuizQuestionFragmentArgs(
                component,
                bundle.getInt("quiz_id"),
                bundle.getString("title") ?: "",
                bundle.getBoolean("is_completed")
            )
        }
    }
}
