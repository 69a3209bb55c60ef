package app.agenda

import pelravan.data.PelraVanRepositoryImpl
import java.util.Collections
import java.util.WeakHashMap

/**
 * The meetings that the business matching repositories keep in memory, as the merged callback
 * (SwitchedCallback's default) reaches them through [PelraVanRepository.meetingDao]: a meeting
 * deleted here leaves the store of every repository that holds it.
 */
class PelraVanMeetingStore {

    private val repositories: MutableSet<PelraVanRepositoryImpl> =
        Collections.newSetFromMap(WeakHashMap<PelraVanRepositoryImpl, Boolean>())

    @Synchronized
    fun register(repository: PelraVanRepositoryImpl) {
        repositories.add(repository)
    }

    @Synchronized
    fun deleteMeeting(meetingId: Int) {
        repositories.forEach { it.removeStoredMeeting(meetingId) }
    }
}
