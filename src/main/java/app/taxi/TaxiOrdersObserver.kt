/*
 * Puts the fetched order list into TaxiViewModel.taxiOrders; onFailure is overridden to do
 * nothing.
 */
package app.taxi

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import orders.ListItemModel

class TaxiOrdersObserver(
    private val viewModel: TaxiViewModel,
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode,
) : AbstractLiveDataObserver<Any>(networkLiveData, errorLiveData, mode) {

    override fun onResult(response: Any) {
        // The cast checks only that the response is a List; element types are not verified.
        val data = response as List<ListItemModel>
        viewModel.taxiOrders.value = data
    }

    override fun onFailure(error: Throwable) = Unit
}
