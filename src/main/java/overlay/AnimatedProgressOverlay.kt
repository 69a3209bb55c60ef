/*
 * Fades a progress layout in and out over the host activity's root view, and blocks touches on the
 * sliding menu while it shows. Both constructors find the same root, progress layout and optional
 * sliding menu, starting from either a fragment or an activity. show() makes the layout visible as
 * its fade to full opacity starts, and hide() fades it to transparent before hiding it.
 */
package overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import views.hide
import views.show
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.sephora.R
import slidingmenu.SlidingMenu

class AnimatedProgressOverlay : ProgressIndicator {

    private val container: View
    private val progressBar: FrameLayout
    private var slidingMenu: SlidingMenu? = null

    constructor(fragment: Fragment) {
        // Throws through !! if the fragment is not attached to an activity.
        container = fragment.activity!!.findContainer()

        progressBar = container.findViewById(R.id.layout_progress_bar)
        // The semitransparent backdrop keeps the screen beneath visible while progress runs.
        progressBar.setBackgroundColor(ContextCompat.getColor(fragment.context!!, R.color.semitransparent))

        // Null when the activity has no sliding menu, and the touch handling below is then
        // skipped.
        slidingMenu = fragment.activity!!.findViewById(R.id.sliding_menu_root_layout)
    }

    constructor(activity: Activity) {
        container = activity.findContainer()

        progressBar = container.findViewById(R.id.layout_progress_bar)
        progressBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.semitransparent))

        slidingMenu = activity.findViewById(R.id.sliding_menu_root_layout)
    }

    override fun hide() {
        progressBar.animate()
                .alpha(0F)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    // Hiding at the end of the animation, not the start, keeps the fade-out
                    // visible.
                    override fun onAnimationEnd(animation: Animator) {
                        progressBar.hide()
                    }
                })

        // Returning false lets the menu handle touches again.
        slidingMenu?.setOnTouchListener { _, _ -> false }
    }

    override fun show() {
        progressBar.animate()
                .alpha(1F)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        progressBar.show()
                    }
                })

        // consume touches on the sliding menu while the progress is visible
        slidingMenu?.setOnTouchListener { _, _ -> true }
    }

    /**
     * Only these three activities are supported, and any other throws IllegalArgumentException.
     */
    private fun Activity.findContainer(): View {
        return when (this) {
            is MainActivity -> findViewById(R.id.main_root_view)
            is AuthorizeActivity -> findViewById(R.id.authorize_root_coordinator_layout)
            is QrReaderActivity -> findViewById(R.id.qr_activity_root_view)
            else -> throw IllegalArgumentException("Unknown activity: " + this)
        }
    }
}
