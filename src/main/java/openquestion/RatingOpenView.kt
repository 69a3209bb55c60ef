/*
 * Shows one open rating question as a vertical stack: the question text above a full-width comment
 * field. The typed comment becomes a rating response. configure must run before getResponse, which
 * reads the stored configuration and session id.
 */
package openquestion

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.quaderel.domain.event.model.EventColorsDomainModel
import rating.RatingConfiguration
import rating.RatingResponse
import responseviews.ResponseView

/**
 * An open rating question: its text and a field for the comment, which is the answer.
 */
class RatingOpenView(context: Context) : LinearLayout(context), ResponseView {

    private val questionTextView = TextView(context)
    private val commentEditText = EditText(context)
    private var configuration: RatingConfiguration? = null
    private var sessionId: Int = 0

    init {
        orientation = VERTICAL
        addView(questionTextView)
        addView(commentEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Color.parseColor throws on a primary color it cannot parse. Without an earlier response, the
     * field starts empty.
     */
    fun configure(configuration: RatingConfiguration, sessionId: Int, eventColors: EventColorsDomainModel) {
        this.configuration = configuration
        this.sessionId = sessionId
        questionTextView.text = configuration.question
        commentEditText.backgroundTintList = ColorStateList.valueOf(Color.parseColor(eventColors.primaryColor))
        commentEditText.setText(configuration.response?.comment)
    }

    /**
     * Reuses the earlier response's id, or 0 when there is none. The fourth argument is null, and
     * the comment is whatever the field holds at this moment, possibly empty.
     */
    override fun getResponse(): RatingResponse {
        val configuration = configuration!!
        return RatingResponse(
            configuration.response?.id ?: 0,
            configuration.id,
            sessionId,
            null,
            commentEditText.text.toString()
        )
    }
}
