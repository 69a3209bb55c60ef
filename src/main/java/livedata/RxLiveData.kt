package livedata

import androidx.lifecycle.LiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The stream's items as LiveData: subscribed while the LiveData has active observers, with
 * [strategy] deciding which items are kept while an observer lags behind.
 */
fun <T> Observable<T>.toLiveData(strategy: BackpressureStrategy): LiveData<T> {
    val flowable = toFlowable(strategy)
    return object : LiveData<T>() {
        private var disposable: Disposable? = null

        override fun onActive() {
            disposable = flowable.subscribe({ postValue(it) }, { })
        }

        override fun onInactive() {
            disposable?.dispose()
        }
    }
}
