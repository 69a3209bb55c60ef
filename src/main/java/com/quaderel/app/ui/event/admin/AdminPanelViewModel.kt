package com.quaderel.app.ui.event.admin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import javax.inject.Inject

/**
 * View model of the admin panel, whose two buttons only navigate: it holds the screen state and
 * the network state that the panel observes.
 */
class AdminPanelViewModel @Inject constructor() : ViewModel() {

    val uiModel = MutableLiveData<AdminPanelUIModel>()

    val networkState = NetworkErrorLiveData()
}
