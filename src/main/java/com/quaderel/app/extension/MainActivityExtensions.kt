package com.quaderel.app.extension

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.sephora.R

/**
 * Opens the login screen from the screen of [viewTag], for an action that needs a signed-in user.
 */
fun MainActivity.openLogin(@Suppress("UNUSED_PARAMETER") viewTag: ViewTag) {
    findMainNavController().navigate(R.id.loginFragment)
}

/**
 * Asks for the camera permission for the screen of [viewTag]: [onResult] gets true at once when it
 * is already granted, otherwise the user's answer to the system dialog.
 */
fun MainActivity.requestCameraPermission(
    @Suppress("UNUSED_PARAMETER") viewTag: ViewTag,
    onResult: (Boolean) -> Unit
) {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
        onResult(true)
        return
    }
    val request = PermissionRequestFragment()
    request.onResult = onResult
    supportFragmentManager.beginTransaction().add(request, PermissionRequestFragment.TAG).commitNow()
    request.requestPermissions(arrayOf(Manifest.permission.CAMERA), PermissionRequestFragment.REQUEST_CODE)
}

/**
 * A fragment without a view that receives the answer to one permission request, hands it on and
 * removes itself.
 */
class PermissionRequestFragment : Fragment() {

    var onResult: ((Boolean) -> Unit)? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE) {
            onResult?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            onResult = null
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "permission_request_fragment"
        const val REQUEST_CODE = 8420
    }
}
