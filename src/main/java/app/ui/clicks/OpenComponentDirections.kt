package app.ui.clicks

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R

/**
 * From the admin panel to the scanner that opens a component's check-in.
 */
data class OpenComponentDirections(
    val component: ComponentDomainModel
) : NavDirections {
    override fun getActionId(): Int = R.id.action_adminPanelFragment_to_scannerRedirectionDialog

    override fun getArguments(): Bundle = Bundle().apply {
        putSerializable("component", component)
    }
}
