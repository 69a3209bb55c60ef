package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The two schedulers every use case runs with: work subscribes on the io pool, results are
 * observed on the Android main thread.
 */
@Singleton
class SchedulersFacade @Inject constructor() {

    fun subscribeScheduler(): Scheduler = Schedulers.io()

    fun observeScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
