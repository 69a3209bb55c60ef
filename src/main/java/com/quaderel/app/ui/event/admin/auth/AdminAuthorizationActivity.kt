/*
 * Shows the admin authorization screen and plays its enter animation on first creation only. The
 * window's own enter transition is cleared. When there is no saved state, the screen waits for the
 * first global layout, then fades in the root and slides the container together. When the set
 * ends, it focuses the password field and opens the keyboard. A recreated activity skips both the
 * animation and the automatic focus.
 */
package com.quaderel.app.ui.event.admin.auth

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.search.AnimatorEndListener
import dagger.android.AndroidInjection
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialEditText
import layout.GlobalLayoutListener
import views.ViewVisibility

class AdminAuthorizationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members are ready during the rest of
        // creation.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_authorization)

        window.enterTransition = null

        // let on a non-null bundle returns Unit, which is non-null, so run executes only when
        // savedInstanceState is null.
        savedInstanceState?.let { } ?: run {
            val rootView = findViewById<CoordinatorLayout>(R.id.admin_auth_root_layout)
            rootView.viewTreeObserver.apply {
                // Adding a listener to a ViewTreeObserver that is no longer alive throws
                // IllegalStateException.
                if (isAlive) {
                    // The animation waits for layout because container heights are zero until the
                    // views are measured.
                    addOnGlobalLayoutListener(GlobalLayoutListener(rootView) {
                        onAuthorizationActivityShown()
                    })
                }
            }
        }
    }

    private fun onAuthorizationActivityShown() {
        val rootView = findViewById<CoordinatorLayout>(R.id.admin_auth_root_layout)
        val fadeInAnimator =
            AnimatorInflater.loadAnimator(rootView.context, R.animator.fade_in_animation) as Animator
        fadeInAnimator.duration = 300L
        fadeInAnimator.interpolator = AccelerateInterpolator()

        val container =
            findViewById<ConstraintLayout>(R.id.admin_auth_container_constraint_layout)
        val endY =
            findViewById<ConstraintLayout>(R.id.admin_auth_container_constraint_layout).height.toFloat()
        // The start value is the container's measured height in pixels, so a 400 px container
        // starts 400 px down.
        val slideAnimator =
            ObjectAnimator.ofFloat(container, "translationY", container.height.toFloat(), endY)
        slideAnimator.duration = 300L
        slideAnimator.interpolator = AccelerateInterpolator()

        AnimatorSet().apply {
            // Once the enter animation ends, focus the password field and bring up the keyboard
            addListener(AnimatorEndListener {
                findViewById<MaterialEditText>(R.id.admin_auth_password_edit_text).requestFocus()
                ViewVisibility.showKeyboard(window.decorView.rootView)
            })
            playTogether(fadeInAnimator, slideAnimator)
            start()
        }
    }
}
