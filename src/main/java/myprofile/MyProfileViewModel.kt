package myprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import app.user.usecase.UserCacheUseCase
import com.quaderel.domain.common.ITag
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent

/**
 * The signed-in user's own profile: the stored user and its profile tags.
 */
class MyProfileViewModel(
    private val _userCacheUseCase: UserCacheUseCase
) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    val uiModel = LiveEvent<MyProfileUIModel>()
    @JvmField
    val user = MutableLiveData<UserDomainModel>()
    val tags = MutableLiveData<List<ITag>>()

    /** Whether the toolbar shows the availability button; null until it is known. */
    val availability = MutableLiveData<Boolean>()

    val networkState = NetworkErrorLiveData()

    /**
     * Follows the stored user, so a profile edited elsewhere shows here at once. Called once, when
     * the screen is first built.
     */
    fun publicProfile() {
        disposables.add(
            _userCacheUseCase.applySchedulers(_userCacheUseCase.userRepository.observeCurrentUser())
                .subscribe({ showUser(it) }, { networkState.handleError(it) })
        )
    }

    /**
     * Reads the stored user again when the screen comes back; no stored user changes nothing.
     */
    fun onResume() {
        disposables.add(
            _userCacheUseCase.applySchedulers(_userCacheUseCase.userRepository.getCurrentUser())
                .subscribe({ stored -> stored.value?.let { showUser(it) } }, { networkState.handleError(it) })
        )
    }

    /**
     * A tap on one of the user's tags opens the event's attendees with that tag. An id that is no
     * longer among the tags does nothing.
     */
    fun toggleTag(tagId: Int) {
        val tag = tags.value?.firstOrNull { it.id == tagId } as? ProfileTagDomainModel ?: return
        uiModel.value = MyProfileUIModel.Attendees(tag.eventId, tagId)
    }

    private fun showUser(currentUser: UserDomainModel) {
        user.value = currentUser
        tags.value = currentUser.tags ?: emptyList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** The merged callbacks' name for [availability]. */
    @JvmField
    val result: MutableLiveData<Boolean> = availability

    /** Loads the event's profile tags, for the user's tags as the merged callbacks show them. */
    lateinit var profileTagsProvider: ProfileTagsProvider
}
