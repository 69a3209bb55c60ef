/*
 * Reads a partner's stored contact persons through the partners repository; the Single is
 * subscribed and observed on this use case's schedulers.
 */
package partners

import app.agenda.PartnersRepository
import com.quaderel.domain.common.IPerson
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The stored contact persons of a partner, in their order.
 */
class GetPartnersUseCase(
    schedulers: SchedulersFacade,
    private val _partnersRepository: PartnersRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun getContactPersons(partnerId: Int): Single<List<IPerson>> =
        applySchedulers(_partnersRepository.getContactPersons(partnerId))
}
