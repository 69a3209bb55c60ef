/*
 * Typed navigation arguments for the tab of quizzes still to answer, built by fromBundle from a
 * serialized component that must be present and non-null under the key "component".
 */
package com.quaderel.app.ui.event.quiz.uncompleted

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * component is the quiz component whose quizzes still to answer are listed.
 */
data class UncompletedQuizFragmentArgs(
    @JvmField val component: ComponentDomainModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UncompletedQuizFragmentArgs {
            // Uses this class's loader, so the component's class can be resolved when it is
            // deserialized.
            bundle.classLoader = UncompletedQuizFragmentArgs::class.java.classLoader
            // A missing key and a stored null both yield null, and either one throws
            // IllegalArgumentException.
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing or null")
            return UncompletedQuizFragmentArgs(component)
        }
    }
}
