/*
 * Runs attachment repository calls on the subscribe and observe schedulers taken from the facade.
 */
package attachment

import schedulers.SchedulersFacade
import usecase.BaseUseCase

class GetAttachmentUseCase(
    facade: SchedulersFacade,
    @JvmField val repository: AttachmentRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
