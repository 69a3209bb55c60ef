package livedata

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-time events: each value set is delivered once to each observer that is
 * registered when it is set, and is not delivered again on re-subscription or rotation.
 */
open class LiveEvent<T> : MutableLiveData<T>() {

    private val wrappers = mutableSetOf<PendingObserver<in T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (wrappers.any { it.observer === observer }) return
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        if (wrappers.any { it.observer === observer }) return
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        if (observer is PendingObserver<*> && wrappers.remove(observer)) {
            super.removeObserver(observer)
            return
        }
        val iterator = wrappers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer === observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        wrappers.forEach { it.pending = true }
        super.setValue(value)
    }

    /**
     * Each posted value is set on the main thread in turn. LiveData's own postValue keeps only the
     * last of the values posted before the main thread runs, so one of two events posted at once
     * (a thread check's result and a page loaded) would be lost.
     */
    override fun postValue(value: T?) {
        mainHandler.post { setValue(value) }
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun onActive() {
        super.onActive()
        startListening()
    }

    override fun onInactive() {
        super.onInactive()
        stopListening()
    }

    /** Called when the first active observer arrives, for subclasses that feed from a source. */
    protected open fun startListening() {}

    /** Called when the last active observer leaves. */
    protected open fun stopListening() {}

    /** Drops a value not yet delivered, so that observers see only values set after this. */
    @MainThread
    fun reset() {
        wrappers.forEach { it.pending = false }
    }

    private class PendingObserver<T>(val observer: Observer<T>) : Observer<T> {

        var pending = false

        override fun onChanged(value: T?) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}
