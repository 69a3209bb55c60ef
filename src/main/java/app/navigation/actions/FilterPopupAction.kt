package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import navargs.FilterDialogArgs

/**
 * Opens the filter dialog with the given rows; the dialog reads them back as [FilterDialogArgs].
 */
class FilterPopupAction(
    val filters: Array<FilterItem>,
    val eventColors: EventColorsDomainModel?,
    val componentId: Int,
    val source: String? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_filterDialogFragment

    override fun getArguments(): Bundle = FilterDialogArgs(filters, eventColors, componentId, source).toBundle()
}
