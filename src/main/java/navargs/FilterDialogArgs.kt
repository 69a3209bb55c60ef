package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * Arguments of the filter dialog: the filter rows (their selection is changed in place), the
 * event's colours, the component and the screen or session the filters belong to.
 */
class FilterDialogArgs(
    @JvmField val filters: Array<FilterItem>,
    @JvmField val eventColors: EventColorsDomainModel?,
    @JvmField val componentId: Int,
    @JvmField val source: String? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("filters", filters)
        putSerializable("event_colors", eventColors)
        putInt("component_id", componentId)
        putString("source", source)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterDialogArgs {
            bundle.classLoader = FilterDialogArgs::class.java.classLoader
            @Suppress("UNCHECKED_CAST")
            val filters = (bundle.getSerializable("filters") as Array<*>?)?.map { it as FilterItem }?.toTypedArray()
                ?: throw IllegalArgumentException("Required argument \"filters\" is missing or null.")
            return FilterDialogArgs(
                filters,
                bundle.getSerializable("event_colors") as EventColorsDomainModel?,
                bundle.getInt("component_id", -1),
                bundle.getString("source")
            )
        }
    }
}
