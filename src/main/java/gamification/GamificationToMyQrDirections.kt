/*
 * Navigation action to the QR popup that passes the event colors as its only argument, stored in
 * the bundle as a Serializable value.
 */
package gamification

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

/**
 * Opens the "my QR" popup of the gamification screen (GamificationQrDialogFragmentArgs).
 */
data class GamificationToMyQrDirections(
    val eventColors: EventColorsDomainModel
) : NavDirections {

    override fun getActionId(): Int = R.id.gamificationQrDialog

    override fun getArguments(): Bundle = Bundle().apply {
        // Because putSerializable takes a Serializable, EventColorsDomainModel has to implement
        // java.io.Serializable for this to compile.
        putSerializable("event_colors", eventColors)
    }
}
