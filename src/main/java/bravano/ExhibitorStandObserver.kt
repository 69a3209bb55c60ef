package bravano

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode

/**
 * Observes a first load of a component's exhibitors: shows and hides loading and posts a failure
 * to the error live data in the given mode.
 */
class ExhibitorStandObserver(
    errorLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Boolean>(errorLiveData, loadingLiveData, mode)
