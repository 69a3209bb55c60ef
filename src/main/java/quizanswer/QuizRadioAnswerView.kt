/*
 * A single-choice answer view that initView fills from the answer, its stored response and the
 * event colours. Every check change goes to the single Listener with the answer id, including
 * changes made by initView and select.
 */
package quizanswer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatRadioButton
import com.quaderel.domain.event.model.EventColorsDomainModel
import quiz.QuizAnswerDomainModel
import quiz.QuizResponseDomainModel

/**
 * A single-choice answer: a radio button in the event's accent colour, checked when the answer
 * has a stored response.
 */
class QuizRadioAnswerView(context: Context) : FrameLayout(context), IQuizAnswer {

    interface Listener {
        fun onQuizAnswerChecked(quizAnswerDomainModel: Int, isChecked: Boolean)
    }

    private val radioButton = AppCompatRadioButton(context)

    private var answerId: Int = 0

    private var listener: Listener? = null

    init {
        addView(radioButton)
        // The lambda reads answerId at call time, so it reports the id that initView stored last.
        radioButton.setOnCheckedChangeListener { _, isChecked -> listener?.onQuizAnswerChecked(answerId, isChecked) }
    }

    fun setOnCheckedChangeListener(listener: Listener) {
        this.listener = listener
    }

    fun initView(answer: QuizAnswerDomainModel, response: QuizResponseDomainModel?, eventColors: EventColorsDomainModel) {
        answerId = answer.id
        radioButton.text = answer.text
        radioButton.buttonTintList = ColorStateList.valueOf(Color.parseColor(eventColors.accentColor))
        // Any non-null response counts as checked. If a listener is already set and this flips the
        // state, the listener is notified here too.
        radioButton.isChecked = response != null
    }

    override fun getQuizAnswerID(): Int = answerId

    override fun select() {
        radioButton.isChecked = true
    }
}
