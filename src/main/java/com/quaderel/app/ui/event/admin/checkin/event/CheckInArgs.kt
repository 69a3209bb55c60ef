package com.quaderel.app.ui.event.admin.checkin.event

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel

/**
 * Arguments of the check-in screen: the event or agenda session whose users are checked in (the
 * key ActionAdminPanelToCheckIn writes).
 */
data class CheckInArgs(
    val source: CheckInUserSourceDomainModel
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("source", source)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckInArgs {
            bundle.classLoader = CheckInArgs::class.java.classLoader
            val source = bundle.getSerializable("source") as CheckInUserSourceDomainModel?
                ?: throw IllegalArgumentException("Required argument \"source\" is missing or null.")
            return CheckInArgs(source)
        }
    }
}
