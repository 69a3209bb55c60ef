package actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.app.model.sort.SortItem
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

/**
 * Opens the sort dialog of a session's discussion with its [sortItems]; [componentId] and
 * [sessionId] name the list being sorted.
 */
data class ActionToSessionDiscussionSort(
    val sortItems: Array<SortItem>,
    val eventColors: EventColorsDomainModel,
    val componentId: Int,
    val sessionId: String
) : NavDirections {
    override fun getActionId(): Int = R.id.sortDialogFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putSerializable("sort_items", sortItems)
        putSerializable("event_colors", eventColors)
        putInt("component_id", componentId)
        putString("session_id", sessionId)
    }
}
