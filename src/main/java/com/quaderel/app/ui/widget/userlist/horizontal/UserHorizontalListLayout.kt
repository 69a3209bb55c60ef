package com.quaderel.app.ui.widget.userlist.horizontal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import userlist.UserListAdapter
import userlist.UserListLayoutListener

/**
 * A titled horizontal strip of users (layout layout_user_horizontal_list): a shimmer list shows
 * until the first users arrive, then [UserListLayoutListener] cross-fades to the user list.
 */
class UserHorizontalListLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var onUserClickListener: (IPerson) -> Unit = {}

    private val usersAdapter = UserListAdapter { onUserClickListener(it) }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_user_horizontal_list, this, true)
        findViewById<RecyclerView>(R.id.user_horizontal_list_users_recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = usersAdapter
        }
        findViewById<ShimmerRecyclerView>(R.id.user_horizontal_list_shimmer_recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            showShimmerAdapter()
        }
    }

    /** Sets the strip's title and what a tap on a user does. */
    fun setup(title: String, onUserClickListener: (IPerson) -> Unit) {
        findViewById<TextView>(R.id.user_horizontal_list_title_text_view).text = title
        this.onUserClickListener = onUserClickListener
    }

    /** Shows the users; the first list fades the shimmer out once the list has been laid out. */
    fun submitList(users: List<UserDomainModel>) {
        val firstList = usersAdapter.itemCount == 0
        usersAdapter.submitList(users)
        if (firstList && users.isNotEmpty()) {
            val usersRecyclerView = findViewById<RecyclerView>(R.id.user_horizontal_list_users_recycler_view)
            usersRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                UserListLayoutListener(usersRecyclerView, this)
            )
        }
    }
}
