package rxutils

import androidx.lifecycle.LiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Turns Single and Observable sources into LiveData for the view models: the source is
 * subscribed while the LiveData has active observers, and each item is posted as its value.
 */
object RxUtils {

    fun <T> fromSingle(single: Single<T>): LiveData<T> = fromFlowable(single.toFlowable())

    fun <T> fromObservable(observable: Observable<T>, strategy: BackpressureStrategy): LiveData<T> =
        fromFlowable(observable.toFlowable(strategy))

    private fun <T> fromFlowable(flowable: Flowable<T>): LiveData<T> = object : LiveData<T>() {
        private var subscription: Disposable? = null

        override fun onActive() {
            subscription = flowable.subscribe({ postValue(it) }, { })
        }

        override fun onInactive() {
            subscription?.dispose()
            subscription = null
        }
    }
}
