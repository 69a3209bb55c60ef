package quizanswer

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialEditText
import io.reactivex.Observable
import quiz.QuizResponseDomainModel

/**
 * An open answer: a text field whose underline takes the event's primary colour once answered.
 * The screen sets onAnswerTextChangeObservable from the field's text changes.
 */
class QuizTextAnswerView(context: Context) : FrameLayout(context), IQuizAnswer {

    private val editText: MaterialEditText

    var answerId: Int = 0

    var eventColors: EventColorsDomainModel? = null

    lateinit var onAnswerTextChangeObservable: Observable<QuizResponseDomainModel>

    init {
        LayoutInflater.from(context).inflate(R.layout.view_quiz_text_answer, this, true)
        editText = findViewById(R.id.quiz_answer_text_edit_text)
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    fun showEmptyState() {
        editText.setUnderlineColor(Color.GRAY)
    }

    fun showAnsweredState() {
        eventColors?.let { editText.setUnderlineColor(Color.parseColor(it.primaryColor)) }
    }

    fun mapToResponse(text: CharSequence): QuizResponseDomainModel = QuizResponseDomainModel(answerId, text.toString())

    /** A blank response shows the empty state, any other the answered one. */
    fun updateAnswerState(response: QuizResponseDomainModel) {
        if (response.text.isNullOrBlank()) {
            showEmptyState()
        } else {
            showAnsweredState()
        }
    }

    override fun getQuizAnswerID(): Int = answerId

    override fun select() = showAnsweredState()
}
