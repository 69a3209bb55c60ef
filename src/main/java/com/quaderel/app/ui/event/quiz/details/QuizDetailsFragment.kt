/*
 * Shows a quiz's title and question count from its arguments. On Start, it navigates to the quiz
 * question destination with a new bundle.
 */
package com.quaderel.app.ui.event.quiz.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.quaderel.sephora.R

/**
 * The details of one quiz (QuizDetailsAction): its title and number of questions; Start opens its
 * questions.
 */
class QuizDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_quiz_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        val title = arguments.getString("title") ?: ""
        view.findViewById<TextView>(R.id.quiz_details_title_text_view).text = title
        // The count is both the plural quantity and the format value. For example, 1 picks the
        // singular form and 5 the plural, each with the number filled in.
        view.findViewById<TextView>(R.id.quiz_details_questions_text_view).text =
            resources.getQuantityString(R.plurals.quiz_details_questions, arguments.getInt("questions_count"), arguments.getInt("questions_count"))
        view.findViewById<View>(R.id.quiz_details_start_button).setOnClickListener {
            // Passes the component through unchanged, along with the same quiz_id and title, and
            // sets is_completed to false.
            findNavController().navigate(R.id.quizQuestionFragment, Bundle().apply {
                putSerializable("component", arguments.getSerializable("component"))
                putInt("quiz_id", arguments.getInt("quiz_id"))
                putString("title", title)
                putBoolean("is_completed", false)
            })
        }
    }
}
