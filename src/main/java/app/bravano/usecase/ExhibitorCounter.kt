package app.bravano.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.BravanoRepository

/**
 * Declares no methods; BaseUseCase receives the subscribe and observe schedulers.
 */
class ExhibitorCounter(
	val _bravanoRepository: BravanoRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

	/** The repository under the name the merged exhibitor search reads (MultiActionListener.apply). */
	@JvmField
	val repository: BravanoRepository = _bravanoRepository
}
