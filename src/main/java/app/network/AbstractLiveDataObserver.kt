package app.network

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import com.quaderel.app.base.networkobserver.NetworkObserverMode

import io.reactivex.exceptions.ProtocolViolationException
import io.reactivex.internal.disposables.DisposableHelper

import io.reactivex.plugins.RxJavaPlugins

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

/**
 * An Observer that is used to handle the loading and error events that happen within or due to a background operation.
 *
 * @param _mode          Refers to a _category_ of errors that should be processed by [networkLiveData].
 *                       See [NetworkObserverMode] for all categories of errors that can be filtered out.
 */
abstract class AbstractLiveDataObserver<T>(
    networkLiveData: NetworkErrorLiveData,
    loadingScreenLiveData: NetworkErrorLiveData,
    _mode: NetworkObserverMode = NetworkObserverMode.ALL
) : SingleObserver<T>, Disposable {

    /**
     * Weak references keep this observer from holding the LiveData alive; once cleared, get()
     * returns null and the update is dropped.
     */
    protected val networkLiveData: WeakReference<NetworkErrorLiveData?> = WeakReference(networkLiveData)
    protected val loadingScreenLiveData: WeakReference<NetworkErrorLiveData?> = WeakReference(loadingScreenLiveData)
    private val disposable: AtomicReference<Disposable> = AtomicReference()
    private val mode: NetworkObserverMode = _mode

    private fun dispatchError(
        error: Throwable,
        mode: NetworkObserverMode
    ) {
        // Loading is hidden before the error is posted, so observers always see HideLoading first.
        loadingScreenLiveData.get()?.value = ScreenState.HideLoading
        networkLiveData.get()?.handleError(error, mode)
    }

    /**
     * Order is fixed: hide loading, run onResult, then dispose, so onResult runs while the
     * observer is not yet disposed.
     */
    final override fun onSuccess(t: T) {
        loadingScreenLiveData.get()?.value = ScreenState.HideLoading
        onResult(t)
        dispose()
    }

    /**
     * The error is posted to the LiveData before the onFailure hook runs.
     */
    final override fun onError(error: Throwable) {
        dispatchError(error, mode)
        onFailure(error)
        dispose()
    }

    final override fun onSubscribe(disposable: Disposable) {
        // Only the first subscription is accepted; a repeated one is disposed and reported.
        if (this.disposable.compareAndSet(null, disposable)) {
            // Loading is posted only for the first accepted subscription.
            loadingScreenLiveData.get()?.value = ScreenState.Loading
        } else {
            disposable.dispose()
            // After dispose() the reference holds DISPOSED, so a later subscription is disposed
            // without a report.
            if (this.disposable.get() !== DisposableHelper.DISPOSED) {
                val name = javaClass.name
                RxJavaPlugins.onError(
                    ProtocolViolationException(
                        "It is not allowed to subscribe with a(n) $name multiple times. " +
                            "Please create a fresh instance of $name and subscribe that to the target source instead."
                    )
                )
            }
        }
    }

    final override fun dispose() {
        // Replaces the stored disposable with the DISPOSED marker, which isDisposed checks by
        // identity.
        DisposableHelper.dispose(disposable)
    }

    final override fun isDisposed(): Boolean {
        return disposable.get() === DisposableHelper.DISPOSED
    }

    open fun onFailure(error: Throwable) {}
    open fun onResult(t: T) {}
}
