package app.editprofile

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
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
import io.reactivex.Observable
import io.reactivex.Single
import app.callback.MultiActionListener
import io.reactivex.disposables.CompositeDisposable
import app.meeting.rx.DispatchingFunctions
import app.ui.rx.ChainStepFunction
import com.quaderel.app.common.work.worker.SwitchingFunction
import request.UpdateMyProfileDomainBody
import app.state.BooleanStateLiveData as ResourceProvider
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
) : ViewModel() {

    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var currentUser: UserDomainModel
    lateinit var fieldErrors: Map<String, String>

    val compositeDisposable = CompositeDisposable()

    val resourceProvider = ResourceProvider(context)

    @JvmField
    val updateProcessor = NetworkErrorLiveData()
    val validationProcessor = NetworkErrorLiveData()

    val currentUserLiveData = MutableLiveData<UserDomainModel>()
    val tagsLiveData = MutableLiveData<List<ProfileTagWithEventDomainModel>>()

    /**
     * Carries request results shared by the whole screen, such as ProfileUpdated, UpdateError and
     * AvatarUploaded.
     */
    val uiStateLiveData = MutableLiveData<EditProfileUiState>()

    /**
     * Each field has its own LiveData, so a country result does not replace a pending name or tag
     * result on uiStateLiveData.
     */
    val countryUiState = MutableLiveData<EditProfileUiState>()
    val firstNameUiState = MutableLiveData<EditProfileUiState>()
    val lastNameUiState = MutableLiveData<EditProfileUiState>()
    val tagUiState = MutableLiveData<EditProfileUiState>()
    val credentialsUiState = MutableLiveData<EditProfileUiState>()

    /**
     * Calls d on the shared compositeDisposable that the subscriptions are added to.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /** The tag list the typed tag is checked against, as the merged tag step (MultiActionListener case 7) reaches it. */
    @JvmField
    val tagList: ProfileTagList = _tagValidationUseCase

    /** The avatar upload, as the merged avatar step reaches it. */
    @JvmField
    val attachmentUploadUseCase: AttachmentUploadUseCase = _uploadAttachmentUseCase

    /** The profile update, as the merged avatar step reaches it. */
    @JvmField
    val userProfileUseCase: UserProfileUseCase = _updateMyProfileUseCase

    /** Fills [currentUser] and the form from the stored signed-in user; with none, nothing changes. */
    fun loadProfile() {
        compositeDisposable.add(
            _observeLocalCurrentUserUseCase.applySchedulers(_observeLocalCurrentUserUseCase.userRepository.getCurrentUser())
                .subscribe({ stored ->
                    stored.value?.let { user ->
                        currentUser = user
                        currentUserLiveData.value = user
                    }
                }, { error -> uiStateLiveData.value = EditProfileUiState.UpdateError(error) })
        )
    }

    /**
     * Sends the edited fields and the ids of the tags the profile is to carry on a copy of
     * [currentUser] (PUT current_user) and posts ProfileUpdated, or UpdateError with the server's
     * failure.
     */
    fun saveProfile(firstName: String, lastName: String, company: String, position: String, tagIds: List<Int>) {
        val edited = currentUser.copy(firstName = firstName, lastName = lastName, company = company, position = position)
        compositeDisposable.add(
            _updateMyProfileUseCase.observeProfile(UpdateMyProfileDomainBody(edited, tagIds))
                .subscribe({
                    currentUser = edited
                    uiStateLiveData.value = EditProfileUiState.ProfileUpdated
                }, { error -> uiStateLiveData.value = EditProfileUiState.UpdateError(error) })
        )
    }

    /**
     * Offers the available tags that the profile does not carry yet (the merged step that joins
     * them with the stored user) on [tagsLiveData]; the merged tag step (MultiActionListener case 7)
     * keeps them on [tagList] and checks each [typedTag] against them, on [tagUiState].
     */
    fun loadTags(availableTags: Single<List<ProfileTagWithEventDomainModel>>, typedTag: Observable<String>) {
        compositeDisposable.add(
            _observeLocalCurrentUserUseCase.applySchedulers(availableTags.flatMap { tags ->
                @Suppress("UNCHECKED_CAST")
                SwitchingFunction(_getAvailableUserTagsUseCase, 11).apply(tags) as Single<List<ProfileTagWithEventDomainModel>>
            }).subscribe({ tags ->
                MultiActionListener(this, typedTag, 7).accept(tags)
                tagsLiveData.value = tags
            }, { error -> uiStateLiveData.value = EditProfileUiState.UpdateError(error) })
        )
    }

    /**
     * Uploads the picked picture (POST attachments) and makes it the avatar of [currentUser] (PUT
     * current_user), through the merged upload and update steps; posts AvatarUploaded, or
     * UpdateError.
     */
    fun uploadAvatar(picture: ByteArray) {
        compositeDisposable.add(
            Single.just(picture)
                .flatMap { bytes -> DispatchingFunctions(this, 3).apply(bytes) as Single<*> }
                .flatMap { attachment -> ChainStepFunction(this, currentUser, 1).apply(attachment) as Single<*> }
                .subscribe({ state -> uiStateLiveData.value = state as EditProfileUiState },
                    { error -> uiStateLiveData.value = EditProfileUiState.UpdateError(error) })
        )
    }
}
