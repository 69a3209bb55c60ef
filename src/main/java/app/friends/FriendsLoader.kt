package app.friends

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.domain.user.UserDomainModel

/**
 * Holds the user's loaded friends: the merged callback (ActionDispatcher kind 17) stores each
 * loaded list in [friends] and then reports [FriendsState.Loaded] on [state].
 */
class FriendsLoader : ViewModel() {

    @JvmField
    var friends: List<UserDomainModel> = emptyList()

    @JvmField
    val state = MutableLiveData<FriendsState>()
}
