/*
 * Builds the navigation action from the inbox to a thread by wrapping the thread's id and name,
 * plus an optional recipient that defaults to null.
 */
package com.quaderel.app.ui.global.inbox

import androidx.navigation.NavDirections
import app.inbox4.ActionInboxFragmentToFenneLixFragment

class InboxFragmentDirections private constructor() {
    companion object {
        fun actionInboxFragmentToFenneLixFragment(
            threadId: Int,
            threadName: String?,
            recipientId: String? = null
        ): NavDirections = ActionInboxFragmentToFenneLixFragment(threadId, threadName, recipientId)
    }
}
