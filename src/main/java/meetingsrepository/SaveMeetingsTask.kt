package meetingsrepository

import app.pelravan.db.PelraVanMeetingsWithUsersDB
import app.syveno.LoadPelraVanMeetingsDomainBody
import pelravan.data.PelraVanRepositoryImpl

/**
 * Stores the meetings fetched for [body]'s component in [repository], replacing that component's
 * earlier ones, and adds them to [meetings] for the caller.
 */
class SaveMeetingsTask(
    private val repository: PelraVanRepositoryImpl,
    private val body: LoadPelraVanMeetingsDomainBody,
    private val remoteMeetingsWithUsers: PelraVanMeetingsWithUsersDB,
    private val meetings: MutableList<Any>
) : Runnable {

    override fun run() {
        val fetched = remoteMeetingsWithUsers.meetings
        repository.meetings.onNext(repository.meetings.value!! + (body.componentId to fetched))
        meetings.addAll(fetched)
    }
}
