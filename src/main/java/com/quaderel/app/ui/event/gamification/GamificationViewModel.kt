package com.quaderel.app.ui.event.gamification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.dao2.CheckinDao
import app.network.NetworkErrorLiveData

/**
 * View model of the gamification screen: holds the screen's arguments and tells, through
 * [checkinDao], whether the user is checked in to the component.
 */
class GamificationViewModel(
    @JvmField val checkinDao: CheckinDao
) : ViewModel() {

    lateinit var _args: GamificationArgs

    val gamificationUiModel = MutableLiveData<GamificationUIModel>()
    val networkState = NetworkErrorLiveData()

    fun setArgs(args: GamificationArgs) {
        _args = args
        gamificationUiModel.value = GamificationUIModel.Ready(args.component)
    }
}
