/*
 * Starts the crossfade from shimmer to users list once the observed view has a real size.
 * onGlobalLayout ignores passes where the width or height is still zero. On the first measured
 * pass it unregisters itself and plays two alpha animators together. ShimmerFadeListener sets up
 * both views at the start and hides the shimmer at the end.
 */
package userlist

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.quaderel.app.ui.widget.userlist.horizontal.UserHorizontalListLayout
import com.quaderel.sephora.R

class UserListLayoutListener(
    val view: View,
    val layout: UserHorizontalListLayout
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Guards against a second start if onGlobalLayout runs again before the removal takes effect.
     */
    var animationStarted: Boolean = false

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removing the listener here limits it to one run. Without this, every later layout
            // pass would reach the animation code.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            if (!animationStarted) {
                animationStarted = true
                val usersRecyclerView =
                    layout.findViewById<RecyclerView>(R.id.user_horizontal_list_users_recycler_view)
                val shimmerRecyclerView =
                    layout.findViewById<ShimmerRecyclerView>(R.id.user_horizontal_list_shimmer_recycler_view)

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(usersRecyclerView, "alpha", 0.0f, 1.0f),
                    ObjectAnimator.ofFloat(shimmerRecyclerView, "alpha", 1.0f, 0.0f)
                )
                animatorSet.addListener(ShimmerFadeListener(layout))
                animatorSet.start()
            }
        }
    }
}
