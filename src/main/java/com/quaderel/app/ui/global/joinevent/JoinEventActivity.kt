/*
 * Shows one event's details and runs the join flow for it. The event comes from navigation args,
 * and bindEvent fills the views, loads the logo and header images, and wires the link and join
 * buttons. Tapping Join goes to EventAccessViewModel, whose uiState, loadingError and attendError
 * LiveData drive updateActivityState and onNetworkStatusUpdate. Those handlers open the
 * access-code popup, the whitelist dialog, AuthorizeActivity or error dialogs. The authorization
 * result comes back through onActivityResult and leads to attend. When a transition key is passed,
 * onCreate also sets up shared-element enter and return transitions before binding.
 */
package com.quaderel.app.ui.global.joinevent

import analytics.AppAnalytics
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navArgs
import com.borjabravo.readmoretextview.ReadMoreTextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.global.joinevent.access.AccessCodePopup
import com.quaderel.app.ui.global.joinevent.whitelist.WhiteListDialogFragment
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.ui.actions.JoinEventFinishListener
import app.ui.actions.EventAccessViewModel
import app.ui.actions.JoinEventActivityArgs
import app.ui.actions.JoinEventImageCallback
import app.ui.actions.JoinEventRetryListener
import app.ui.actions.JoinEventTransitionListener
import joinevent.JoinEventUIState
import app.ui.actions.NoOpClickListener
import app.ui.actions.WindowInsetsPaddingListener
import livedata.observe
import app.dashboard.event.EventViewModel
import app.network.ScreenState
import transitions.FadeTransition
import viewmodel.ViewModelFactory
import views.hide
import views.show
import java.util.Locale
import javax.inject.Inject

