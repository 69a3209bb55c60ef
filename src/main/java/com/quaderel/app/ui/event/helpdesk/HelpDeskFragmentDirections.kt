package com.quaderel.app.ui.event.helpdesk

import androidx.navigation.NavDirections
import directions.InboxChatDirections

class HelpDeskFragmentDirections private constructor() {
    companion object {
        /** The chat with a help-desk user: the thread threadId, or a new one (-1) with selectedUserId. */
        fun actionHelpDeskFragmentToInboxMessagesFragment(
            threadId: Int,
            threadName: String?,
            selectedUserId: String?
        ): NavDirections = InboxChatDirections(threadId, threadName, selectedUserId)
    }
}
