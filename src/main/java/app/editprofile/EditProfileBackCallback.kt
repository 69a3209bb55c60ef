/*
 * Passes each back press to the fragment's handleBackPress; the true argument makes the callback
 * enabled from creation.
 */
package app.editprofile

import androidx.activity.OnBackPressedCallback
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment

class EditProfileBackCallback(
    private val fragment: EditProfileFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.handleBackPress()
    }
}
