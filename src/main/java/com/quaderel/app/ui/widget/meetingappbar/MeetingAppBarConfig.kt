package com.quaderel.app.ui.widget.meetingappbar

import java.io.Serializable

/**
 * What MeetingAppBar shows for one screen. buttonFlags holds one bit a control (see
 * MeetingAppBar.setupButtons); exitIconType 1 is the back arrow, 2 the close icon, others none.
 */
data class MeetingAppBarConfig(
    val visible: Boolean = true,
    val titleRes: Int = 0,
    val exitIconType: Int = 0,
    val buttonFlags: Int = 0,
    val tabsVisible: Boolean = false,
    val authorizationRequired: Boolean = false
) : Serializable
