/*
 * Shows the moderation notice as a dialog in the event's colors, which come from its navigation
 * arguments. onViewCreated tints the OK button, sets its text color and hands its clicks to a
 * ClickHandler. closeDialog pops the back stack up to and including the add-question destination,
 * so the dialog and that screen leave together.
 */
package com.quaderel.app.ui.event.agenda.session.discussion.question

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.discussion.nav.AddDiscussionQuestionModerationDialogArgs
import app.listeners.ClickHandler
import com.google.android.material.button.MaterialButton
import com.quaderel.sephora.R

/**
 * Tells the user that the question just sent waits for a moderator. Its button (ClickHandler case
 * 5) closes it and leaves the add-question screen too, back to the session's discussion.
 */
class AddDiscussionQuestionModerationDialog : DialogFragment() {

    /**
     * Read lazily from the fragment's arguments, so it is only valid once they are set, which is
     * the case by onViewCreated.
     */
    private val navArgs by navArgs<AddDiscussionQuestionModerationDialogArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_discussion_question_moderation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view.findViewById<MaterialButton>(R.id.discussion_question_moderation_ok_button)) {
            // Color.parseColor throws IllegalArgumentException on a string it can't parse.
            backgroundTintList = ColorStateList.valueOf(Color.parseColor(navArgs.eventColors.primaryColor))
            setTextColor(Color.parseColor(navArgs.eventColors.secondaryColor))
            setOnClickListener(ClickHandler(this@AddDiscussionQuestionModerationDialog, 5))
        }
    }

    fun closeDialog() {
        // inclusive = true removes addDiscussionQuestionFragment along with everything above it.
        // If that destination isn't on the back stack, nothing is popped.
        findNavController().popBackStack(R.id.addDiscussionQuestionFragment, true)
    }
}
