package bralavo

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of a BralaVo thread: its component, its channel (bralaVoId) and the thread; a threadId
 * of -1 is a thread not posted yet. The click handlers read the fields from Java.
 */
data class BralaVoThreadFragmentArgs(
    @JvmField val component: ComponentDomainModel,
    @JvmField val bralaVoId: Int,
    @JvmField val threadId: Int = -1
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("component", component)
        putInt("bralaVoId", bralaVoId)
        putInt("threadId", threadId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BralaVoThreadFragmentArgs {
            bundle.classLoader = BralaVoThreadFragmentArgs::class.java.classLoader
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing or null.")
            if (!bundle.containsKey("bralaVoId")) {
                throw IllegalArgumentException("Required argument \"bralaVoId\" is missing and does not have an android:defaultValue")
            }
            return BralaVoThreadFragmentArgs(component, bundle.getInt("bralaVoId"), bundle.getInt("threadId", -1))
        }
    }
}
