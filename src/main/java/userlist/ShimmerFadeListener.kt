/*
 * Manages the two ends of the crossfade from a shimmer placeholder list to the real users list in
 * a UserHorizontalListLayout. At the start it makes both views visible, with the shimmer fully
 * opaque and the users list transparent, matching the start values of the alpha animators. At the
 * end it hides the shimmer view.
 */
package userlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.quaderel.app.ui.widget.userlist.horizontal.UserHorizontalListLayout
import com.quaderel.sephora.R

import views.hide
import views.show

import androidx.recyclerview.widget.RecyclerView

class ShimmerFadeListener(val layout: UserHorizontalListLayout) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        val shimmerRecyclerView =
            layout.findViewById<ShimmerRecyclerView>(R.id.user_horizontal_list_shimmer_recycler_view)
        shimmerRecyclerView.alpha = 1f
        shimmerRecyclerView.show()

        val usersRecyclerView =
            layout.findViewById<RecyclerView>(R.id.user_horizontal_list_users_recycler_view)
        usersRecyclerView.alpha = 0f
        usersRecyclerView.show()
    }

    override fun onAnimationEnd(animation: Animator) {
        val shimmerRecyclerView =
            layout.findViewById<ShimmerRecyclerView>(R.id.user_horizontal_list_shimmer_recycler_view)
        // Only the shimmer view is hidden. The users list stays shown at the alpha the animation
        // left it at.
        shimmerRecyclerView.hide()
    }
}
