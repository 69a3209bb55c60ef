/*
 * Runs a four-page onboarding pager with next, skip and done buttons, and reports its screen
 * display and completion to analytics. Every finishing path goes through completeOnboarding, which
 * returns RESULT_OK. currentPage and the six fade animators are public, and the activity passes
 * itself to OnboardingPageChangeListener, so that listener can reach them. Besides its initial
 * value, nothing in this class writes currentPage, yet the next button and back handling both read
 * it.
 */
package com.quaderel.app.ui.global.onboarding

import analytics.AppAnalytics
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import pager.OnboardingPageTransformer
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import crash.FirebaseCrashUtil
import app.ui.callbacks2.InsetsPaddingListener
import kotlinx.android.synthetic.main.activity_onboarding.*
import pager.OnboardingPageChangeListener
import pager.OnboardingPagerAdapter

class OnboardingActivity : AppCompatActivity() {

    companion object {
        const val START_INDEX = 0
        const val CLASS_INIT = 0
    }

    /**
     * Layouts in display order. The adapter shows one page per entry.
     */
    val pageLayouts = listOf(
        R.layout.onboarding_01,
        R.layout.onboarding_02,
        R.layout.onboarding_03,
        R.layout.onboarding_04
    )
    /**
     * With four layouts this is 3, the page the skip button jumps to.
     */
    val lastPageIndex = pageLayouts.size - 1
    var currentPage = START_INDEX

    lateinit var _nextBtnFadeInAnimation: AnimatorSet
    lateinit var _nextBtnFadeOutAnimation: AnimatorSet
    lateinit var _skipBtnFadeInAnimation: AnimatorSet
    lateinit var _skipBtnFadeOutAnimation: AnimatorSet
    lateinit var _doneBtnFadeInAnimation: AnimatorSet
    lateinit var _doneBtnFadeOutAnimation: AnimatorSet

    /**
     * On the first page, back ends onboarding with RESULT_OK and logs it as skipped. On any other
     * page it scrolls the pager one page left instead.
     */
    override fun onBackPressed() {
        if (currentPage == START_INDEX) {
            AppAnalytics._firebaseAnalytics.logEvent("onboarding_completed",
                Bundle().apply {
                    putBoolean("was_skipped", true)
                })
            completeOnboarding()
        } else {
            onboarding_view_pager.arrowScroll(View.FOCUS_LEFT)
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Crash reporting is set up before super.onCreate, so failures during the rest of creation
        // can be reported.
        FirebaseCrashUtil.initOnBoardCrashlytics(this)
        val viewTag = ViewTag.OnboardingViewTag
        ScreenOnTimeTimer(viewTag, null, null).start(this)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen",
            Bundle().apply {
                putString("view_tag", viewTag.value)
            })
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)

        // The layout draws under the status bar, and the insets listener below pads the root so
        // content is not covered. From API 23 the light status bar flag asks for dark status bar
        // icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        onboarding_root_coordinator_layout
            .setOnApplyWindowInsetsListener(InsetsPaddingListener.onboardingInsets)

        onboarding_next_button.setOnClickListener {
            // This moves correctly only while currentPage matches the page the pager is showing.
            onboarding_view_pager.setCurrentItem(currentPage + 1, true)
        }
        onboarding_skip_button.setOnClickListener {
            onboarding_view_pager.setCurrentItem(lastPageIndex, true)
        }
        onboarding_done_button.setOnClickListener {
            AppAnalytics._firebaseAnalytics.logEvent("onboarding_completed", Bundle())
            completeOnboarding()
        }

        // Each button gets its own AnimatorSet, since loadAnimator builds a new instance per call
        // and each set is given a single target below. The cast needs each animator resource's
        // root to be a set.
        _doneBtnFadeInAnimation = AnimatorInflater.loadAnimator(
            this,
            R.animator.onboarding_fade_in_animation
        ) as AnimatorSet
        _doneBtnFadeOutAnimation = AnimatorInflater.loadAnimator(
            this,
            R.animator.onboarding_fade_out_animation
        ) as AnimatorSet
        _nextBtnFadeInAnimation = AnimatorInflater.loadAnimator(
            this,
            R.animator.onboarding_fade_in_animation
        ) as AnimatorSet
        _nextBtnFadeOutAnimation = AnimatorInflater.loadAnimator(
            this,
            R.animator.onboarding_fade_out_animation
        ) as AnimatorSet
        _skipBtnFadeInAnimation = AnimatorInflater.loadAnimator(
            this,
            R.animator.onboarding_fade_in_animation
        ) as AnimatorSet
        _skipBtnFadeOutAnimation = AnimatorInflater.loadAnimator(
            this,
            R.animator.onboarding_fade_out_animation
        ) as AnimatorSet

        _nextBtnFadeInAnimation.setTarget(onboarding_next_button)
        _nextBtnFadeOutAnimation.setTarget(onboarding_next_button)
        _skipBtnFadeInAnimation.setTarget(onboarding_skip_button)
        _skipBtnFadeOutAnimation.setTarget(onboarding_skip_button)
        _doneBtnFadeInAnimation.setTarget(onboarding_done_button)
        _doneBtnFadeOutAnimation.setTarget(onboarding_done_button)

        onboarding_view_pager.run {
            adapter = OnboardingPagerAdapter(context, pageLayouts)
            setSwiping(true)
            setPageTransformer(false, OnboardingPageTransformer())
            clipToPadding = false
            // A negative margin of 30 pixels makes neighbouring pages overlap. With clipToPadding
            // off, pages can also draw inside the pager's padding.
            pageMargin = -30
            addOnPageChangeListener(OnboardingPageChangeListener(this@OnboardingActivity))
        }
    }

    fun completeOnboarding() {
        // Both completion paths, the done button and back on the first page, end here with
        // RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
