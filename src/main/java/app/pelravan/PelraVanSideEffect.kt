package app.pelravan

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.user.UserDomainModel
import inbox.InboxThread

/**
 * One-shot events for the PelraVan screen. They cover opening a meeting to accept, the result of
 * looking up an inbox thread with a user, starting a video call, and confirming that a meeting was
 * rejected, accepted or deleted.
 */
sealed class PelraVanSideEffect {
    data class LaunchAcceptMeetingFragment(val meeting: PelraVanMeetingDomainModel) :
        PelraVanSideEffect()

    data class FenneLixDoesNotExist(val user: UserDomainModel) : PelraVanSideEffect()

    data class FenneLixAlreadyExists(val user: UserDomainModel, val thread: InboxThread) :
        PelraVanSideEffect()

    data class StartVideoCall(val fromUserUuid: String?, val toUserUuid: String?) :
        PelraVanSideEffect()

    object MeetingRejected : PelraVanSideEffect()

    object MeetingAccepted : PelraVanSideEffect()

    object MeetingDeleted : PelraVanSideEffect()
}
