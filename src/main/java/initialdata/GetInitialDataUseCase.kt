package initialdata

import appdata.InitialDataRepository
import schedulers.SchedulersFacade

/**
 * Loads the data the app needs at start; [started] is set once its load is subscribed to.
 */
class GetInitialDataUseCase() {

    /** As app/wiring/SwitchProvider kind 21 builds it, from the schedulers and the initial data's repository. */
    constructor(schedulers: SchedulersFacade, repository: InitialDataRepository) : this()

    @JvmField
    var started = false
}
