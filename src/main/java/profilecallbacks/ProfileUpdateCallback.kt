package profilecallbacks

import app.editprofile.EditProfileViewModel
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.functions.Consumer

/**
 * Once the profile update that carries a new avatar succeeds, the edit-profile screen's user holds
 * that avatar, so later updates of the screen send it too.
 */
class ProfileUpdateCallback(
    private val viewModel: EditProfileViewModel,
    private val currentUser: UserDomainModel,
    private val attachment: AttachmentDomainModel
) : Consumer<Any> {

    override fun accept(result: Any) {
        viewModel.currentUser = currentUser.copy(avatar = attachment)
    }
}
