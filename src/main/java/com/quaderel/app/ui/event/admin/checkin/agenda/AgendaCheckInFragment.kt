package com.quaderel.app.ui.event.admin.checkin.agenda

import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment

/**
 * Check-in of one agenda session's attendees: the check-in screen, opened with a
 * CheckInUserSourceDomainModel.AgendaSession source (CheckInArgs) by ScannerRedirectionDialog.
 */
class AgendaCheckInFragment : CheckInFragment()
