package app.editprofile

import android.content.Context
import androidx.lifecycle.a0_2
import androidx.lifecycle.q_2
import app.attachment.AttachmentUploadUseCase
import app.network.NetworkErrorLiveData
import app.user.usecase.UserAttachmentsUseCase
import app.user.usecase.UserCacheUseCase
import app.user.usecase.UserProfileUseCase
import com.quaderel.domain.settings.editprofile.EditProfilePresenter
import com.quaderel.domain.user.UserDomainModel
import countries.CommonDataUseCase
import countries.CountriesHelper
import countries.ProfileTagList
import countries.ProfileTagWithEventDomainModel
import credentials.CredentialsValidationUseCase
import ev.a_2
import resources.ResourceProvider
import validation.FirstNameValidationUseCase
import validation.LastNameValidationUseCase

class EditProfileViewModel(
    context: Context,
    private val _credentialsValidationUseCase: CredentialsValidationUseCase,
    private val _firstNameValidationUseCase: FirstNameValidationUseCase,
    private val _lastNameValidationUseCase: LastNameValidationUseCase,
    private val _countryValidationUseCase: CountriesHelper,
    private val _countriesListUseCase: CommonDataUseCase,
    private val _getAvailableUserTagsUseCase: EditProfilePresenter,
    private val _tagValidationUseCase: ProfileTagList,
    private val _updateMyProfileUseCase: UserProfileUseCase,
    private val _observeLocalCurrentUserUseCase: UserCacheUseCase,
    private val _uploadAttachmentUseCase: AttachmentUploadUseCase,
    private val _deleteAvatarUseCase: UserAttachmentsUseCase
) : a0_2() {

    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var currentUser: UserDomainModel
    lateinit var fieldErrors: Map<String, String>

    val compositeDisposable = a_2()

    val resourceProvider = ResourceProvider(context)

    val updateProcessor = NetworkErrorLiveData()
    val validationProcessor = NetworkErrorLiveData()

    val currentUserLiveData = q_2<UserDomainModel>()
    val tagsLiveData = q_2<List<ProfileTagWithEventDomainModel>>()

    /**
     * Carries request results shared by the whole screen, such as ProfileUpdated, UpdateError and
     * AvatarUploaded.
     */
    val uiStateLiveData = q_2<EditProfileUiState>()

    /**
     * Each field has its own LiveData, so a country result does not replace a pending name or tag
     * result on uiStateLiveData.
     */
    val countryUiState = q_2<EditProfileUiState>()
    val firstNameUiState = q_2<EditProfileUiState>()
    val lastNameUiState = q_2<EditProfileUiState>()
    val tagUiState = q_2<EditProfileUiState>()
    val credentialsUiState = q_2<EditProfileUiState>()

    /**
     * Calls d on the shared compositeDisposable that the subscriptions are added to.
     */
    override fun a() {
        compositeDisposable.d()
    }

}
