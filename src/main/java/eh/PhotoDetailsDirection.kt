package eh

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R

/**
 * Opens one photo of the photo booth full screen, under the keys that PhotoFragmentArgs reads
 * ([imageSelectedIndex] goes in as the photo's id).
 */
data class PhotoDetailsDirection(
    val component: ComponentDomainModel,
    val imageSelectedIndex: Int
) : NavDirections {
    override fun getActionId() = R.id.photoFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putSerializable("component", this.component)
        result.putInt("photo_id", this.imageSelectedIndex)
        return result
    }
}
