package com.quaderel.app.ui.event.quiz.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.listeners.ClickHandler
import com.quaderel.sephora.R

/**
 * Thanks the user for a submitted survey. Its button (ClickHandler case 17) closes it and leaves
 * the survey screen it was shown over.
 */
class SurveyCompletionDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_survey_completion, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.popup_survey_completion_close_button).setOnClickListener(ClickHandler(this, 17))
    }

    fun finishSurvey() {
        findNavController().navigateUp()
        dismiss()
    }
}
