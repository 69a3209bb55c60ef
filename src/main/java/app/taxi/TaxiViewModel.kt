package app.taxi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import app.rest.RestDataDeleteUseCase
import app.rest.RestDataLoadUseCase
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.model.ComponentDomainModel
import orders.ListItemModel
import taxirequest.TaxiListItemsRequest
import taxirequest.TaxiOrderRequest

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

    /** Fetches the orders of the component into taxiOrders; errors go to ordersTrigger. */
    fun getOrders(component: ComponentDomainModel) {
        this.component.value = component
        val observer = TaxiOrdersObserver(this, ordersTrigger, ordersTrigger, NetworkObserverMode.ALL)
        getTaxiOrdersUseCase.execute(TaxiListItemsRequest(component.eventId, component.id)).subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Cancels the order of the component that getOrders last fetched; the updated order replaces
     * it in taxiOrders. The progress overlay follows cancelTrigger, errors go to ordersTrigger.
     */
    fun cancelTaxiOrder(order: ListItemModel) {
        val component = component.value ?: return
        val observer = UpdateTaxiOrderObserver(this, order, ordersTrigger, cancelTrigger, NetworkObserverMode.ALL)
        cancelTaxiUseCase.execute(TaxiOrderRequest(component.eventId, component.id, order.id)).subscribe(observer)
        disposables.add(observer)
    }
}
