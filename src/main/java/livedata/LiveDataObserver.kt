package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Java-style entry point for [observe]: observes [liveData] for the owner's lifetime and hands
 * each non-null value to [body].
 */
object LiveDataObserver {

    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) {
        owner.observe(liveData, body)
    }
}
