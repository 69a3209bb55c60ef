/*
 * Shows a full-screen event banner: onCreate injects, lays content behind the system bars,
 * requests the banners for the event id from the navigation arguments and fades the root in. The
 * view model's banner stream drives onBannerUpdate. Back press and the exit button share one
 * fade-out that finishes the activity.
 */
package com.quaderel.app.ui.event.banner

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.navArgs
import analytics.AppAnalytics
import banner.BannerActivityArgs
import banner.BannerImageCallback
import banner.BannerLayoutListener
import banner.BannerViewModel
import app.ui.callbacks2.InsetsPaddingListener
import bundles.bundleOf
import app.ui.clicks.ClickRouter
import com.quaderel.domain.banner.model.BannerDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_banner.*
import livedata.observe
import dagger.android.AndroidInjection
import viewmodel.ViewModelFactory
import views.hide

class BannerActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val navArgs by navArgs<BannerActivityArgs>()

    companion object {

        // Passed as the resize height, where 0 tells Picasso to derive that side from the image's
        // aspect ratio.
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Created on first access, which also subscribes onBannerUpdate. The first access is the
     * getBanners call in onCreate, so the observer exists before the request, and viewModelFactory
     * must already be injected.
     */
    private val bannerViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(BannerViewModel::class.java)
            .also { viewModel -> observe(this, viewModel.bannerLiveData, ::onBannerUpdate) }
    }

    /**
     * Back presses run the same fade-out as the exit button instead of finishing at once.
     */
    override fun onBackPressed() = exitWithAnimation()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        // Portrait is locked on every API level except exactly Android 8.0 (O), where orientation
        // is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContentView(R.layout.activity_banner)

        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        banner_root_constraint_layout.setOnApplyWindowInsetsListener(InsetsPaddingListener.bannerInsets)

        banner_exit_button.setOnClickListener { exitWithAnimation() }

        bannerViewModel.getBanners(navArgs.eventId)

        ObjectAnimator.ofPropertyValuesHolder(
            banner_root_constraint_layout,
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).apply { this.duration = 500 }
            .start()
    }

    /**
     * Fades the root from opaque to transparent over 300 ms and calls supportFinishAfterTransition
     * only from the end callback, so the activity stays visible until the fade completes.
     */
    fun exitWithAnimation() {
        ObjectAnimator.ofPropertyValuesHolder(
            banner_root_constraint_layout,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        ).apply {
            this.duration = 300
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    supportFinishAfterTransition()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
        }
            .start()
    }

    private fun onBannerUpdate(banner: BannerDomainModel?) {
        // The exit button is hidden on every update; for a null banner nothing else changes.
        banner_exit_button.hide()
        banner?.let {
            // Each non-null banner logs one show_popup_banner event carrying its id, and tapping
            // the image routes that banner through ClickRouter.
            val params = bundleOf("banner_id", it.id)
            AppAnalytics._firebaseAnalytics.logEvent("show_popup_banner", params)
            banner_image_view.setOnClickListener { view -> ClickRouter.clickOnBanner(it, view.context) }
            // Width stays 0 until the view is laid out, so loading waits on a global layout
            // listener then. Otherwise a 1080 px wide view gets a 1080 px wide image, and OFFLINE
            // skips the network and reads only the disk cache.
            if (banner_image_view.width > 0)
                Picasso.get().load(it.image.url)
                    .noFade()
                    .resize(banner_image_view.width, DEFAULT_VALUE)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(banner_image_view, BannerImageCallback(this, it))
            else {
                val viewTreeObserver = banner_image_view.viewTreeObserver
                viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(banner_image_view, it, this))
            }
        }
    }
}
