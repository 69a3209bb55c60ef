package app.unavailability.usecase

import app.pelravan.ActionDispatcher
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleJust
import arguments.AvailabilityArgument as AvailabilityRequest
import pelravan.PelraVanItem

/**
 * Takes no repository; only the schedulers go to BaseUseCase.
 */
class UnavailabilityListLoader(
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

	fun loadUnavailabilities(domainBody: AvailabilityRequest): Single<List<PelraVanItem>> {
		// subscribeScheduler is attached before ActionDispatcher is added, and observeScheduler after
		// it.
		return SingleMap(
			SingleJust(domainBody)
				.subscribeOn(subscribeScheduler),
			ActionDispatcher(this, domainBody, 9)
		)
			.observeOn(observeScheduler) as Single<List<PelraVanItem>>
	}
}
