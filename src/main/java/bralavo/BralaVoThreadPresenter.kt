package bralavo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import com.quaderel.domain.component.model.ComponentDomainModel
import feedentity.BralaVoInsertModelWithMeta
import feedmodel.ThreadInfo
import io.reactivex.disposables.CompositeDisposable
import matching.BusinessMatchingRepository

/**
 * Loads the threads of one feed-wall channel of [component] (CallbackDispatcher kind 3): a reload
 * reports errors without the offline state, a first load shows loading; each loaded page is posted
 * to [threadsPage].
 */
class BralaVoThreadPresenter(
    @JvmField val repository: BusinessMatchingRepository
) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    var component: ComponentDomainModel? = null

    /** The channel whose threads are loaded; null until one is chosen. */
    @JvmField
    var channel: ThreadInfo? = null

    @JvmField
    val errorLiveData = NetworkErrorLiveData()

    @JvmField
    val offlineLiveData = NetworkErrorLiveData()

    @JvmField
    val loadingLiveData = NetworkErrorLiveData()

    val threadsPage = MutableLiveData<BralaVoInsertModelWithMeta>()

    fun threadInfo(): ThreadInfo? = channel

    override fun onCleared() {
        disposables.dispose()
    }
}
