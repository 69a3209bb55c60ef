package app.bravano.usecase

import io.reactivex.Single
import exhibitor.LoadBravanoDomainBody
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.BravanoRepository

/**
 * Loads one component's exhibitors; the base receives the subscribe and observe schedulers.
 */
class ExhibitorDetailLoader(
	val _bravanoRepository: BravanoRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

	fun execute(body: LoadBravanoDomainBody): Single<Boolean> =
		applySchedulers(_bravanoRepository.loadBravano(body))

	/** The merged callbacks' name for the exhibitors repository. */
	@JvmField
	val repository: BravanoRepository = _bravanoRepository
}
