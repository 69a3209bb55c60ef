/*
 * Looks up one stored partner by id through the partners repository; the Single is subscribed and
 * observed on this use case's schedulers.
 */
package partners

import app.agenda.PartnersRepository
import com.quaderel.domain.partners.model.PartnerDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The stored partner with the given id.
 */
class PartnerDetailsUseCase(
    schedulers: SchedulersFacade,
    private val _partnersRepository: PartnersRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun getPartnerDetails(partnerId: Int): Single<PartnerDomainModel> =
        applySchedulers(_partnersRepository.getPartnerDetails(partnerId))
}
