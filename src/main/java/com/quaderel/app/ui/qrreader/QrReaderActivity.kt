/*
 * Runs a camera QR scanner screen whose behaviour depends on a request code read from the
 * launching intent. Once the camera permission is granted, it builds a QREader on a new
 * SurfaceView and sets the footer and title text for that code. Scan outcomes arrive as LiveData
 * from the TreasureHuntViewModel; the handlers switch the constraint layout between the scanner
 * layout, an error overlay and, for the entrance flow, a check-in card. The flags cameraPermitted
 * and gamificationVisible gate startScanner and stopScanner, which onResume and onPause call. A
 * found treasure finishes with RESULT_OK; back, the close button and a denied permission finish
 * without setting a result.
 */
package com.quaderel.app.ui.qrreader

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.WindowInsets
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.dashboard.event.EventViewModel
import app.inbox.ui.MultiActionListener
import app.ui.listeners4.DialogClickListener
import treasurehunt.InsetsListener
import treasurehunt.TreasureHuntViewModel
import app.network.ScreenState
import com.quaderel.app.extension.handleConnectionAvailable
import com.quaderel.app.extension.handleConnectionLost
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import livedata.observe
import github.nisrulz.qreader.QREader
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_qr.*
import analytics.AppAnalytics
import pub.devrel.easypermissions.EasyPermissions
import overlay.AnimatedProgressOverlay
import views.hide
import views.show
import dagger.android.AndroidInjection
import loading.ViewModelHolder
import viewmodel.ViewModelFactory
import dimension.dpToPixels
import treasurehunt.TreasureHuntState
import com.quaderel.domain.user.UserDomainModel

/**
 * Implements the EasyPermissions callbacks, so the camera request ends in either
 * onPermissionsGranted or onPermissionsDenied once onRequestPermissionsResult forwards the system
 * result.
 */
class QrReaderActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Stays in requestCode until onCreate reads the extra; it matches none of the request
         * codes below, so no flow-specific branch runs for it.
         */
        private const val defaultRequestCode = -1
        const val DEFAULT_VALUE = 0
        const val CLASS_INIT = 0

        /**
         * Intent extra key that onCreate reads to learn which scan flow opened the screen.
         */
        private const val QR_REQUEST_CODE = "extra_qr_request_code"
        /**
         * Extra key under which finishWithResult returns its string to the caller.
         */
        private const val RQ_RESULT = "RQ_result"

        /**
         * These codes are compared with requestCode. onPermissionsGranted uses them to pick the
         * footer text, and the entrance code also adds the check-in card. showGamificationError
         * uses the treasure hunt code to choose which text view shows the error.
         */
        private const val REQUEST_CODE_GAMIFICATION_SCAN_RESCAN = 24419
        private const val REQUEST_CODE_GAMIFICATION_SCAN = 24420
        private const val REQUEST_CODE_TREASURE_HUNT = 24421
        private const val REQUEST_CODE_USER_INVITE = 24422
        private const val REQUEST_CODE_EVENT_ACCESS = 24423
        private const val REQUEST_CODE_ENTRANCE = 24424
    }

    /**
     * Holds the scan flow code from the intent. Inside onRequestPermissionsResult the parameter of
     * the same name shadows it, which is why onPermissionsGranted writes this.requestCode.
     */
    private var requestCode = defaultRequestCode
    /**
     * Becomes true only in onPermissionsGranted. Until then startScanner and stopScanner do
     * nothing, because qrReader does not exist yet.
     */
    private var cameraPermitted = false

    // Set by the window insets listener of the root view
    lateinit var insets: WindowInsets

    /**
     * Lazy, so the overlay is created the first time onCreate hands it to ViewModelHolder.
     */
    private val loadingScreen by lazy { AnimatedProgressOverlay(this) }

    /**
     * The observers are registered inside the lazy block, so they attach exactly once, on first
     * access. That first access is the ViewModelHolder line in onCreate. Both state and qrResult
     * feed onActivityStatusUpdated. The property is public because the
     * UserDomainModel.onClickListener extension calls checkOut through it.
     */
    val qrReaderViewModel by lazy {
        val viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(TreasureHuntViewModel::class.java)
        observe(viewModel.checkInError, ::onNetworkStatusUpdate)
        observe(viewModel.checkOutError, ::onNetworkStatusUpdate)
        observe(viewModel.state, ::onActivityStatusUpdated)
        observe(viewModel.qrResult, ::onActivityStatusUpdated)
        viewModel
    }

    /**
     * Read only in onPermissionsGranted, to fetch the event colors for the try-again button.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(EventViewModel::class.java)
    }

    /**
     * True while the error overlay is shown. startScanner refuses to start the camera while it is
     * set, so onResume cannot restart scanning behind the overlay.
     */
    private var gamificationVisible = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built only in onPermissionsGranted, so onDestroy, startScanner and stopScanner check
     * isInitialized before touching it.
     */
    private lateinit var qrReader: QREader
    private lateinit var surfaceView: SurfaceView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so viewModelFactory is set before the lazy view models read it in
        // this method.
        AndroidInjection.inject(this)

        val viewTag = ViewTag.QrCodeScannerViewTag
        // Starts the screen-time timer and logs a display_screen event carrying the same view tag
        // value.
        ScreenOnTimeTimer(viewTag, null, null).start(
            this
        )

        AppAnalytics._firebaseAnalytics.logEvent(
            "display_screen",
            Bundle().apply { putString("view_tag", viewTag.value) }
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr)

        // The activity must be started with extras, otherwise the !! throws. If the extra key is
        // missing, getInt returns 0, which matches no request code.
        requestCode = intent.extras!!.getInt(QR_REQUEST_CODE)
        // Lets content draw under the status bar. positionCheckInFrame later offsets the check-in
        // card by insets.systemWindowInsetTop, so it needs insets to have been delivered, or the
        // lateinit read throws.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        qr_activity_root_view.setOnApplyWindowInsetsListener(InsetsListener(this))

        // The transition starts before the scanner constraint set is applied, so the switch from
        // the layout's defaults to the scanner layout is animated; null selects the default
        // transition.
        TransitionManager.beginDelayedTransition(
            qr_activity_container_constraint_layout,
            null
        )

        createScannerConstraintSet().applyTo(qr_activity_container_constraint_layout)

        // This is the first read of qrReaderViewModel, so its LiveData observers are attached
        // here.
        ViewModelHolder(this, loadingScreen, qrReaderViewModel.checkOutError)
        // Requests the camera permission. This request code is separate from the requestCode
        // field, and the outcome comes back through onRequestPermissionsResult.
        EasyPermissions.requestPermissions(
            this,
            getString(R.string.camera_rationale),
            6969,
            Manifest.permission.CAMERA
        )
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera while the screen is in the background; the scanner restarts in
        // onResume.
        stopScanner()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the permission is usually still pending, so this does nothing. After
        // the grant, initAndStart has already started the camera.
        startScanner()
    }

    override fun onDestroy() {
        // qrReader exists only if the permission was granted, so the cleanup is skipped otherwise.
        if (::qrReader.isInitialized) {
            qrReader.releaseAndCleanup()
        }
        super.onDestroy()
    }

    /**
     * Releases the camera, then returns RESULT_OK with the string stored under RQ_RESULT.
     */
    private fun finishWithResult(result: String) {
        qrReader.releaseAndCleanup()
        val intent = Intent()
        intent.putExtra(RQ_RESULT, result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        // finish without setResult, so the caller receives the default RESULT_CANCELED.
        finish()
    }

    private fun onActivityStatusUpdated(state: TreasureHuntState?) {
        // Handles both state and qrResult. Any state not listed, including null, is ignored.
        when (state) {
            is TreasureHuntState.TreasureFound -> {
                finishWithResult("")
            }
            is TreasureHuntState.TreasureNotFound -> {
                // qrResult is cleared before the overlay is shown. The same happens for the QR
                // code error below, whose null message becomes an empty string.
                qrReaderViewModel.clearQrResult()

                showGamificationError(getString(R.string.qr_code_invalid))
            }

            is TreasureHuntState.TreasureHuntQrCodeError -> {
                qrReaderViewModel.clearQrResult()
                showGamificationError(state.message ?: "")
            }

            is TreasureHuntState.CheckInTimeout -> {
                resetToScanner()
            }

            is TreasureHuntState.CheckOutTimeout -> {
                // This is the opposite of positionCheckInFrame. It drops the card's top constraint
                // and ties its bottom to the container top with an 8dp margin, which moves the
                // card above the visible area. It then resumes scanning, which does nothing if the
                // camera is already running or the overlay is up.
                TransitionManager.beginDelayedTransition(
                    qr_activity_container_constraint_layout,
                    null
                )
                val constraintSet = ConstraintSet()
                constraintSet.clone(qr_activity_container_constraint_layout)

                constraintSet.clear(
                    qr_check_in_user_frame!!.id,
                    ConstraintSet.TOP
                )

                constraintSet.connect(
                    qr_check_in_user_frame!!.id, ConstraintSet.BOTTOM,
                    qr_activity_container_constraint_layout.id, ConstraintSet.TOP, 8.dpToPixels
                )

                constraintSet.applyTo(qr_activity_container_constraint_layout)
                startScanner()
            }
            else -> {
            }
        }
    }

    /**
     * Every error type opens the same dialog. NoInternet and ServerUnavailable use fixed strings,
     * the rest use the state's message. Other states, and null, show nothing.
     */
    private fun onNetworkStatusUpdate(screenState: ScreenState?) {
        when (screenState) {
            is ScreenState.ErrorMessage -> showDialog(screenState.message)
            is ScreenState.NoInternet -> showDialog(getString(R.string.connection_offline_text))
            is ScreenState.ServerUnavailable -> showDialog(getString(R.string.error_server_unavailable))
            is ScreenState.DataNotFound -> showDialog(screenState.message)
            is ScreenState.NotAuthorized -> showDialog(screenState.message)
            is ScreenState.NotAuthenticated -> showDialog(screenState.message)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        cameraPermitted = true

        // When there are no event colors the button keeps its layout colors. Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse.
        mainViewModel.getEventColors()?.run {
            val colorPrimary = Color.parseColor(primaryColor)
            val textColor = Color.parseColor(secondaryColor)

            qr_activity_gamification_error_try_again_button.run {
                backgroundTintList = ColorStateList.valueOf(colorPrimary)
                setTextColor(textColor)
            }
        }

        // Clears the container before adding a fresh SurfaceView, so a repeated grant does not
        // stack a second surface.
        qr_activity_scanner_container_frame_layout.removeAllViews()
        surfaceView = SurfaceView(this)
        qr_activity_scanner_container_frame_layout.addView(surfaceView)

        qrReader = QREader.Builder(this, surfaceView, MultiActionListener(this, 9))
            .facing(QREader.BACK_CAM)
            .enableAutofocus(true)
            .height(surfaceView.height)
            .width(surfaceView.width)
            .build()

        // Starts the camera directly, so the first scan does not depend on startScanner.
        qrReader.initAndStart(surfaceView)

        // Request codes not listed here keep the texts from the layout.
        when (this.requestCode) {
            REQUEST_CODE_EVENT_ACCESS -> {
                qr_activity_footer_text_view.text = getString(R.string.qr_code_description_event)
            }

            REQUEST_CODE_GAMIFICATION_SCAN -> {
                qr_activity_footer_text_view.text =
                    getString(R.string.qr_code_description_gamification_scan)
            }

            REQUEST_CODE_GAMIFICATION_SCAN_RESCAN -> {
                qr_activity_footer_text_view.text =
                    getString(R.string.qr_code_description_gamification_rescan)
                qr_activity_title_text_view.text = getString(R.string.success_exclamation)
            }

            REQUEST_CODE_TREASURE_HUNT -> {
                qr_activity_footer_text_view.text =
                    getString(R.string.qr_code_description_treasure_hunt)
            }

            REQUEST_CODE_USER_INVITE -> {
                qr_activity_footer_text_view.text =
                    getString(R.string.qr_code_description_friend_invitation)
            }

            REQUEST_CODE_ENTRANCE -> {
                qr_activity_footer_text_view.text =
                    getString(R.string.admin_check_in_scanner_description)

                // In the entrance flow the check-in card is shown, and its dismiss button closes
                // the reader without a result.
                qr_check_in_user_frame.show()
                check_in_user_dismiss_button.setOnClickListener {
                    finish()
                }

                // Each success fills the card, clears checkInResult, and then moves the card under
                // the status bar. ResetState shows the invalid-code overlay instead.
                observe(qrReaderViewModel.checkInResult) {
                    when (it) {
                        is TreasureHuntState.ResetState -> {
                            showGamificationError(getString(R.string.qr_code_invalid))
                        }
                        is TreasureHuntState.CheckInUserSuccess -> {
                            val user = it.user

                            check_in_user_person_view.setPerson(user, false)

                            check_in_user_state_icon_image_view.setImageResource(R.drawable.icon_accept)
                            check_in_user_state_icon_image_view.imageTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        check_in_user_state_icon_image_view.context,
                                        R.color.snackbar_green_background_color
                                    )
                                )

                            check_in_user_cancel_button.show()
                            // Tapping cancel checks the user out through the extension function.
                            // The view model's answer comes back here as CheckOutUserSuccess and
                            // redraws the same card.
                            check_in_user_cancel_button.setOnClickListener { _ ->
                                user.onClickListener()?.invoke(this@QrReaderActivity)
                            }

                            check_in_user_message_text_view.text =
                                getString(R.string.admin_check_in_success_message)

                            this@QrReaderActivity.qrReaderViewModel.clearCheckInResult()

                            positionCheckInFrame()
                        }
                        is TreasureHuntState.CheckOutUserSuccess -> {
                            val user = it.user

                            check_in_user_person_view.setPerson(user, false)

                            check_in_user_state_icon_image_view.setImageResource(R.drawable.icon_add_2)
                            check_in_user_state_icon_image_view.imageTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        check_in_user_state_icon_image_view.context,
                                        R.color.snackbar_grey_background_color
                                    )
                                )

                            // After a check-out the cancel button is hidden and its listener
                            // removed, so the card offers no further action for that user.
                            check_in_user_cancel_button.hide()
                            check_in_user_cancel_button.setOnClickListener(null)

                            check_in_user_message_text_view.text =
                                getString(R.string.admin_check_out_success_message)

                            this@QrReaderActivity.qrReaderViewModel.clearCheckInResult()

                            positionCheckInFrame()
                        }
                        else -> {
                        }
                    }
                }

                // Connection changes reported by the view model are passed to the connection
                // extensions; null matches neither branch.
                observe(qrReaderViewModel.contextHelper) {
                    when (it) {
                        true -> handleConnectionAvailable()
                        false -> handleConnectionLost()
                    }
                }
            }
        }
    }

    /**
     * Clears the card's bottom constraint and pins its top to the container top. The margin is the
     * status-bar inset plus 16.dpToPixels, so the card slides in just below the status bar.
     */
    private fun positionCheckInFrame() {
        TransitionManager.beginDelayedTransition(
            qr_activity_container_constraint_layout,
            null
        )

        val constraintSet = ConstraintSet()
        constraintSet.clone(qr_activity_container_constraint_layout)

        constraintSet.clear(
            qr_check_in_user_frame!!.id,
            ConstraintSet.BOTTOM
        )

        constraintSet.connect(
            qr_check_in_user_frame!!.id, ConstraintSet.TOP,
            qr_activity_container_constraint_layout.id, ConstraintSet.TOP,
            insets.systemWindowInsetTop + 16.dpToPixels
        )

        constraintSet.applyTo(qr_activity_container_constraint_layout)
    }

    /**
     * Installs the try-again action first, then chooses where the message goes. The treasure hunt
     * flow puts it in the title and blanks the description; every other flow keeps the layout's
     * title and puts the message in the description.
     */
    private fun showGamificationError(message: String) {
        qr_activity_gamification_error_try_again_button.setOnClickListener {
            resetToScanner()
        }

        if (requestCode == REQUEST_CODE_TREASURE_HUNT) {
            qr_activity_gamification_title_text_view.text = message
            qr_activity_gamification_description_text_view.text = ""
        } else {
            qr_activity_gamification_description_text_view.text = message
        }

        // A 500 ms linear transition animates the overlay in and the scanner frame, title and
        // footer out.
        val transition = AutoTransition()
        transition.interpolator = LinearInterpolator()
        transition.duration = 500
        TransitionManager.beginDelayedTransition(
            qr_activity_container_constraint_layout,
            transition
        )

        val constraintSet = ConstraintSet()
        constraintSet.clone(qr_activity_container_constraint_layout)

        constraintSet.setVisibility(qr_activity_semi_transparent_view!!.id, ConstraintSet.VISIBLE)
        constraintSet.setVisibility(qr_activity_gamification_image_view.id, ConstraintSet.VISIBLE)
        constraintSet.setVisibility(qr_activity_gamification_title_text_view.id, ConstraintSet.VISIBLE)
        constraintSet.setVisibility(
            qr_activity_gamification_description_text_view.id,
            ConstraintSet.VISIBLE
        )
        constraintSet.setVisibility(
            qr_activity_gamification_error_try_again_button.id,
            ConstraintSet.VISIBLE
        )

        constraintSet.setVisibility(qr_activity_qr_scanner_frame_layout!!.id, ConstraintSet.GONE)
        constraintSet.setVisibility(qr_activity_title_text_view!!.id, ConstraintSet.GONE)
        constraintSet.setVisibility(qr_activity_footer_text_view!!.id, ConstraintSet.GONE)

        constraintSet.applyTo(qr_activity_container_constraint_layout)

        // Set after the layout change. From now on startScanner will not restart the camera until
        // resetToScanner clears the flag.
        gamificationVisible = true
    }

    /**
     * The OK button of the error dialog takes the screen back to the scanner.
     */
    fun onDialogConfirmed() = resetToScanner()

    /**
     * Disposes the view model's check-in subscription if one is still active, and removes the
     * try-again listener. It then animates back to the scanner layout.
     */
    private fun resetToScanner() {
        qrReaderViewModel.checkInDisposable?.run {
            if (!this.isDisposed) {
                this.dispose()
            }
        }

        qr_activity_gamification_error_try_again_button.setOnClickListener(null)

        val transition = AutoTransition()
        transition.interpolator = LinearInterpolator()
        transition.duration = 500
        TransitionManager.beginDelayedTransition(
            qr_activity_container_constraint_layout,
            transition
        )

        createScannerConstraintSet().applyTo(qr_activity_container_constraint_layout)

        // Must be cleared before startScanner, which refuses to run while the overlay flag is set.
        gamificationVisible = false

        startScanner()
    }

    /**
     * Clones the current layout and sets the opposite visibilities to showGamificationError. It
     * leaves the check-in card's constraints unchanged.
     */
    private fun createScannerConstraintSet(): ConstraintSet {
        val constraintSet = ConstraintSet()
        constraintSet.clone(qr_activity_container_constraint_layout)

        constraintSet.setVisibility(qr_activity_semi_transparent_view!!.id, ConstraintSet.GONE)
        constraintSet.setVisibility(qr_activity_gamification_image_view.id, ConstraintSet.GONE)
        constraintSet.setVisibility(qr_activity_gamification_title_text_view.id, ConstraintSet.GONE)
        constraintSet.setVisibility(
            qr_activity_gamification_description_text_view.id,
            ConstraintSet.GONE
        )
        constraintSet.setVisibility(
            qr_activity_gamification_error_try_again_button.id,
            ConstraintSet.GONE
        )

        constraintSet.setVisibility(qr_activity_qr_scanner_frame_layout!!.id, ConstraintSet.VISIBLE)
        constraintSet.setVisibility(qr_activity_title_text_view!!.id, ConstraintSet.VISIBLE)
        constraintSet.setVisibility(qr_activity_footer_text_view!!.id, ConstraintSet.VISIBLE)

        return constraintSet
    }

    /**
     * The camera starts only if permission was granted, the reader exists and is stopped, and no
     * overlay is showing. It also requires the view model's qrDisposable to be null or already
     * disposed.
     */
    private fun startScanner() {
        if (cameraPermitted) {
            if (::qrReader.isInitialized &&
                !qrReader.isCameraRunning &&
                !gamificationVisible
            ) {
                if (qrReaderViewModel.qrDisposable == null || qrReaderViewModel.qrDisposable?.isDisposed == true) {
                    qrReader.start()
                }
            }
        }
    }

    /**
     * Stops only a reader that exists and is running; stopping twice is a no-op.
     */
    private fun stopScanner() {
        if (cameraPermitted) {
            if (::qrReader.isInitialized &&
                qrReader.isCameraRunning
            ) {
                qrReader.stop()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Without the camera the screen closes, and the caller gets RESULT_CANCELED.
        finish()
    }

    private fun showDialog(message: String?) {
        // The dialog cannot be cancelled, so the positive button is the only way to close it. A
        // null message leaves the dialog body empty.
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok, DialogClickListener(this, 1))
            .setCancelable(false)
            .show()
    }

    /** The close button: leaves the reader the way back does, with the default canceled result. */
    fun closeReader() = finish()
}

/**
 * The cancel action offered for a user the entrance reader has just checked in: checks them out of
 * the check-in screen's source again (the reader then shows the check-out).
 */
fun UserDomainModel.onClickListener(): ((QrReaderActivity) -> Unit)? = { activity ->
    val source = activity.intent.getSerializableExtra("extra_check_in_source")
    activity.qrReaderViewModel.checkOut(source as com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel, this)
}
