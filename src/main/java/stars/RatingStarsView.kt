package stars

import android.content.Context
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import rating.RatingConfiguration
import rating.RatingResponse
import responseviews.ResponseView

/**
 * A star rating question: its text and starsCount stars. The answer is the id of the choice at
 * the picked star (the choices are ordered from one star up); no stars picked gives no answer.
 */
class RatingStarsView(context: Context) : LinearLayout(context), ResponseView {

    private val questionTextView = TextView(context)
    private val ratingBar = RatingBar(context)
    private var configuration: RatingConfiguration? = null
    private var sessionId: Int = 0

    init {
        orientation = VERTICAL
        ratingBar.stepSize = 1f
        addView(questionTextView)
        addView(ratingBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun configure(configuration: RatingConfiguration, sessionId: Int) {
        this.configuration = configuration
        this.sessionId = sessionId
        questionTextView.text = configuration.question
        ratingBar.numStars = configuration.starsCount
        // A saved answer shows again as the star of its choice.
        val savedChoiceId = configuration.response?.choiceIds?.firstOrNull()
        val savedIndex = configuration.choices.indexOfFirst { it.id == savedChoiceId }
        ratingBar.rating = (savedIndex + 1).toFloat()
    }

    override fun getResponse(): RatingResponse {
        val configuration = configuration!!
        val stars = ratingBar.rating.toInt()
        val choiceId = if (stars > 0) configuration.choices.getOrNull(stars - 1)?.id else null
        return RatingResponse(
            configuration.response?.id ?: 0,
            configuration.id,
            sessionId,
            listOfNotNull(choiceId),
            null
        )
    }
}
