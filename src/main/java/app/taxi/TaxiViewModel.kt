package app.taxi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import app.rest.RestDataDeleteUseCase
import app.rest.RestDataLoadUseCase
import com.quaderel.domain.component.model.ComponentDomainModel
import orders.ListItemModel

class TaxiViewModel(
    private val getTaxiOrdersUseCase: RestDataDeleteUseCase,
    private val cancelTaxiUseCase: RestDataLoadUseCase
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    val ordersTrigger = NetworkErrorLiveData()

    val cancelTrigger = NetworkErrorLiveData()

    val component = MutableLiveData<ComponentDomainModel>()
    /**
     * Written whole by TaxiOrdersObserver and per item by UpdateTaxiOrderObserver, which needs it
     * already non-null.
     */
    val taxiOrders = MutableLiveData<List<ListItemModel>>()

    override fun onCleared() {
        disposables.dispose()
    }
}
