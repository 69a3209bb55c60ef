package app.unavailability.usecase

import app.pelravan.ActionDispatcher
import bv.Single
import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase
import io.reactivex.internal.operators.single.a_2
import pv.g_2
import app.unavailability.domainbody.AvailabilityRequest
import app.unavailability.model.PelraVanItem

/**
 * Takes no repository; only the schedulers and 2 go to BaseUseCase.
 */
class UnavailabilityListLoader(
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 2) {

	fun loadUnavailabilities(domainBody: AvailabilityRequest): Single<List<PelraVanItem>> {
		// workScheduler is attached before ActionDispatcher is added, and resultScheduler after
		// it.
		return a_2(
			g_2(domainBody)
				.j(workScheduler),
			ActionDispatcher(this, domainBody, 9)
		)
			.j(resultScheduler)
	}
}
