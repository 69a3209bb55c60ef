/*
 * Fetches taxi destinations for a component and publishes them in taxiDestinations. The request is
 * passed to addNetworkObserver together with destinationsState, ordersState, WITHOUT_OFFLINE mode
 * and the shared disposables, and its trailing callback stores the result. Only the first
 * constructor use case is kept as a field.
 */
package app.taxi2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import app.network.addNetworkObserver
import app.rest.RestDataDeleteUseCase
import app.rest.RestDataRefreshUseCase
import app.rest.RestDataSaveUseCase
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.taxi.model.TaxiDestination
import com.quaderel.domain.taxi.request.TaxiOrderRequest
import io.reactivex.disposables.CompositeDisposable

class TaxiOrderViewModel(
    private val _getTaxiDestinationsUseCase: RestDataSaveUseCase,
    _getTaxiOrdersUseCase: RestDataDeleteUseCase,
    _orderTaxiUseCase: RestDataRefreshUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val destinationsState = NetworkErrorLiveData()
    val ordersState = NetworkErrorLiveData()
    val taxiDestinations = MutableLiveData<List<TaxiDestination>>()
    val taxiOrderResult = MutableLiveData<TaxiDestination>()

    /**
     * clear disposes the current subscriptions but leaves the container able to accept new ones.
     */
    override fun onCleared() = disposables.clear()

    fun orderTaxi(component: ComponentDomainModel) {
        // The request carries the component's eventId and its id.
        _getTaxiDestinationsUseCase.execute(
            TaxiOrderRequest(
                eventId = component.eventId,
                componentId = component.id
            )
        ).addNetworkObserver(
            destinationsState,
            ordersState,
            NetworkObserverMode.WITHOUT_OFFLINE,
            disposables
        ) {
            taxiDestinations.value = it
        }
    }

    /** The destinations the order screen offers, and the one picked there. */
    val options: MutableLiveData<List<TaxiDestination>> get() = taxiDestinations
    /**
     * Returns the same instance as taxiOrderResult, so a value posted through either is seen
     * through both.
     */
    val selectedOption: MutableLiveData<TaxiDestination> get() = taxiOrderResult
    /**
     * Null until something sets taxiOrderResult, and no code in this class does.
     */
    val taxiOrder: TaxiDestination? get() = taxiOrderResult.value
}
