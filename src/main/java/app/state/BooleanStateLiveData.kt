package app.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Whether the device has a network connection; true again once the connection returns.
 */
class BooleanStateLiveData(context: Context) : LiveData<Boolean>() {

    private val _connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val _networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        override fun onLost(network: Network) {
            postValue(false)
        }
    }

    override fun onActive() {
        // As the platform does on registering, the current state comes first.
        @Suppress("DEPRECATION")
        postValue(_connectivityManager.activeNetworkInfo?.isConnected == true)
        _connectivityManager.registerDefaultNetworkCallback(_networkCallback)
    }

    override fun onInactive() {
        _connectivityManager.unregisterNetworkCallback(_networkCallback)
    }
}
