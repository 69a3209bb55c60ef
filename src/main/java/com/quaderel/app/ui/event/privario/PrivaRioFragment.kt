/*
 * Shows an event component's photos in a three-column paged grid and lets the user open, like,
 * report, refresh and add them. The lazy view model starts observing view state, network state and
 * the paged list the first time it is read, and that first read happens in onActivityCreated.
 * updateFragmentState then drives the pagination fields, the refresh spinner, snackbars and error
 * dialogs. Paging is pulled through hasMorePages, isLoading and loadMore, which share isLoading,
 * hasMore and nextPageKey with the PagedLoaded and Error states. Adding a photo runs from the
 * permission request to the add-photo sheet, then the optional gallery picker (request 42), then
 * CameraActivity (request 8419), and finally uploads the bitmap cached under "camera_result".
 */
package com.quaderel.app.ui.event.privario

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.LruCache
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dashboard.event.EventViewModel
import app.network.ScreenState
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.openLogin
import com.quaderel.app.extension.requestCameraPermission
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.event.privario.popup.PrivaRioOptionsPopup
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.sephora.R
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import livedata.observe
import eh.PrivaRioFragmentArgs
import eh.PrivaRioInfoDirection
import eh.PrivaRioUIModel
import eh.PrivaRioViewModel
import eh.PhotoDetailsDirection
import ek.SpacingItemDecoration
import hh.PrivaRioRecyclerAdapter
import javax.inject.Inject
import analytics.AppAnalytics
import overlay.AnimatedProgressOverlay
import app.privario.PrivaRioDomainModel
import pagination.InfiniteScrollCallback
import loading.ViewModelHolder
import viewmodel.ViewModelFactory
import app.editprofile.AddPhotoBottomSheet
import dimension.DimensionUtils
import dagger.android.support.AndroidSupportInjection

/**
 * The grid adapter, the pagination scroll callback, the add-photo sheet and the options popup all
 * call back into this one fragment through these four interfaces.
 */
