package eh

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

/**
 * Opens the info popup of a photo booth component (its on-boarding dialog) with its info and the
 * event's colours.
 */
data class PrivaRioInfoDirection(
    val componentId: Int,
    val componentInfo: ComponentInfoDomainModel.PrivaRio,
    val eventColors: EventColorsDomainModel
) : NavDirections {
    override fun getActionId() = R.id.privaRioOnBoardingDialogFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("component_id", this.componentId)
        result.putSerializable("component_info", this.componentInfo)
        result.putSerializable("event_colors", this.eventColors)
        return result
    }
}
