package app.presentation.mapping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quaderel.domain.user.UserDomainModel

import inbox.GetInboxThreadIfExistsUseCase
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import app.network.NetworkErrorLiveData
import app.user.usecase.UserByIdUseCase

class HelpDeskViewModel(
    val _getUserUseCase: UserByIdUseCase,
    val _getFenneLixIfExistsUseCase: GetInboxThreadIfExistsUseCase,
) : ViewModel() {

    /**
     * Holds every subscription started here; disposed in onCleared so none outlives the ViewModel.
     */
    val disposables = CompositeDisposable()

    val users = MutableLiveData<List<UserDomainModel>>()
    /**
     * Unlike users, each event is delivered once rather than replayed.
     */
    val events = LiveEvent<HelpDeskEvent>()

    val navigationEvents = NetworkErrorLiveData()
    val messageEvents = NetworkErrorLiveData()

    override fun onCleared() {
        disposables.dispose()
    }

}
