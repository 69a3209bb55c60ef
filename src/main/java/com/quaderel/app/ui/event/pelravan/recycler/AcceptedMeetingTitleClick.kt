/*
 * Turns a host callback and a user into a no-argument click action that reports that user's id.
 */
package com.quaderel.app.ui.event.pelravan.recycler

import com.quaderel.domain.user.UserDomainModel

class AcceptedMeetingTitleClick(
    private val callback: PelraVanMeetingAdapter.HostCallbacks,
    private val user: UserDomainModel
) : () -> Unit {

    override fun invoke() {
        callback.onTitleClicked(user.id)
    }
}
