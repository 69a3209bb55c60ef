package app.speakers.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import livedata.toLiveData

/**
 * The stream's items as LiveData, subscribed on the io scheduler; [initial] is the value until the
 * first item arrives.
 */
fun <T> Observable<T>.toLiveDataOnIo(initial: T): LiveData<T> =
    startWith(initial).subscribeOn(Schedulers.io()).toLiveData(BackpressureStrategy.LATEST)

/**
 * This LiveData's values, handed on again whenever [screenState] changes (a load ends or fails),
 * so the screen redraws its list with the state that goes with it.
 */
fun <T> LiveData<T>.combineWith(screenState: NetworkErrorLiveData): LiveData<T> {
    val source = this
    return MediatorLiveData<T>().apply {
        addSource(source) { value = it }
        addSource(screenState) { source.value?.let { value = it } }
    }
}

/**
 * Runs the load on the io scheduler and reports it on the main thread through [screenState]:
 * Loading while it runs, HideLoading when it ends, the error when it fails.
 */
fun <T> Single<T>.subscribeOnIoAndObserveOnMain(screenState: NetworkErrorLiveData): Disposable =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { screenState.postValue(ScreenState.Loading) }
        .subscribe(
            { screenState.value = ScreenState.HideLoading },
            {
                screenState.value = ScreenState.HideLoading
                screenState.handleError(it)
            }
        )
