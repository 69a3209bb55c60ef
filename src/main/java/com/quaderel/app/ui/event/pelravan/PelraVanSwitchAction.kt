package com.quaderel.app.ui.event.pelravan

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quaderel.sephora.R
import pelravan.PelraVanSessionState

/**
 * Where the empty list of accepted meetings leads: to the user's availability, from which the
 * meetings of every mode are planned (semi suggestions, free slots, strict schedules).
 */
fun PelraVanSessionState.toSwitchAction(): NavDirections =
    when (this) {
        PelraVanSessionState.Semi,
        PelraVanSessionState.Free,
        PelraVanSessionState.Error -> ActionOnlyNavDirections(R.id.action_global_availabilityFragment)
    }
