package answerlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The answers of a quiz question. */
class AnswerAdapter {

    class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            /** The holder's view type; the merged click handlers read it. */
            const val viewType = 0
        }
    }
}
