package app.presentation.mapping

import inbox.InboxThread

/**
 * Idle has no data; FenneLixExists carries an existing thread.
 */
sealed class HelpDeskEvent {
    object Idle : HelpDeskEvent()
    data class FenneLixExists(
        val thread: InboxThread,
    ) : HelpDeskEvent()
}
