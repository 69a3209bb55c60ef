package app.presentation.mapping

import inbox.InboxThread

/**
 * Idle has no data; FenneLixAlreadyExists carries an existing thread.
 */
sealed class HelpDeskEvent {
    object Idle : HelpDeskEvent()
    data class FenneLixAlreadyExists(
        val thread: InboxThread,
    ) : HelpDeskEvent()
}
