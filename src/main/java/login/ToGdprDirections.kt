package login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import com.quaderel.sephora.R

/**
 * From the login screen to the GDPR consent screen, with the keys that signup.GdprFragmentArgs reads.
 */
data class ToGdprDirections(
    val viewTag: ViewTag?,
    val gdprSourceType: GdprSourceType
) : NavDirections {

    override fun getActionId(): Int = R.id.gdprGdprFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putSerializable("source_view_tag", viewTag)
        putSerializable("gdpr_source_type", gdprSourceType)
    }
}
