package com.quaderel.app.ui.event.info

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

/**
 * Where the event info screen leads.
 */
class EventInfoFragmentDirections private constructor() {

    private data class ActionNavigateToExitEventDialog(val componentId: Int?) : NavDirections {
        override fun getActionId(): Int = R.id.exitEventDialog

        override fun getArguments(): Bundle = Bundle().apply {
            componentId?.let { putInt("component_id", it) }
        }
    }

    companion object {
        /** The dialog that asks before the user leaves the event. */
        fun actionNavigateToExitEventDialog(componentId: Int?): NavDirections =
            ActionNavigateToExitEventDialog(componentId)
    }
}
