package confirmation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.app.firebase.analytics.ViewTag

/**
 * Arguments of the e-mail confirmation screen: the screen it was opened from and the address the
 * confirmation was sent to.
 */
data class EmailConfirmationFragmentArgs(
    @JvmField val viewTag: ViewTag,
    @JvmField val email: String
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("view_tag", viewTag)
        putString("email", email)
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailConfirmationFragmentArgs {
            // Set before reading so the bundle unmarshals the view tag with this class's loader.
            bundle.setClassLoader(EmailConfirmationFragmentArgs::class.java.classLoader)
            val viewTag = bundle.getSerializable("view_tag") as? ViewTag
                ?: throw IllegalArgumentException("Required argument \"view_tag\" is missing")
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Required argument \"email\" is missing")
            return EmailConfirmationFragmentArgs(viewTag, email)
        }
    }
}
