package com.quaderel.app.ui.global.profile.userprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.friends.GetFriendRequestsUseCase
import app.friends.RemoveFriendUseCase
import app.user.usecase.UserByIdUseCase
import com.quaderel.domain.user.UserDomainModel
import inbox.GetInboxThreadIfExistsUseCase
import inbox.InboxThread
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import javax.inject.Inject

/**
 * Loads the user of a profile screen and follows its stored changes; a failed load publishes
 * true on [error]. Its actions: a conversation with the user ([conversation]: the existing thread,
 * or null for a new one), a friend invitation ([invitationSent]) and the end of a friendship ([isFriend]
 * turns false).
 */
class UserProfileViewModel @Inject constructor(
    private val _getUserUseCase: UserByIdUseCase,
    private val _getInboxThreadIfExistsUseCase: GetInboxThreadIfExistsUseCase,
    private val _sendFriendRequestUseCase: GetFriendRequestsUseCase,
    private val _removeFriendUseCase: RemoveFriendUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val user = MutableLiveData<UserDomainModel>()
    val error = MutableLiveData<Boolean>()
    val conversation = LiveEvent<Pair<UserDomainModel, InboxThread?>>()
    val invitationSent = MutableLiveData<Boolean>()

    /** Whether the user is a friend of the signed-in user. */
    val isFriend = MutableLiveData<Boolean>()

    fun loadUser(userId: String) {
        disposables.clear()
        disposables.add(
            _getUserUseCase.observeUserById(userId).subscribe({ user.value = it }, { error.value = true })
        )
        disposables.add(_getUserUseCase.isFriend(userId).subscribe({ isFriend.value = it }, { error.value = true }))
    }

    fun openConversation(user: UserDomainModel) {
        disposables.add(
            _getInboxThreadIfExistsUseCase.execute(user)
                .subscribe({ conversation.value = user to it.value }, { error.value = true })
        )
    }

    fun inviteFriend(user: UserDomainModel) {
        disposables.add(
            _sendFriendRequestUseCase.execute(user.id).subscribe({ invitationSent.value = it }, { error.value = true })
        )
    }

    fun removeFriend(user: UserDomainModel) {
        disposables.add(
            _removeFriendUseCase.execute(user).subscribe({ isFriend.value = false }, { error.value = true })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
