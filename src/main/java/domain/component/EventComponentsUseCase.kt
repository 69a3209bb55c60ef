package domain.component

import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Wraps LoadEventComponentsUseCase with the facade's io and ui schedulers and declares no
 * operations here.
 */
class EventComponentsUseCase constructor(
    facade: SchedulersFacade,
    private val _loadEventComponentsUseCase: LoadEventComponentsUseCase
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
{
    /** The wrapped use case, under the name the merged Java functions read. */
    @JvmField
    val loadEventComponentsUseCase: LoadEventComponentsUseCase = _loadEventComponentsUseCase
}
