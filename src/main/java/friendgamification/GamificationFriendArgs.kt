/*
 * Packs the popup's two arguments into a Bundle as serializables and reads them back; toBundle and
 * fromBundle must use the same keys, and reading fails fast when either value is absent.
 */
package friendgamification

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel

/**
 * Arguments of the gamification friend popup: the event colors and the user it shows.
 */
data class GamificationFriendArgs(
    val colors: EventColorsDomainModel,
    val user: UserDomainModel
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("event_colors", colors)
        putSerializable("user", user)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamificationFriendArgs {
            // Set before reading, so that the serialized domain models are resolved with this
            // class's loader.
            bundle.classLoader = GamificationFriendArgs::class.java.classLoader
            // A missing key and a stored null both give null here, so both throw.
            val colors = bundle.getSerializable("event_colors") as EventColorsDomainModel?
                ?: throw IllegalArgumentException("Required argument \"event_colors\" is missing or null.")
            val user = bundle.getSerializable("user") as UserDomainModel?
                ?: throw IllegalArgumentException("Required argument \"user\" is missing or null.")
            return GamificationFriendArgs(colors, user)
        }
    }
}
