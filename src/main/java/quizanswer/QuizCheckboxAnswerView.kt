/*
 * Wraps an AppCompatCheckBox in a FrameLayout and reports each check change to the one registered
 * Listener, with the view's answerId. Callers set answerId, eventColors and text after
 * construction. Both select and setChecked tick the box, so they notify the listener as well.
 */
package quizanswer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * A multiple-choice answer: a check box in the event's accent colour.
 */
class QuizCheckboxAnswerView(context: Context) : FrameLayout(context), IQuizAnswer {

    interface Listener {
        fun onQuizAnswerChecked(quizAnswerDomainModel: Int, isChecked: Boolean)
    }

    private val checkBox = AppCompatCheckBox(context)

    private var listener: Listener? = null

    var answerId: Int = 0

    var eventColors: EventColorsDomainModel? = null
        set(value) {
            field = value
            // Color.parseColor throws IllegalArgumentException when accentColor is not a colour
            // string. A null value leaves the current tint as it was.
            value?.let { checkBox.buttonTintList = ColorStateList.valueOf(Color.parseColor(it.accentColor)) }
        }

    var text: CharSequence?
        get() = checkBox.text
        set(value) {
            checkBox.text = value
        }

    init {
        addView(checkBox)
        // answerId is read when the change happens, so an id set after init is still reported.
        // Changes made before a listener is set are dropped.
        checkBox.setOnCheckedChangeListener { _, isChecked -> listener?.onQuizAnswerChecked(answerId, isChecked) }
    }

    fun setOnCheckedChangeListener(listener: Listener) {
        this.listener = listener
    }

    fun setChecked() {
        checkBox.isChecked = true
    }

    fun setUnchecked() {
        checkBox.isChecked = false
    }

    override fun getQuizAnswerID(): Int = answerId

    override fun select() = setChecked()
}
