package rxutils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Turns Single and Observable sources into Flowables, for callers that need a Flowable.
 */
object RxUtils {

    fun <T> fromSingle(single: Single<T>): Flowable<T> = single.toFlowable()

    fun <T> fromObservable(observable: Observable<T>, strategy: BackpressureStrategy): Flowable<T> =
        observable.toFlowable(strategy)
}
