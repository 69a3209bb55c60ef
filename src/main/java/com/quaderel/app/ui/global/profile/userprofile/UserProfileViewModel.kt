package com.quaderel.app.ui.global.profile.userprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.user.usecase.UserByIdUseCase
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Loads the user of a profile screen and follows its stored changes; a failed load publishes
 * true on [error].
 */
class UserProfileViewModel @Inject constructor(
    private val _getUserUseCase: UserByIdUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val user = MutableLiveData<UserDomainModel>()
    val error = MutableLiveData<Boolean>()

    fun loadUser(userId: String) {
        disposables.clear()
        disposables.add(
            _getUserUseCase.observeUserById(userId).subscribe({ user.value = it }, { error.value = true })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
