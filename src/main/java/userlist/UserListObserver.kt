package userlist

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.quaderel.app.ui.widget.userlist.horizontal.UserHorizontalListLayout
import com.quaderel.domain.user.UserDomainModel

/**
 * Hands each list of users to the horizontal user strip; rows not loaded yet (null) are left out.
 * A paged list fills in after it is handed on (its pages load later): each page that arrives is
 * handed on again.
 */
class UserListObserver(private val layout: UserHorizontalListLayout) : Observer<List<UserDomainModel?>> {

    private var pagedUsers: PagedList<UserDomainModel?>? = null

    private val pageCallback = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) = show(pagedUsers)
        override fun onInserted(position: Int, count: Int) = show(pagedUsers)
        override fun onRemoved(position: Int, count: Int) = show(pagedUsers)
    }

    override fun onChanged(users: List<UserDomainModel?>?) {
        pagedUsers?.removeWeakCallback(pageCallback)
        @Suppress("UNCHECKED_CAST")
        pagedUsers = (users as? PagedList<UserDomainModel?>)?.also { it.addWeakCallback(null, pageCallback) }
        show(users)
    }

    private fun show(users: List<UserDomainModel?>?) {
        layout.submitList(users.orEmpty().filterNotNull())
    }
}
