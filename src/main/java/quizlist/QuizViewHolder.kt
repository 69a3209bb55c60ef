package quizlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A quiz row of [QuizAdapter]. */
class QuizViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val defaultInt = 0
    }
}
