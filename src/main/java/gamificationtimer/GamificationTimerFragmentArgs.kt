/*
 * Typed arguments of the scan timer. toBundle and fromBundle convert the user to and from the
 * "user" key of a Bundle.
 */
package gamificationtimer

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.user.UserDomainModel

/**
 * Arguments of the scan timer: the person being scanned.
 */
data class GamificationTimerFragmentArgs(
    val user: UserDomainModel
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("user", user)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamificationTimerFragmentArgs {
            // Sets the bundle's class loader so that the Serializable user can be deserialized.
            bundle.classLoader = GamificationTimerFragmentArgs::class.java.classLoader
            // A missing key and a stored null both end in IllegalArgumentException.
            val user = bundle.getSerializable("user") as UserDomainModel?
                ?: throw IllegalArgumentException("Required argument \"user\" is missing or null.")
            return GamificationTimerFragmentArgs(user)
        }
    }
}
