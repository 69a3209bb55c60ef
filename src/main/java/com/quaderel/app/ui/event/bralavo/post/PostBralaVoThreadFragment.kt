/*
 * Runs the form for writing a new post or editing an existing one in a BralaVo thread. Navigation
 * arguments are copied into BralaVoThreadViewModel in onCreate, and the view is wired in
 * onActivityCreated. From then on the fragment only reacts to the view model's LiveData: UI state,
 * network state, loaded thread text and validation. An image goes through two activity results: a
 * content picker, then CameraActivity, whose bitmap is read back from cameraCache. Both the system
 * back and the toolbar exit go through handleBackPress, which asks before discarding typed text or
 * an attachment.
 */
package com.quaderel.app.ui.event.bralavo.post

import analytics.AppAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.core.content.ContextCompat
import app.network.ScreenState
import com.quaderel.app.extension.applyWindowInsetsListener
import com.quaderel.app.extension.hideActivityKeyboard
import com.quaderel.app.extension.hideViewKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.runOnMainActivity
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.event.bralavo.BralaVoUIModel
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.bralavo.model.BralaVoThreadDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import androidx.appcompat.app.AlertDialog
import directions.FeedWallThreadActions
import app.dashboard.event.EventViewModel
import bralavo.BralaVoThreadFragmentArgs
import com.jakewharton.rxbinding3.widget.textChanges
import viewmodel.ViewModelFactory
import kotlinx.android.synthetic.main.fragment_post_bralavo_thread.*
import livedata.observe
import links.StringBuilderFactory
import listeners.FeedWallAttachmentLayoutListener
import loading.ViewModelHolder
import io.reactivex.internal.operators.observable.ObservableMap
import overlay.AnimatedProgressOverlay
import app.editprofile.AddPhotoBottomSheet
import app.navigation.actions.UserProfileAction as UserProfileDirections
import androidx.collection.LruCache
import views.ViewVisibility
import dagger.android.support.AndroidSupportInjection
import java.util.concurrent.TimeUnit

/**
 * Acts as the AddPhotoBottomSheet listener, so the sheet's remove, gallery and camera callbacks
 * land in the overrides below.
 */
class PostBralaVoThreadFragment : Fragment(), AddPhotoBottomSheet.AddPhotoListener {