class JoinEventActivity : AppCompatActivity(), OnMapReadyCallback,
    AccessCodePopup.AccessCodeListener,
    HasSupportFragmentInjector {

    /**
     * Read from the launching Intent's extras. It supplies the event, the optional transition key
     * and the adapter interface notified on Idle.
     */
    private val args: JoinEventActivityArgs by navArgs()
    /**
     * Becomes true when the Completed state launches AuthorizeActivity. It is passed as the third
     * argument of attend in onActivityResult.
     */
    private var isReturningFromAuthorize = false
    /**
     * Set to true by HeaderImageLayoutListener when the cover URL is null or empty. The
     * no-transition branch of bindEvent reads it to skip the header load.
     */
    var headerImageFailed = false
    /**
     * Non-null while the access-code popup is showing, and reset to null by its dismiss listener.
     * A repeated AccessCodeRequired state therefore reuses the popup instead of stacking a second
     * one.
     */
    private var accessCodePopup: AccessCodePopup? = null

    /**
     * Hands Dagger's fragment dispatcher to fragments hosted by this activity so they can be
     * injected.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * The view model is created and its three observers are registered only on first access. Until
     * some path touches it (the Join click, a submitted access code, an activity result, the back
     * dialog or the public getters), none of its state reaches this screen.
     */
    private val _joinEventViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EventAccessViewModel::class.java).apply {
            this@JoinEventActivity.observe(uiState, this@JoinEventActivity::updateActivityState)
            // Loading errors and attend errors are both handled by onNetworkStatusUpdate.
            this@JoinEventActivity.observe(loadingError, this@JoinEventActivity::onNetworkStatusUpdate)
            this@JoinEventActivity.observe(attendError, this@JoinEventActivity::onNetworkStatusUpdate)
        }
    }

    /**
     * Shares the same factory. In the shown code it is used only to ask isLoggedIn when the Closed
     * state calls attend.
     */
    private val _mainViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EventViewModel::class.java)
    }

    companion object {
        /**
         * Tags the AuthorizeActivity launch, so onActivityResult reacts only to that result.
         */
        private const val REQUEST_CODE = 99
        const val DEFAULT_VALUE = 0
        const val defaultInt = DEFAULT_VALUE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to happen first, because the lazy view models read viewModelFactory and
        // fragments restored in super.onCreate may need the injector.
        AndroidInjection.inject(this)
        val viewTag = ViewTag.JoinEventViewTag
        val itemId = args.event.id.toString()
        // Screen time is tracked and a display_screen event is logged, both keyed by the join view
        // tag and the event id as a string.
        ScreenOnTimeTimer(viewTag, null, itemId).start(this)
        val screenParams = Bundle().apply {
            putString("view_tag", viewTag.value)
            putString("item_id", itemId)
        }
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", screenParams)
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except 26, where the manifest orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(R.layout.activity_join_event)

        // Content is laid out behind the status bar. The coordinator's insets listener below then
        // pads it back into the visible area.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.join_event_root_coordinator_layout)
        coordinatorLayout.setOnApplyWindowInsetsListener(WindowInsetsPaddingListener.INSTANCE)

        // Shared-element path. The enter transition is postponed until the activity resumes it
        // with startPostponedEnterTransition.
        if (args.transitionKey != null) {
            postponeEnterTransition()
            // The scroll view takes the key itself and the logo takes the key plus "_logo", so
            // "event_7" gives "event_7_logo". Shared elements are matched by these names.
            args.transitionKey?.let { transitionName ->
                findViewById<NestedScrollView>(R.id.join_event_nested_scroll_view).transitionName = transitionName
                findViewById<ImageView>(R.id.event_info_logo_image_view).transitionName =
                    "${transitionName}_logo"
            }
            // Enter animations run for 250 ms. The return animations below use twice that, 500 ms.
            val duration: Long = 250

            // The fade brings everything in from 0 to 1 alpha, except the two shared views. These
            // are excluded so that only ChangeBounds moves them, decelerating, with
            // JoinEventTransitionListener attached.
            window.sharedElementEnterTransition = TransitionSet().apply {
                addTransition(
                    FadeTransition(
                        0f,
                        1f,
                        LinearInterpolator(),
                    ).apply {
                        setDuration(duration)
                        excludeTarget(
                            findViewById<NestedScrollView>(R.id.join_event_nested_scroll_view),
                            true
                        )
                        excludeTarget(findViewById<ImageView>(R.id.event_info_logo_image_view), true)
                    },
                )
                addTransition(
                    ChangeBounds().apply {
                        setDuration(duration)
                        setInterpolator(DecelerateInterpolator(2f))
                        addListener(
                            JoinEventTransitionListener(this@JoinEventActivity)
                        )
                    },
                )
            }

            // The return is the mirror image: a fade from 1 to 0 that leaves out the shared views,
            // and a bounds change. Both use the doubled duration and neither has a listener.
            window.sharedElementReturnTransition = TransitionSet().apply {
                addTransition(
                    FadeTransition(
                        1f,
                        0f,
                        DecelerateInterpolator(2f),
                    ).apply {
                        setDuration(duration * 2)
                        excludeTarget(
                            findViewById<NestedScrollView>(R.id.join_event_nested_scroll_view),
                            true
                        )
                        excludeTarget(findViewById<ImageView>(R.id.event_info_logo_image_view), true)
                    },
                )
                addTransition(
                    ChangeBounds().apply {
                        setDuration(duration * 2)
                        setInterpolator(DecelerateInterpolator(2f))
                    },
                )
            }
            // Binding happens on both paths. Only the choice of header-image listener inside
            // bindEvent depends on the transition key.
            bindEvent(args.event)
        }
        else {
            bindEvent(args.event)
        }

        val mapFragment = supportFragmentManager.findFragmentById(R.id.event_info_map_fragment) as SupportMapFragment
        // The map loads asynchronously and this activity receives it in onMapReady.
        mapFragment.getMapAsync(this)
    }

    private fun bindEvent(event: EventDomainModel) {
        findViewById<NestedScrollView>(R.id.join_event_nested_scroll_view).apply {
            // Drawing is clipped to the view's outline, as it also is for the logo below.
            clipToOutline = true
        }

        findViewById<ImageView>(R.id.event_info_logo_image_view).apply {
            clipToOutline = true
        }

        findViewById<TextView>(R.id.event_info_title_text_view).text = event.name
        findViewById<TextView>(R.id.event_info_date_text_view).text = event.date
        findViewById<ReadMoreTextView>(R.id.event_info_description_read_more_view).text = event.description
        // A null location leaves the text null. Otherwise it is upper-cased with the device's
        // default locale.
        findViewById<TextView>(R.id.event_info_location_text_view).text =
            event.location?.uppercase(Locale.getDefault())

        // The logo loads only when the thumbnail URL is non-null and non-empty, and then only from
        // Picasso's caches. The placeholder shows while the load is pending, and
        // JoinEventImageCallback receives the URL and view.
        event.logo?.thumbnailUrl?.takeUnless { it.isEmpty() }?.let { url ->
            findViewById<ImageView>(R.id.event_info_logo_image_view).let { imageView ->
                Picasso.get().load(url).apply {
                    placeholder(R.drawable.placeholder_photo_triangles)
                    networkPolicy(NetworkPolicy.OFFLINE)
                    into(
                        imageView,
                        JoinEventImageCallback(
                            url,
                            imageView,
                        ),
                    )
                }
            }
        }

        // With a transition key the header comes from event.cover via
        // HeaderImageLayoutListener. Without one it is skipped when headerImageFailed is set or
        // cover is null.
        if (args.transitionKey != null) {
            findViewById<ImageView>(R.id.event_info_header_image_view).apply {
                viewTreeObserver.addOnGlobalLayoutListener(
                    HeaderImageLayoutListener(
                        this,
                        this@JoinEventActivity,
                        event,
                    )
                )
            }
        }
        else {
            // A null cover, or headerImageFailed being true at this point, registers no listener,
            // so the header keeps whatever the layout gives it.
            event
                .cover
                .takeUnless { headerImageFailed }
                ?.let {
                    findViewById<ImageView>(R.id.event_info_header_image_view).apply {
                        viewTreeObserver.addOnGlobalLayoutListener(
                            TransitionHeaderImageLayoutListener(
                                this,
                                it,
                                this@JoinEventActivity,
                            )
                        )
                    }
                }
        }

        // This and each link button below follow one rule. A null or empty link hides the button;
        // otherwise the button is shown and opens the link string, unchanged, with ACTION_VIEW.
        findViewById<ImageView>(R.id.event_info_social_facebook_image_button).apply {
            if (event.facebook.isNullOrEmpty()) {
                hide()
            }
            else {
                show()
                setOnClickListener {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.facebook)))
                }
            }
        }

        findViewById<ImageView>(R.id.event_info_social_twitter_image_button).apply {
            if (event.twitter.isNullOrEmpty()) {
                hide()
            }
            else {
                show()
                setOnClickListener {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.twitter)))
                }
            }
        }

        findViewById<ImageView>(R.id.event_info_social_linkedin_image_button).apply {
            if (event.linkedIn.isNullOrEmpty()) {
                hide()
            }
            else {
                show()
                setOnClickListener {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.linkedIn)))
                }
            }
        }

        findViewById<ImageView>(R.id.event_info_social_instagram_image_button).apply {
            if (event.instagram.isNullOrEmpty()) {
                hide()
            }
            else {
                show()
                setOnClickListener {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.instagram)))
                }
            }
        }

        findViewById<ImageView>(R.id.event_info_social_youtube_image_button).apply {
            if (event.youtube.isNullOrEmpty()) {
                hide()
            }
            else {
                show()
                setOnClickListener {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.youtube)))
                }
            }
        }

        // The website link is a text button but follows the same hide or open rule.
        findViewById<TextView>(R.id.event_info_www_button).apply {
            if (event.website.isNullOrEmpty()) {
                hide()
            }
            else {
                show()
                setOnClickListener {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.website)))
                }
            }
        }

        findViewById<MaterialButton>(R.id.join_event_join_button).apply {
            setOnClickListener {
                // The view model decides the next step, and its answer comes back through uiState
                // into updateActivityState.
                _joinEventViewModel.onJoinClicked(event)
            }
        }

        findViewById<MaterialButton>(R.id.join_event_return_button).apply {
            setOnClickListener {
                // Goes through the override below, which clears the fullscreen flag before the
                // return transition.
                finishAfterTransition()
            }
        }
    }

    /**
     * Maps each UI state to one action. ProgressUpdate and ChangeWaitingLabel are ignored here.
     */
    private fun updateActivityState(state: JoinEventUIState) {
        when (state) {
            is JoinEventUIState.Completed -> {
                // Marked before the launch, so the attend call made after the result knows the
                // user came back from authorization.
                isReturningFromAuthorize = true
                startActivityForResult(
                    Intent(this, AuthorizeActivity::class.java).apply {
                        putExtra(
                            "source_view_tag",
                            ViewTag.JoinEventViewTag
                        )
                        // AuthorizeActivity receives the view tag it was opened from and the event
                        // id.
                        putExtra("event_id", args.event.id)
                    },
                    REQUEST_CODE,
                )
            }

            is JoinEventUIState.Closed -> {
                // Any open access-code popup is closed before attending. The attend call passes
                // the current login state and false for the returning-from-authorize flag.
                accessCodePopup?.dismiss()
                _joinEventViewModel.attend(args.event, _mainViewModel.isLoggedIn(), false)
            }

            is JoinEventUIState.AccessCodeRequired -> {
                // Only the first AccessCodeRequired state builds the popup. Later states with
                // withErrorMessage true only add the invalid-code error to the popup already
                // showing.
                if (accessCodePopup == null) {
                    val contentView =
                        layoutInflater.inflate(R.layout.popup_access_code, null)
                    accessCodePopup = AccessCodePopup.create(
                        this,
                        this,
                        args.event.id,
                        contentView,
                    ).apply {
                        isTouchable = true
                        // A ColorDrawable with no color is transparent, so the popup content draws
                        // over the screen without its own backdrop.
                        setBackgroundDrawable(ColorDrawable())

                        if (state.withErrorMessage) {
                            showInvalidCodeError()
                        }

                        // Centered over the root coordinator with no offset.
                        showAtLocation(
                            findViewById<CoordinatorLayout>(R.id.join_event_root_coordinator_layout),
                            Gravity.CENTER,
                            0,
                            0,
                        )

                        setOnDismissListener {
                            // Clearing the reference lets the next AccessCodeRequired state build
                            // a fresh popup.
                            accessCodePopup = null
                        }
                    }
                }
                else if (state.withErrorMessage) {
                    accessCodePopup?.showInvalidCodeError()
                }
            }

            is JoinEventUIState.Dismissed -> {
                // This dialog cannot be cancelled, so its OK button, handled by
                // JoinEventFinishListener, is the only way out.
                AlertDialog.Builder(this).apply {
                    setMessage(getString(R.string.error_empty_components_list))
                    setPositiveButton(R.string.ok, JoinEventFinishListener(this@JoinEventActivity))
                    setCancelable(false)
                }.create().show()
            }

            is JoinEventUIState.ShowWhiteListDialog -> {
                // A successful whitelist request calls back into onWhiteListRequestSentSuccess.
                WhiteListDialogFragment(
                    args.event.id,
                    this::onWhiteListRequestSentSuccess,
                ).show(supportFragmentManager, "white_list_dialog_fragment")
            }

            is JoinEventUIState.Idle -> {
                // The list that opened this screen is told to refresh before this screen closes
                // with its return transition.
                args.adapterInterface.markForRefresh()
                supportFinishAfterTransition()
            }

            is JoinEventUIState.ProgressUpdate -> Unit
            is JoinEventUIState.ChangeWaitingLabel -> Unit
        }
    }

    private fun onWhiteListRequestSentSuccess() {
        // Confirms a sent whitelist request with a green snackbar anchored to the root
        // coordinator.
        showSnackbar(
            getString(R.string.white_list_send_request_success),
            R.color.snackbar_green_background_color,
            findViewById<CoordinatorLayout>(R.id.join_event_root_coordinator_layout)
        )
    }

    /**
     * The progress bar's visibility set here is the signal onBackPressed uses to decide whether a
     * join is in progress.
     */
    private fun onNetworkStatusUpdate(screenState: ScreenState) {
        when (screenState) {
            is ScreenState.Loading -> {
                findViewById<ProgressBar>(R.id.join_event_progress_bar).show()
                findViewById<MaterialButton>(R.id.join_event_join_button).apply {
                    // While loading, the Join button is emptied and disabled, so the progress bar
                    // is the only visible feedback and repeat taps are blocked.
                    text = ""
                    isEnabled = false
                }
            }

            is ScreenState.HideLoading -> {
                showJoinReady()
            }

            is ScreenState.ErrorMessage -> {
                // Message-carrying states show their own text. NoInternet and ServerUnavailable
                // use fixed strings, and other states are ignored.
                showError(screenState.message)
            }

            is ScreenState.NoInternet -> {
                showError(getString(R.string.connection_offline_text))
            }

            is ScreenState.ServerUnavailable -> {
                showError(getString(R.string.error_server_unavailable))
            }

            is ScreenState.NotAuthorized -> {
                showError(screenState.message)
            }

            is ScreenState.NotAuthenticated -> {
                showError(screenState.message)
            }

            else -> Unit
        }
    }

    /**
     * Undoes the Loading state by hiding the progress bar, restoring the Join label and
     * re-enabling the button.
     */
    private fun showJoinReady() {
        findViewById<ProgressBar>(R.id.join_event_progress_bar).hide()
        findViewById<MaterialButton>(R.id.join_event_join_button).apply {
            text = getString(R.string.dashboard_join_event)
            isEnabled = true
        }
    }

    override fun onBackPressed() {
        // A visible progress bar means a join is running, so back asks for confirmation first. Yes
        // goes to JoinEventRetryListener, which ends in joinEvent, and No only closes the dialog.
        if (findViewById<ProgressBar>(R.id.join_event_progress_bar).visibility == View.VISIBLE) {
            AlertDialog.Builder(this).apply {
                setMessage(getString(R.string.do_you_want_to_stop_downloading_event_details))
                setPositiveButton(
                    R.string.yes,
                    JoinEventRetryListener(this@JoinEventActivity)
                )
                setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
            }.show()
        }
        else {
            supportFinishAfterTransition()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the AuthorizeActivity result is handled. Any other request code, or a result code
        // other than OK or CANCELED, is ignored.
        when (requestCode) {
            REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A successful authorization attends as a logged-in user.
                        _joinEventViewModel.attend(
                            args.event,
                            true,
                            isReturningFromAuthorize,
                        )
                    }

                    Activity.RESULT_CANCELED -> {
                        // A cancelled authorization still attends, as not logged in, but only for
                        // events whose accessType is "open". For any other access type the screen
                        // simply stays as it is.
                        if (args.event.accessType == "open") {
                            _joinEventViewModel.attend(
                                args.event,
                                false,
                                isReturningFromAuthorize,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        val eventLatLng = LatLng(args.event.latitude, args.event.longitude)

        // The map style is parsed from a JSON string resource.
        googleMap.setMapStyle(
            MapStyleOptions(
                getString(R.string.json_map_style)
            )
        )

        googleMap.addMarker(
            MarkerOptions().apply {
                position(eventLatLng)
                icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_google_map_pin))
            },
        )

        // The camera jumps to the event's coordinates at zoom 12 without animating.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(eventLatLng, 12f))
    }

    override fun onAccessCodeSubmitted(
        itemId: Int,
        accessCode: String,
    ) {
        // The popup's item id and entered code are forwarded unchanged to the view model.
        _joinEventViewModel.onCodeSubmitted(itemId, accessCode)
    }

    override fun finishAfterTransition() {
        // The fullscreen window flag is cleared before the return transition starts.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.finishAfterTransition()
    }

    private fun showError(message: String) {
        // Error dialogs cannot be cancelled. Their OK button does nothing beyond closing the
        // dialog, and the screen stays open.
        AlertDialog.Builder(this).apply {
            setMessage(message)
            setPositiveButton(R.string.ok, NoOpClickListener.INSTANCE)
            setCancelable(false)
        }.create().show()
    }

    /** The join view model, read by the merged click handler (CaseClickListener case 11). */
    val joinEventViewModel: EventAccessViewModel get() = _joinEventViewModel

    /** The activity's event view model, as the merged click handler reads it. */
    @JvmField
    val viewModelLazy: Lazy<EventViewModel> = lazy { _mainViewModel }

    /** The join view model, as the retry dialog's listener (JoinEventRetryListener) reads it. */
    fun getViewModel(): EventAccessViewModel = _joinEventViewModel

    /**
     * The "stop downloading?" dialog's Yes (JoinEventRetryListener, after it drops the join's
     * pending state): the running join is stopped and the screen closes, as back does when idle.
     */
    fun joinEvent() {
        // Stopping the running join comes before finishing, so the view model is told to stop
        // while the screen is still present.
        _joinEventViewModel.stopJoining()
        supportFinishAfterTransition()
    }
}
