/*
 * Shows QuizListItem rows through ListAdapter, which diffs each submitted list with DIFF_CALLBACK
 * and rebinds only the rows that changed. Binding writes each quiz's title and answered count. It
 * decides whether the action shows from mode, the quiz's login requirement and isLoggedIn. Taps on
 * the row and on the action go to the Listener.
 */
package recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.quiz.QuizListItem
import com.quaderel.app.ui.event.quiz.uncompleted.adapter.QuizAdapterMode
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import quiz.QuizDomainModel

/**
 * The quizzes of one quiz tab: title and answered questions; in UNCOMPLETED mode each row also has
 * an action, shown only where the quiz may be answered (it needs no login, or the user is logged in).
 */
class QuizAdapter(
    val mode: QuizAdapterMode,
    val eventColors: EventColorsDomainModel?,
    val listener: Listener,
    val isLoggedIn: Boolean
) : ListAdapter<QuizListItem, QuizAdapter.QuizViewHolder>(DIFF_CALLBACK) {

    interface Listener {
        fun onQuizItemClick(quiz: QuizDomainModel)
        fun onQuizItemAction(quiz: QuizDomainModel)
    }

    class QuizViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.item_quiz_title_text_view)
        val counterTextView: TextView = itemView.findViewById(R.id.item_quiz_counter_text_view)
        val actionTextView: TextView = itemView.findViewById(R.id.item_quiz_action_text_view)
    }

    companion object {
        /**
         * Items match by quiz id and contents by QuizListItem equality. So a changed answered
         * count on the same quiz rebinds that row rather than replacing it.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuizListItem>() {
            override fun areItemsTheSame(oldItem: QuizListItem, newItem: QuizListItem): Boolean =
                oldItem.quiz.id == newItem.quiz.id

            override fun areContentsTheSame(oldItem: QuizListItem, newItem: QuizListItem): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizViewHolder =
        QuizViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_quiz, parent, false))

    override fun onBindViewHolder(holder: QuizViewHolder, position: Int) {
        val quiz = getItem(position).quiz
        holder.titleTextView.text = quiz.title
        // For example, 3 of 5 questions answered shows "3/5".
        holder.counterTextView.text = "${quiz.questionsAnswered}/${quiz.questionsTotalCount}"
        // Example: in UNCOMPLETED mode, a quiz that needs login shows the action only when
        // isLoggedIn is true, and a quiz without that need always shows it.
        if (mode == QuizAdapterMode.UNCOMPLETED && (!quiz.isLoginRequired || isLoggedIn)) {
            holder.actionTextView.visibility = View.VISIBLE
            // With null eventColors the text keeps whatever colour it had, possibly one set for an
            // earlier row in a recycled holder.
            eventColors?.let { holder.actionTextView.setTextColor(Color.parseColor(it.primaryColor)) }
            holder.actionTextView.setOnClickListener { listener.onQuizItemAction(quiz) }
        } else {
            // The action must be hidden here because a recycled holder may still show the action
            // from an earlier row.
            holder.actionTextView.visibility = View.GONE
        }
        holder.itemView.setOnClickListener { listener.onQuizItemClick(quiz) }
    }
}