    /**
     * The first access creates the view model and wires uiState, networkState, threadData and
     * validationState to their handlers, with this fragment as lifecycle owner; that first access
     * happens in onCreate.
     */
    private val _threadViewModel: BralaVoThreadViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(BralaVoThreadViewModel::class.java).apply {
            observe(this@PostBralaVoThreadFragment, uiState, this@PostBralaVoThreadFragment::updatePostBralaVoThreadFragmentState)
            observe(this@PostBralaVoThreadFragment, networkState, this@PostBralaVoThreadFragment::updateNetworkState)
            observe(this@PostBralaVoThreadFragment, threadData, this@PostBralaVoThreadFragment::onThreadUpdate)
            observe(this@PostBralaVoThreadFragment, validationState, this@PostBralaVoThreadFragment::onThreadValidationUpdate)
        }
    }
    /**
     * Activity-scoped, so it is shared with the hosting activity; it is used here only for the
     * event colors and needs the fragment to be attached.
     */
    private val _mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventViewModel::class.java)
    }
    /**
     * Assigned in onActivityCreated and read again by onThreadValidationUpdate; reading it before
     * that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var _eventColors: EventColorsDomainModel
    @JvmField
    var attachment: AttachmentDomainModel? = null
    /**
     * Must be set before _threadViewModel is first touched in onCreate; onAttach runs the injector
     * before anything else.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * onActivityResult reads the camera result from here under CAMERA_CACHE_KEY.
     */
    lateinit var cameraCache: LruCache<String, Bitmap>
    /**
     * Renames the generated getter so it does not clash on the JVM with the explicit getArgs()
     * function at the end of the class.
     */
    @get:JvmName("navArgsLazy")
    private val args: BralaVoThreadFragmentArgs by navArgs()

    /**
     * Injection runs first, then the screen timer starts and a display_screen event is logged with
     * the view tag, component id and the BralaVo id as a string.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        val viewTag = ViewTag.BralaVoNewThreadViewTag
        ScreenOnTimeTimer(viewTag, args.component.id, args.bralaVoId.toString()).start(this)
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        bundle.putInt("component_id", args.component.id)
        bundle.putString("item_id", args.bralaVoId.toString())
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the navigation ids into the view model, because loadAll and loadThread in
        // onActivityCreated depend on them.
        _threadViewModel.run {
            eventId = args.component.eventId
            componentId = args.component.id
            bralaVoId = args.bralaVoId
            threadId = args.threadId
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_post_bralavo_thread, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyWindowInsetsListener(post_thread_root_coordinator_layout)
        ViewModelHolder(this, _loadingScreen, _threadViewModel.loadingState)
        if (args.threadId != -1) {
            setToolbarTitle(getString(R.string.bralavo_edit_post))
        } else {
            setToolbarTitle(getString(R.string.bralavo_add_post_title))
        }
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnExitClickListener {
            handleBackPress()
        }
        // Color.parseColor throws IllegalArgumentException if a color string cannot be parsed.
        _eventColors = _mainViewModel.getEventColors()!!
        val primaryColor = Color.parseColor(_eventColors.primaryColor)
        val secondaryColor = Color.parseColor(_eventColors.secondaryColor)
        post_thread_edit_text.setPrimaryColor(primaryColor)
        post_thread_send_button.backgroundTintList = ColorStateList.valueOf(primaryColor)
        post_thread_send_button.setTextColor(secondaryColor)
        post_thread_attachment_button.backgroundTintList = ColorStateList.valueOf(primaryColor)
        post_thread_attachment_button_icon_image_view.imageTintList = ColorStateList.valueOf(secondaryColor)
        // textChanges emits the current text when subscribed and then each edit, and the 300 ms
        // debounce passes on only the last value of a burst. For example, typing "abc" quickly
        // sends a single "abc" once 300 ms pass with no new key.
        val textChanges = post_thread_edit_text.textChanges()
            .debounce(300L, TimeUnit.MILLISECONDS)
        // Maps each CharSequence to a String before the view model sees it.
        _threadViewModel.subscribeToTextChanges(ObservableMap(textChanges) { it.toString() })
        post_thread_date_text_view.text = resources.getString(R.string.time_now_uppercase)

        // A new sheet is created on every tap and reports back through this fragment's listener
        // overrides.
        post_thread_attachment_button.setOnClickListener {
            AddPhotoBottomSheet().apply { setListener(this@PostBralaVoThreadFragment) }.show(childFragmentManager, null)
        }
        post_thread_remove_attachment_button.setOnClickListener { onRemoveAvatar() }
        post_thread_send_button.setOnClickListener { _threadViewModel.onSendClick() }
        with(post_thread_edit_text) {
            requestFocus()
            ViewVisibility.showKeyboard(this)
        }
        // Bound to this fragment's lifecycle, so the callback stops intercepting back once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })

        // The loading work starts only here, after the observers, colors and text stream are in
        // place.
        _threadViewModel.loadAll()
        if (args.threadId != -1) _threadViewModel.loadThread()
    }

    /**
     * Handles two chained steps: a picked content URI is forwarded to CameraActivity, and that
     * activity's result is read from the cache. Results with any other code or without RESULT_OK
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            data?.data?.also { uri ->
                Intent(context, CameraActivity::class.java).also {
                    it.data = uri
                    startActivityForResult(it, REQUEST_CODE_CAMERA)
                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // If no bitmap is cached under the key, a red snackbar is shown and nothing is added.
            cameraCache.get(CAMERA_CACHE_KEY)?.let { avatar ->
                _threadViewModel.addImage(avatar)
            } ?: showSnackbarWithDefaults(getString(R.string.error_server_unavailable), R.color.snackbar_red_background_color)
        }
    }

    override fun onPause() {
        super.onPause()
        hideViewKeyboard()
        // Paired with onResume, so connectionStatus is observed only while the fragment is
        // resumed. Without this removal, each resume would add another observer.
        _threadViewModel.connectionStatus.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        observe(this, _threadViewModel.connectionStatus, ::onConnectionStatusChange)
    }

    /**
     * A null status is ignored. True calls runOnMainActivity, and false hides the activity's
     * keyboard.
     */
    private fun onConnectionStatusChange(isConnected: Boolean?) {
        if (isConnected != null) {
            if (isConnected) {
                runOnMainActivity()
            } else {
                hideActivityKeyboard()
            }
        }
    }

    /**
     * Loaded fills the avatar, Attachment stores the attachment and shows its frame, and Navigate
     * opens the thread screen. Any other state is ignored.
     */
    private fun updatePostBralaVoThreadFragmentState(state: BralaVoUIModel) {
        when (state) {
            is BralaVoUIModel.Loaded -> setUserData(state.user)
            is BralaVoUIModel.Attachment -> {
                attachment = state.attachment
                attachment?.let { newAttachment ->
                    val frame = post_thread_attachment_frame_layout
                    // The listener runs on the frame's next layout pass, when the frame has a
                    // measured size.
                    frame.viewTreeObserver.addOnGlobalLayoutListener(FeedWallAttachmentLayoutListener(frame, newAttachment, this))
                    ViewVisibility.show(post_thread_attachment_frame_layout)
                }
            }
            is BralaVoUIModel.Navigate -> {
                val navigateTo = StringBuilderFactory.build(args.component.eventId, args.component.id, args.bralaVoId, null, true)
                // Popping up to bralaVoFragment inclusively removes it and everything above it,
                // including this screen, before the thread screen opens. Back from there therefore
                // skips this form.
                val destination = NavOptions.Builder().setPopUpTo(R.id.bralaVoFragment, true).build()

                navigate(FeedWallThreadActions.navigateToBralaVoThread(args.component, navigateTo), navOptions = destination)
            }
            else -> Unit
        }
    }

    /**
     * The three known failures each get an accept-only dialog; every other state goes to the
     * showError extension.
     */
    private fun updateNetworkState(screenState: ScreenState) {
        when (screenState) {
            is ScreenState.NoInternet -> {
                showErrorMessage(resources.getString(R.string.connection_offline_text))
            }
            is ScreenState.ServerUnavailable -> {
                showErrorMessage(resources.getString(R.string.error_server_unavailable))
            }
            is ScreenState.ErrorMessage -> {
                showErrorMessage(screenState.message)
            }
            else -> showError(screenState)
        }
    }

    /**
     * Clearing the field and then appending places the cursor after the loaded text. The edit also
     * passes through textChanges, so validation sees the loaded text. A null thread or null
     * postText leaves the field as it is.
     */
    private fun onThreadUpdate(threadData: BralaVoThreadDomainModel?) {
        threadData?.postText?.run {
            with(post_thread_edit_text) {
                setText("")
                append(this@run)
            }
        }
    }

    /**
     * When enabled, the button uses the event colors parsed in onActivityCreated; when disabled,
     * it uses the fixed grey and white resources.
     */
    private fun onThreadValidationUpdate(validationState: Boolean?) {
        val button = post_thread_send_button
        if (validationState!!) {
            button.isEnabled = true
            button.backgroundTintList = ColorStateList.valueOf(Color.parseColor(_eventColors.primaryColor))
            button.setTextColor(Color.parseColor(_eventColors.secondaryColor))
        } else {
            button.isEnabled = false
            button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.disabled_button_color))
            button.setTextColor(ContextCompat.getColor(button.context, R.color.white_100))
        }
    }

    private fun showErrorMessage(errorMessage: String) {
        val builder = AlertDialog.Builder(context!!)
        // dialog message
        builder.setMessage(errorMessage)
        builder.setPositiveButton(R.string.accept_capital_letters) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Clears the fragment's and the view model's copies together and hides the frame. After this,
     * handleBackPress no longer counts an attachment, because it checks the frame's visibility.
     */
    override fun onRemoveAvatar() {
        attachment = null
        _threadViewModel.attachment = null
        post_thread_attachment_image_view.setImageDrawable(null)
        ViewVisibility.hide(post_thread_attachment_frame_layout)
    }

    /**
     * Skips the picker and sends the URI straight to CameraActivity; the result arrives in the
     * camera branch of onActivityResult.
     */
    override fun onGalleryImage(uri: Uri) {
        Intent(context, CameraActivity::class.java).also {
            it.data = uri
            startActivityForResult(it, REQUEST_CODE_CAMERA)
        }
    }

    override fun onCameraClick() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, resources.getString(R.string.select_picture)), REQUEST_CODE_GALLERY)
    }

    /**
     * Shows the user's avatar, and tapping it opens that user's profile by id.
     */
    private fun setUserData(me: UserDomainModel) {
        post_thread_avatar_layout.setPerson(me, false)
        post_thread_avatar_layout.setOnAvatarClickListener {
            navigate(UserProfileDirections(me.id, null, false))
        }
    }

    /**
     * Created on first use, which happens when onActivityCreated hands it to ViewModelHolder along
     * with the view model's loadingState.
     */
    private val _loadingScreen: AnimatedProgressOverlay by lazy {
        AnimatedProgressOverlay(this)
    }

    private fun handleBackPress() {
        // unsaved text or a picked attachment asks before leaving
        val needToSave = post_thread_edit_text.text.toString().isNotBlank() ||
            post_thread_attachment_frame_layout.visibility == View.VISIBLE
        // For example, text made only of spaces counts as blank, so with no attachment showing the
        // screen closes at once. Accepting the dialog navigates up, and cancelling keeps the form
        // open.
        if (needToSave) {
            val builder = AlertDialog.Builder(context!!)
            builder.setMessage(getString(R.string.unsaved_changes_message))
            builder.setPositiveButton(R.string.accept_capital_letters) { _, _ -> findNavController().navigateUp() }
            builder.setNegativeButton(R.string.cancel_capital_letters) { dialog, _ -> dialog.dismiss() }
            builder.show()
        } else {
            findNavController().navigateUp()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = 0

        /**
         * The two request codes let onActivityResult tell the picker result from the
         * CameraActivity result.
         */
        private const val REQUEST_CODE_GALLERY = 42
        private const val REQUEST_CODE_CAMERA = 8421
        /**
         * The key under which onActivityResult looks up the CameraActivity bitmap in cameraCache.
         */
        private const val CAMERA_CACHE_KEY = "camera_result"
    }

    /** The thread view model, read by the merged click handlers (ClickDispatcher case 9). */
    val threadViewModel: BralaVoThreadViewModel get() = _threadViewModel

    /** The screen's arguments, as the merged click handler (ClickDispatcher case 9) reads them. */
    fun getArgs(): BralaVoThreadFragmentArgs = args
}
