/*
 * Replaces, by id, the matching entry of TaxiViewModel.taxiOrders with the updated order returned;
 * onFailure is overridden to do nothing.
 */
package app.taxi

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import orders.ListItemModel

class UpdateTaxiOrderObserver(
    private val viewModel: TaxiViewModel,
    private val order: ListItemModel,
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode,
) : AbstractLiveDataObserver<Any>(networkLiveData, errorLiveData, mode) {

    override fun onResult(response: Any) {
        val data = response as ListItemModel
        // Needs a loaded list containing order.id: a null list throws NullPointerException, and no
        // match gives index -1 and IndexOutOfBoundsException; ids [5, 7, 9] with order 7 replace
        // index 1.
        val items = viewModel.taxiOrders.value!!.toMutableList()
        val updateIndex = items.indexOfFirst { it.id == order.id }
        items[updateIndex] = data
        viewModel.taxiOrders.value = items
    }

    override fun onFailure(error: Throwable) = Unit

}
