package com.quaderel.app.ui.event.bralavo

import channel.ChannelItem
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.user.UserDomainModel

/**
 * What the BralaVo screens show next: the thread list (BralaVoFragment) and the form that posts
 * or edits a thread.
 */
sealed class BralaVoUIModel {

    object Loading : BralaVoUIModel()

    object Initialized : BralaVoUIModel()

    /** The cursor the next page starts from; [isEnd] when no page follows. */
    data class Cursor(val cursor: Long?, val isEnd: Boolean) : BralaVoUIModel()

    object Refreshed : BralaVoUIModel()

    object Error : BralaVoUIModel()

    object NoMore : BralaVoUIModel()

    object Done : BralaVoUIModel()

    object ThreadDeleted : BralaVoUIModel()

    /** The channels of the component, loaded with a page of threads. */
    data class Paginated(val channels: List<ChannelItem>) : BralaVoUIModel()

    /** The channel was deleted on the server and is removed from the list. */
    data class Deleted(val channel: ChannelItem) : BralaVoUIModel()

    /** The options of a thread; [isFromAnotherGroup] when the author isn't the user. */
    data class PopupOptions(
        val threadId: Int,
        val user: UserDomainModel,
        val isFromAnotherGroup: Boolean
    ) : BralaVoUIModel()

    /** The author of a thread at [position] is loaded; [isSameUser] when it is the user. */
    data class ThreadUpdate(
        val position: Int,
        val user: UserDomainModel,
        val isSameUser: Boolean
    ) : BralaVoUIModel()

    /** The signed-in user, the author of the thread being written. */
    data class Loaded(val user: UserDomainModel) : BralaVoUIModel()

    /** The image attached to the thread being written. */
    data class Attachment(val attachment: AttachmentDomainModel?) : BralaVoUIModel()

    /** The thread is stored: the form gives way to the thread. */
    object Navigate : BralaVoUIModel()
}
