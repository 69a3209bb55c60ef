package app.editprofile

import androidx.activity.b_2
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment

class EditProfileBackCallback(
    private val fragment: EditProfileFragment
) : b_2(true) {
    /**
     * Every back press is handed to the fragment's handleBackPress.
     */
    override fun a() {
        fragment.handleBackPress()
    }
}
