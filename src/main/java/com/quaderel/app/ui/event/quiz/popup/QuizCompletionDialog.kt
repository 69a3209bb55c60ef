/*
 * Shows a quiz result as a dialog. It reads its values from QuizCompletionDialogArgs and fills the
 * views when the base dialog calls setupListeners.
 */
package com.quaderel.app.ui.event.quiz.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.listeners.SwitchClickListener2
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import dialogs.BaseDialogFragment

/**
 * Shows the result of a submitted quiz (reached through QuizResultAction): the number of correct
 * answers out of all answers, and whether the quiz was passed.
 */
class QuizCompletionDialog : BaseDialogFragment() {

    private val args: QuizCompletionDialogArgs by navArgs()

    override val viewTag: ViewTag = ViewTag.QuizCompletionViewTag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.popup_quiz_completion, container, false)
    }

    override fun setupListeners() {
        // Only passed picks the title; the score has no effect on it.
        requireView().findViewById<TextView>(R.id.popup_quiz_completion_title_text_view).setText(
            if (args.passed) R.string.quiz_completion_passed else R.string.quiz_completion_failed
        )
        // Correct answers fill the format string's first argument and the total its second, for
        // example 7 then 10.
        requireView().findViewById<TextView>(R.id.popup_quiz_completion_score_text_view).text =
            getString(R.string.quiz_completion_score, args.correctAnswers, args.totalAnswers)
        // The close button dispatches case 14 through SwitchClickListener2.
        requireView().findViewById<View>(R.id.popup_quiz_completion_close_button)
            .setOnClickListener(SwitchClickListener2(this, 14))
    }
}
