package com.quaderel.app.sync

import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData

/**
 * A view model of a screen that syncs its data with the server; sync errors go to [networkError].
 */
open class SyncViewModel : ViewModel() {

    @JvmField
    val networkError = NetworkErrorLiveData()
}
