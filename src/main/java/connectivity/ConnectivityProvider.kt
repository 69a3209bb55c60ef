/*
 * Answers NetworkChecker from the system's currently active network.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import app.network.NetworkChecker

class ConnectivityProvider(private val context: Context) : NetworkChecker {

    override fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // False when there is no active network or when it is not connected.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
