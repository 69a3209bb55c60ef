/*
 * Looks up an existing inbox thread, either by one user or by a list of user ids. The repository's
 * Single runs on the schedulers of the base use case.
 */
package inbox

import app.agenda.InboxRepository
import com.quaderel.domain.user.UserDomainModel
import common.Optional
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The inbox thread with the given user, when one exists (inbox/check_threads).
 */
class GetInboxThreadIfExistsUseCase(
    @JvmField val repository: InboxRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(user: UserDomainModel): Single<Optional<InboxThread>> =
        applySchedulers(repository.getInboxThreadIfExists(user))

    /**
     * Does the same lookup for a list of participant ids. An empty Optional means there is no
     * thread yet.
     */
    fun execute(userIds: List<String>): Single<Optional<InboxThread>> =
        applySchedulers(repository.getInboxThreadIfExists(userIds))
}
