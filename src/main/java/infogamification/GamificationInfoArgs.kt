/*
 * Typed arguments of the gamification info popup, stored under the "event_colors" key. toBundle
 * and fromBundle are inverses of each other.
 */
package infogamification

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * Arguments of the gamification info popup: the event colors its button takes.
 */
data class GamificationInfoArgs(
    val colors: EventColorsDomainModel
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("event_colors", colors)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamificationInfoArgs {
            // Sets the class loader needed to deserialize the Serializable colors.
            bundle.classLoader = GamificationInfoArgs::class.java.classLoader
            // Throws IllegalArgumentException when the key is absent or holds null, so callers
            // never get arguments without colors.
            val colors = bundle.getSerializable("event_colors") as EventColorsDomainModel?
                ?: throw IllegalArgumentException("Required argument \"event_colors\" is missing or null.")
            return GamificationInfoArgs(colors)
        }
    }
}
