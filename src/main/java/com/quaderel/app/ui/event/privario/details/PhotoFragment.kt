/*
 * Shows one photo full screen with its author, like count and like toggle, and routes the user's
 * actions to PhotoViewModel. onAttach injects dependencies and logs the screen view.
 * onActivityCreated wires the click listeners and then touches photoViewModel, whose lazy setup
 * copies the navigation arguments into the view model before observing its photo, one-shot state
 * and error streams. onResume hides the host activity's chrome (full-screen flag, bottom margin,
 * bottom bar, app bar) and onPause restores it, so the two must stay symmetric. The options popup
 * calls back into this fragment, and the view model's PhotoUIModel events decide whether to go up,
 * go back or show a snackbar.
 */
package com.quaderel.app.ui.event.privario.details

import views.hide
import views.show
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.dashboard.event.EventViewModel
import app.network.ScreenState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.privario.popup.PrivaRioOptionsPopup
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.sephora.R
import livedata.observe
import fh.PhotoFragmentArgs
import fh.PhotoUIModel
import fh.loadWithPicasso
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_photo.*
import analytics.AppAnalytics
import app.privario.PrivaRioDomainModel
import viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection

class PhotoFragment : Fragment(), PrivaRioOptionsPopup.Listener {

    @field:Inject
    lateinit var viewModelFactory: ViewModelFactory

    companion object {
        const val DEFAULT_CODE = 0
    }

    private val args: PhotoFragmentArgs by navArgs()

