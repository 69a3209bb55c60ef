package com.quaderel.app.ui.widget.rating.closed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.quaderel.domain.event.model.EventColorsDomainModel
import rating.RatingConfiguration
import rating.RatingResponse
import responseviews.ResponseView

/**
 * A closed rating question: its text and one radio button per choice. The answer is the id of
 * the checked choice; none checked gives no answer.
 */
class ClosedQuestionRatingView(context: Context) : LinearLayout(context), ResponseView {

    private val questionTextView = TextView(context)
    private val choicesGroup = RadioGroup(context)
    private var configuration: RatingConfiguration? = null
    private var sessionId: Int = 0

    init {
        orientation = VERTICAL
        addView(questionTextView)
        addView(choicesGroup)
    }

    fun bind(configuration: RatingConfiguration, sessionId: Int, eventColors: EventColorsDomainModel) {
        this.configuration = configuration
        this.sessionId = sessionId
        questionTextView.text = configuration.question
        choicesGroup.removeAllViews()
        val tint = ColorStateList.valueOf(Color.parseColor(eventColors.primaryColor))
        configuration.choices.forEach { choice ->
            choicesGroup.addView(RadioButton(context).apply {
                // The choice id is the button id, so the checked id is the answer.
                id = choice.id
                text = choice.text
                buttonTintList = tint
            })
        }
        configuration.response?.choiceIds?.firstOrNull()?.let { choicesGroup.check(it) }
    }

    override fun getResponse(): RatingResponse {
        val configuration = configuration!!
        val checkedId = choicesGroup.checkedRadioButtonId
        return RatingResponse(
            configuration.response?.id ?: 0,
            configuration.id,
            sessionId,
            if (checkedId == NO_ID) emptyList() else listOf(checkedId),
            null
        )
    }
}
