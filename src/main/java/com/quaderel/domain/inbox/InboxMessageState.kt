package com.quaderel.domain.inbox

/**
 * A message is PENDING while it is being sent, then SENT or NOT_SENT.
 */
enum class InboxMessageState {
    PENDING,
    SENT,
    NOT_SENT
}