    /**
     * Built on first access in onActivityCreated. The ids are assigned before the observe calls
     * because photoLiveData is itself lazy and reads photoId when first touched; observing first
     * would build the stream with the default -1.
     */
    private val photoViewModel: PhotoViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(PhotoViewModel::class.java).apply {
                eventId = args.api.eventId
                componentId = args.api.componentId
                photoId = args.photoId

                this@PhotoFragment.observe(photoLiveData, ::onPhotoUpdate)
                this@PhotoFragment.observe(fragmentState, ::updateFragmentState)
                this@PhotoFragment.observe(networkState, ::updateNetworkState)
            }
    }

    /**
     * Scoped to the host activity rather than this fragment, so it outlives the photo screen; here
     * it only answers the login check in openUserProfile.
     */
    private val mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)
            .get(EventViewModel::class.java)
    }

    /**
     * Injection runs first so viewModelFactory is set before anything can build photoViewModel.
     * The screen timer and the display_screen analytics event are keyed by the photo view tag, the
     * component id and the photo id as a string, e.g. photoId 42 is logged as item_id "42".
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        ViewTag.PhotoViewTag.let {
            ScreenOnTimeTimer(
                it,
                args.api.componentId,
                args.photoId.toString()
            ).start(this)

            val bundle = Bundle().apply {
                putString("view_tag", it.value)
                args.api.componentId.run {
                    putInt("component_id", this)
                }
                putString("item_id", args.photoId.toString())
            }
            AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo, container, false)
    }

    /**
     * Listeners are bound before the view model is created. The filled heart means liked, so
     * tapping it sends false and tapping the empty one sends true.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        photo_touch_image_view.setMinZoom(-1f)
        photo_touch_image_view.setMaxZoomRatio(8f)
        photo_like_filled_image_view
            .setOnClickListener { updateLikedStatus(false) }
        photo_like_unfilled_image_view
            .setOnClickListener { updateLikedStatus(true) }
        photo_exit_button.setOnClickListener { photoViewModel.exit() }
        // Creates the view model lazily, which also starts observing its data
        photoViewModel
    }

    fun updateLikedStatus(status: Boolean) {
        photoViewModel.updateIsLikedStatus(status)
    }

    /**
     * Enters full-screen mode: sets the window flag, drops the nav host's bottom margin to 0 with
     * a 200 ms ChangeBounds animation, and hides the bottom bar and app bar. activity is
     * null-checked but then cast to MainActivity, so the host must be one.
     */
    override fun onResume() {
        super.onResume()
        activity?.run {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            (this as MainActivity).run {
                ConstraintSet().let {
                    it.clone(findViewById<ConstraintLayout>(R.id.main_container))
                    it.setMargin(
                        R.id.main_nav_host_fragment,
                        ConstraintSet.BOTTOM,
                        0
                    )
                    val changeBoundsTransition = ChangeBounds()
                    changeBoundsTransition.setInterpolator(AccelerateInterpolator())
                    changeBoundsTransition.setDuration(200)
                    // The delayed transition must start before applyTo so the margin change is
                    // animated rather than applied in one jump.
                    TransitionManager.beginDelayedTransition(
                        findViewById<ConstraintLayout>(R.id.main_container),
                        changeBoundsTransition
                    )
                    it.applyTo(findViewById<ConstraintLayout>(R.id.main_container))
                }
                bottomNavigationView.hideBottomNavigation(true)
                findViewById<MeetingAppBar>(R.id.main_toolbar)?.hideAppBarHeight()
            }
        }
    }

    /**
     * Undoes onResume: clears the flag, restores the bottom bar and app bar, then animates the
     * margin back to bottom_bar_height. Unlike onResume it requires a non-null activity.
     */
    override fun onPause() {
        super.onPause()
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        (activity as MainActivity).run {
            bottomNavigationView.restoreBottomNavigation(true)
            findViewById<MeetingAppBar>(R.id.main_toolbar)?.showAppBarHeight()
            ConstraintSet().let {
                it.clone(findViewById<ConstraintLayout>(R.id.main_container))
                it.setMargin(
                    R.id.main_nav_host_fragment,
                    ConstraintSet.BOTTOM,
                    resources.getDimensionPixelSize(R.dimen.bottom_bar_height)
                )
                val changeBoundsTransition = ChangeBounds()
                changeBoundsTransition.setInterpolator(AccelerateInterpolator())
                changeBoundsTransition.setDuration(200)
                TransitionManager.beginDelayedTransition(
                    findViewById<ConstraintLayout>(R.id.main_container),
                    changeBoundsTransition
                )
                it.applyTo(findViewById<ConstraintLayout>(R.id.main_container))
            }
        }
    }

    /**
     * Null updates are ignored, leaving the last photo on screen. Each update rebinds the options,
     * avatar and name listeners so they capture the latest photo; the name is first and last name
     * joined by one space.
     */
    private fun onPhotoUpdate(photo: PrivaRioDomainModel?) {
        photo ?: return
        photo_user_name_text_view.text =
            "${photo.user.firstName} ${photo.user.lastName}"
        photo_like_counter_text_view.text = "${photo.likesCounter}"
        photo_touch_image_view.loadWithPicasso(
            url = photo.imageAttachment.url
        )
        // Only the filled heart's visibility follows isLiked; the unfilled heart is left as it is.
        if (photo.isLiked)
            photo_like_filled_image_view.show()
        else
            photo_like_filled_image_view.hide()
        photo_avatar_view.setPersonAvatar(photo.user)
        photo_options_button
            .setOnClickListener { showOptionsPopup(photo) }
        photo_avatar_view
            .setOnClickListener { openUserProfile(photo.user.id) }
        photo_user_name_text_view
            .setOnClickListener { openUserProfile(photo.user.id) }
    }

    private fun showOptionsPopup(photo: PrivaRioDomainModel) {
        // The popup offers delete for the user's own photo and report for anyone else's; the
        // choice comes back through onReportPhotoClicked or onDeletePhotoClicked.
        val popup = PrivaRioOptionsPopup.newInstance(
            photoId = photo.id,
            visibility = if (photo.isMine)
                PrivaRioOptionsPopup.VisibilityMode.DELETE
            else
                PrivaRioOptionsPopup.VisibilityMode.REPORT
        )
        popup.setListener(this)
        popup.show(childFragmentManager, PrivaRioOptionsPopup.TAG)
    }

    private fun openUserProfile(userId: String) {
        // Guests get no reaction; the profile opens only for a logged-in user.
        if (mainViewModel.isLoggedIn()) {
            navigate(PhotoFragmentDirections.navActionUserProfile(userId))
        }
    }

    /**
     * Handles the view model's one-shot events: NavigateUp follows a delete, ReportSuccess shows a
     * green snackbar, Exit asks MainActivity to go back from the photo view tag, and null does
     * nothing.
     */
    private fun updateFragmentState(photoUIModel: PhotoUIModel?) {
        when (photoUIModel) {
            is PhotoUIModel.NavigateUp -> findNavController().navigateUp()
            is PhotoUIModel.ReportSuccess ->
                showSnackbarWithDefaults(
                    text = getString(R.string.photo_booth_report_photo_success),
                    backgroundColorRes = R.color.snackbar_green_background_color
                )
            is PhotoUIModel.Exit -> {
                (activity as MainActivity)
                    .navigateBack(ViewTag.PhotoViewTag)
            }
            null -> Unit
        }
    }

    private fun updateNetworkState(networkState: ScreenState) {
        showError(networkState)
    }

    /**
     * The popup's photoId is ignored; the view model acts on the photoId it received from the
     * navigation arguments.
     */
    override fun onReportPhotoClicked(photoId: Int) {
        photoViewModel.reportPhoto()
    }

    override fun onDeletePhotoClicked(photoId: Int) {
        photoViewModel.deletePhoto()
    }

    /** Shows the image at [url] in the zoomable view (BoundClickListener case 9). */
    fun showPhoto(url: String?) {
        photo_touch_image_view.loadWithPicasso(url = url)
    }

    /** Sets or clears the window's full-screen flag (ClickDispatcher case 12). */
    fun setFullScreen(fullScreen: Boolean) {
        // Does nothing when detached; otherwise the flag is set or cleared the same way onResume
        // and onPause do.
        activity?.window?.run {
            if (fullScreen) {
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }
}

/** The activity's bottom bar, which the full-screen photo hides while it is shown. */
private val MainActivity.bottomNavigationView
    get() = navigationManager.bottomNavigationManager._bottomNavigation
