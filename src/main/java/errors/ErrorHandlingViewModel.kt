package errors

import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData

/**
 * A view model whose screen shows the errors of its loads from [networkError].
 */
open class ErrorHandlingViewModel : ViewModel() {

    @JvmField
    val networkError = NetworkErrorLiveData()
}
