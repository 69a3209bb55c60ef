/*
 * Turns a host callback and a user into a no-argument click action that passes that user's id to
 * onTitleClicked.
 */
package com.quaderel.app.ui.event.pelravan.recycler

import com.quaderel.domain.user.UserDomainModel

class PendingMeetingTitleClick(
    private val callback: PelraVanMeetingAdapter.HostCallbacks,
    private val user: UserDomainModel
) : () -> Unit {

    override fun invoke() {
        callback.onTitleClicked(user.id)
    }
}
