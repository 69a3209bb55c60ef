package usecase

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Base of the use cases: the work subscribes on [subscribeScheduler] and its result, or its
 * error, is delivered on [observeScheduler].
 */
abstract class BaseUseCase(
    val subscribeScheduler: Scheduler,
    val observeScheduler: Scheduler
) {

    fun <T> applySchedulers(single: Single<T>): Single<T> =
        single.subscribeOn(subscribeScheduler).observeOn(observeScheduler)

    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(subscribeScheduler).observeOn(observeScheduler)

    fun <T> applySchedulers(flowable: Flowable<T>): Flowable<T> =
        flowable.subscribeOn(subscribeScheduler).observeOn(observeScheduler)

    /** The name the merged Java callers use for [applySchedulers] on a Single. */
    fun <T> schedule(single: Single<T>): Single<T> = applySchedulers(single)

    /** The schedulers under the names the merged Java functions read: work runs on the first. */
    @JvmField
    val backgroundScheduler: Scheduler = subscribeScheduler

    @JvmField
    val mainScheduler: Scheduler = observeScheduler
}
