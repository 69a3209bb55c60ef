package benefits

import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData

/**
 * The benefits screen's view model: a failed load is reported through networkErrorLiveData.
 */
class BenefitsViewModel : ViewModel() {

    val networkErrorLiveData = NetworkErrorLiveData()
}