class PrivaRioFragment : Fragment(), PrivaRioRecyclerAdapter.Listener,
    InfiniteScrollCallback.PaginationCallbacks, AddPhotoBottomSheet.AddPhotoListener,
    PrivaRioOptionsPopup.PrivaRioOptionsListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var cameraCache: LruCache<String, Bitmap>

    val navArgs by navArgs<PrivaRioFragmentArgs>()
    /**
     * Lazy, so the mapper runs only when openComponentInfo first needs the info.
     */
    private val _componentInfo by lazy {
        ComponentInfoModelMapper.getPrivaRioComponentInfo(navArgs.component)
    }

    val _privaRioViewModel: PrivaRioViewModel by lazy {
        ViewModelProviders
            .of(this, viewModelFactory)
            .get(PrivaRioViewModel::class.java)
            .apply {
                observe(viewState, ::updateFragmentState)
                observe(networkState, ::updateNetworkState)
                observe(pagedList, ::onPhotosListSubmit)
            }
    }

    /**
     * Scoped to the activity rather than the fragment, so it is the activity's EventViewModel;
     * activity!! means it may only be read while attached.
     */
    private val _mainViewModel: EventViewModel by lazy {
        ViewModelProviders
            .of(activity!!, viewModelFactory)
            .get(EventViewModel::class.java)
    }

    lateinit var _eventColors: EventColorsDomainModel
    lateinit var _recyclerAdapter: PrivaRioRecyclerAdapter
    /**
     * Blocks overlapping page requests: it is set true before each paged loadPhotos call and
     * cleared only by the PagedLoaded or Error states.
     */
    private var isLoading: Boolean = false
    /**
     * Both values are copied from the last PagedLoaded state; a null nextPageKey asks for the
     * first page.
     */
    var hasMore: Boolean = true
    var nextPageKey: Long? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_photo_booth, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(navArgs.component.label)
        // Building this reads _privaRioViewModel for the first time, so its observers are attached
        // before initData and any load can post state.
        ViewModelHolder(
            owner = this,
            progressIndicator = AnimatedProgressOverlay(this),
            screenState = _privaRioViewModel.networkErrorLiveData
        )
        _privaRioViewModel.initData(navArgs.component)
        // The !! requires the activity's view model to already hold event colors; a null here
        // throws at once.
        _eventColors = _mainViewModel.getEventColors()!!
        _recyclerAdapter = PrivaRioRecyclerAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.photo_booth_recycler_view).apply {
            // Three columns, with 1 dp of spacing converted to pixels for the current density.
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(SpacingItemDecoration(DimensionUtils.dpToPx(1)))
            itemAnimator = DefaultItemAnimator()
            adapter = _recyclerAdapter
        }
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
            ?.setOnInfoClickListener { openComponentInfo() }
        requireView().findViewById<SwipeRefreshLayout>(R.id.photo_booth_swipe_container)
            .setOnRefreshListener { _privaRioViewModel.loadPhotos(null, true) }
        // Tapping the empty placeholder runs the same permission-then-sheet flow as the add-photo
        // button below.
        requireView().findViewById<EmptyStatePlaceholder>(R.id.photo_booth_empty_placeholder)
            .setOnClickListener {
                (activity as MainActivity).requestCameraPermission(ViewTag.of(navArgs.component.componentName)) { granted ->
                    if (granted) {
                        AddPhotoBottomSheet().apply {
                            setListener(this@PrivaRioFragment)
                            showRemoveAvatar = false
                        }.show(fragmentManager!!, "add_photo_dialog_fragment")
                    }
                }
            }
        requireView().findViewById<FloatingActionButton>(R.id.photo_booth_add_photo_fab).also {
            // Color.parseColor throws IllegalArgumentException if either event color string is not
            // in a parsable form such as "#RRGGBB".
            it.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(_eventColors.primaryColor))
            it.supportImageTintList =
                ColorStateList.valueOf(Color.parseColor(_eventColors.secondaryColor))
            it.setOnClickListener {
                (activity as MainActivity).requestCameraPermission(
                    viewTag = ViewTag.of(navArgs.component.componentName)
                ) { granted ->
                    if (granted) {
                        AddPhotoBottomSheet().apply {
                            setListener(this@PrivaRioFragment)
                            showRemoveAvatar = false
                        }.show(fragmentManager!!, "add_photo_dialog_fragment")
                    }
                }
            }
        }
        // The info is marked seen before navigating, so it opens only on the first visit; this
        // step runs after _eventColors is set, which openComponentInfo needs.
        if (!_privaRioViewModel.hasSeenComponentInfo()) {
            _privaRioViewModel.setComponentInfoSeen()
            openComponentInfo()
        }
        // If the view model already holds a list, for example when the view is recreated, it is
        // resubmitted instead of fetched again; otherwise the first load starts unless one is
        // already in flight.
        if (_privaRioViewModel.pagedList.value != null) {
            onPhotosListSubmit(_privaRioViewModel.pagedList.value!!)
        } else if (!isLoading) {
            isLoading = true
            _privaRioViewModel.loadPhotos(nextPageKey, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is CameraActivity's result. The picture is not in the Intent; it is taken from
        // cameraCache.
        if (requestCode == 8419 && resultCode == Activity.RESULT_OK) {
            val image = cameraCache.get("camera_result")
            if (image != null) {
                _privaRioViewModel.uploadImage(image)
            } else {
                showSnackbarWithDefaults(
                    getString(R.string.error_server_unavailable),
                    R.color.snackbar_red_background_color
                )
            }
        } else if (
            requestCode == 42 &&
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            // A gallery pick under request 42 is forwarded to CameraActivity as its data, and that
            // result returns under 8419 to the branch above; a cancelled pick or a null Intent is
            // ignored.
            data.data?.apply {
                Intent(context, CameraActivity::class.java).apply {
                    this.data = data.data
                    startActivityForResult(this, 8419)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach and before anything reads viewModelFactory or
        // cameraCache.
        AndroidSupportInjection.inject(this)
        ScreenOnTimeTimer(
            screenName = ViewTag.PrivaRioViewTag,
            componentId = navArgs.component.id
        ).start(this)
        // Logs the screen display on every attach, keyed by the component id from the nav args.
        AppAnalytics.logDisplayScreen(ViewTag.PrivaRioViewTag, navArgs.component.id)
        super.onAttach(context)
    }

    private fun updateFragmentState(state: PrivaRioUIModel) {
        when (state) {
            is PrivaRioUIModel.PagedLoaded -> {
                // If isEnd is true, hasMore becomes false and hasMorePages reports false from then
                // on. The key is stored for the next loadMore.
                nextPageKey = state.nextPageKey
                hasMore = !state.isEnd
                isLoading = false
            }
            is PrivaRioUIModel.RefreshCompleted -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.photo_booth_swipe_container)
                    .isRefreshing = false
            }
            is PrivaRioUIModel.RefreshSuccess -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.photo_booth_swipe_container)
                    .isRefreshing = false
                showSnackbarWithDefaults(
                    text = resources.getString(R.string.connection_refreshed_successfully),
                    backgroundColorRes = R.color.snackbar_green_background_color
                )
            }
            is PrivaRioUIModel.DeleteSuccess -> showSnackbarWithDefaults(
                getString(R.string.photo_booth_delete_photo_success),
                R.color.snackbar_green_background_color
            )
            is PrivaRioUIModel.ReportSuccess -> showSnackbarWithDefaults(
                getString(R.string.photo_booth_report_photo_success),
                R.color.snackbar_green_background_color
            )
            is PrivaRioUIModel.UploadSuccess -> {
                showSnackbarWithDefaults(
                    resources.getString(R.string.photo_booth_upload_success),
                    R.color.snackbar_green_background_color
                )
            }
            is PrivaRioUIModel.Error -> {
                // Clearing isLoading lets a later loadMore retry. Exception types that are not
                // matched below fall through with no message shown.
                isLoading = false
                when (val error = state.error) {
                    is RestApiException.NoInternetException -> {
                        showMessageDialog(
                            resources.getString(R.string.connection_offline_text)
                        )
                    }
                    is RestApiException.ServerUnavailableException -> {
                        showMessageDialog(
                            resources.getString(R.string.error_server_unavailable)
                        )
                    }
                    is RestApiException.RequestException -> {
                        // This branch and the three below read the first entry of errors, so that
                        // list must be non-empty for these exception types.
                        showMessageDialog(error.errors.first().message)
                    }
                    is RestApiException.NotAuthenticatedException -> {
                        showError(ScreenState.NotAuthenticated(error.errors.first().message))
                    }
                    is RestApiException.NotAuthorizedException -> {
                        // A not-authorized error is shown with the same NotAuthenticated screen
                        // state as a not-authenticated one.
                        showError(ScreenState.NotAuthenticated(error.errors.first().message))
                    }
                    is RestApiException.NotFoundException -> {
                        showError(ScreenState.DataNotFound(error.errors.first().message))
                    }
                }
            }
            is PrivaRioUIModel.NotLoggedIn -> {
                (activity as MainActivity).openLogin(ViewTag.of(navArgs.component.componentName))
            }
        }
    }

    private fun updateNetworkState(state: ScreenState) {
        // Network states go straight to showError without any mapping.
        showError(state)
    }

    fun onPhotosListSubmit(photos: PagedList<PrivaRioDomainModel>) {
        _recyclerAdapter.submitList(photos) {
            // Show the placeholder only when there are no photos
            view?.findViewById<EmptyStatePlaceholder>(R.id.photo_booth_empty_placeholder)
                ?.visibility = if (_recyclerAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    fun showMessageDialog(message: String) {
        // context!! requires an attached fragment; the only button has an empty handler, so
        // tapping it just closes the dialog.
        AlertDialogBuilder(context!!).apply {
            setMessage(message)
            setPositiveButton(R.string.accept_capital_letters) { _, _ -> }
        }.show()
    }

    override fun onPhotoSelected(position: Int) {
        // The adapter position becomes the selected index, and the whole component is passed so
        // the details screen can show the same set of photos.
        navigate(
            PhotoDetailsDirection(
                component = navArgs.component,
                imageSelectedIndex = position
            )
        )
    }

    fun openComponentInfo() {
        navigate(
            PrivaRioInfoDirection(
                componentId = navArgs.component.id,
                componentInfo = _componentInfo,
                eventColors = _eventColors
            )
        )
    }

    override fun onPhotoReport(photoId: Int) {
        _privaRioViewModel.reportPhoto(photoId)
    }

    override fun showOptionsPopup(photo: PrivaRioDomainModel) {
        val layout = layoutInflater.inflate(
            R.layout.popup_photo_booth_options,
            view?.findViewById<ViewGroup>(R.id.main_root_view)
        )
        // ownerOfPhoto comes from comparing the photo's user id with the logged-in user inside the
        // view model, and it is passed to the popup.
        val popup = PrivaRioOptionsPopup.create(
            activity = activity!!,
            photo = photo,
            ownerOfPhoto = _privaRioViewModel.isLoggedUserPhotoOwner(photo.user.id),
            listener = this@PrivaRioFragment,
            addPhotoView = layout
        )
        popup.isTouchable = true
        popup.setBackgroundDrawable(ColorDrawable())
        // The popup is its own touch interceptor and is shown centered over this fragment's view.
        popup.setTouchInterceptor(popup)
        popup.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    override fun onPhotoLikeToggle(photoId: Int) {
        _privaRioViewModel.likeOrDislikePhoto(photoId)
    }

    /**
     * Takes a photo with the camera screen; its cropped picture comes back under 8419.
     */
    override fun onCameraClick() {
        startActivityForResult(Intent(context, CameraActivity::class.java), 8419)
    }

    override fun onGalleryImage(uri: Uri) {
        // The sheet's gallery option hands no picture (Uri.EMPTY): the picker is started first.
        if (uri == Uri.EMPTY) return onRemoveAvatar()
        Intent(context, CameraActivity::class.java).apply {
            data = uri
            startActivityForResult(this, 8419)
        }
    }

    override fun onRemoveAvatar() {
        val intent = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }

        startActivityForResult(
            Intent.createChooser(
                intent,
                resources.getString(R.string.select_picture)
            ),
            42
        )
    }

    /**
     * Returns the value that the last PagedLoaded state stored in hasMore.
     */
    override fun hasMorePages(): Boolean {
        return hasMore
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    /**
     * Uses the same guard as the initial load, so a scroll-triggered request is dropped while one
     * is pending; the key comes from the last PagedLoaded state.
     */
    override fun loadMore() {
        if (!isLoading) {
            isLoading = true
            _privaRioViewModel.loadPhotos(nextPageKey, false)
        }
    }

    /** The view model, under the name the merged click handlers read it by. */
    fun getViewModel() = _privaRioViewModel

    companion object {
        /**
         * The add-photo click (ClickRouter case 10): once the camera permission is granted, the
         * add-photo sheet is offered without its remove option, as the add-photo button does.
         */
        @JvmStatic
        fun onAddPhotoClick(fragment: PrivaRioFragment, view: View) {
            (fragment.activity as MainActivity).requestCameraPermission(
                viewTag = ViewTag.of(fragment.navArgs.component.componentName)
            ) { granted ->
                if (granted) {
                    // The fragment is passed as the listener, so the sheet's choices return to its
                    // onCameraClick, onGalleryImage and onRemoveAvatar overrides.
                    AddPhotoBottomSheet().apply {
                        setListener(fragment)
                        showRemoveAvatar = false
                    }.show(fragment.fragmentManager!!, "add_photo_dialog_fragment")
                }
            }
        }
    }
}
