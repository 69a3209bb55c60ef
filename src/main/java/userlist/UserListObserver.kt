package userlist

import androidx.lifecycle.Observer
import com.quaderel.app.ui.widget.userlist.horizontal.UserHorizontalListLayout
import com.quaderel.domain.user.UserDomainModel

/**
 * Hands each list of users to the horizontal user strip; rows not loaded yet (null) are left out.
 */
class UserListObserver(private val layout: UserHorizontalListLayout) : Observer<List<UserDomainModel?>> {

    override fun onChanged(users: List<UserDomainModel?>?) {
        layout.submitList(users.orEmpty().filterNotNull())
    }
}
