package editprofile

import app.editprofile.EditProfileViewModel
import com.quaderel.app.ui.UIMapper
import countries.CountryState
import io.reactivex.functions.Consumer

/**
 * Results of the edit profile screen's checks; [kind] selects the check. Kind 1: the state of the
 * typed tag (MultiActionListener case 7) goes to the tag field's state.
 */
class EditProfileCallbacks(private val viewModel: EditProfileViewModel, val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            1 -> viewModel.tagUiState.value = UIMapper.toEditProfileAction(value as CountryState)
        }
    }
}
