/*
 * Shows one event component's interactive map with a map-name spinner, a gesture-driven map view
 * and a slide-in bottom sheet listing a location's bravano. The first access to the map view
 * model, made from onActivityCreated, registers all its observers, which rebuild the spinner,
 * create or update the map view, push figures into it and open or close the sheet. Touch gestures
 * become zoom, tap and clamped translation calls on that view model, whose matrix reaches the map
 * view through matrixSubject. Search results come back through onActivityResult and either
 * highlight a figure on the current map or switch to the map holding the found location.
 */
package com.quaderel.app.ui.event.interactivemap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import analytics.AppAnalytics
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.resetToolbarElevation
import com.quaderel.app.extension.setToolbarElevated
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.UIMapper
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import loading.ViewModelHolder
import injection.FragmentInjector
import interactivemaps.InteractiveMapLocation
import javax.inject.Inject
import livedata.observe
import app.dashboard.event.EventViewModel
import mapui.InteractiveMapFragmentArgs
import mapui.InteractiveMapToExhibitorDirections
import mapui.InteractiveMapUIModel
import mapui.InteractiveMapViewModel
import mapui.MapLayoutListener
import mapui.NamesSpinnerListener
import mapview.InteractiveMapView
import overlay.AnimatedProgressOverlay
import app.spinner.ColorSpinnerAdapter
import views.hide
import views.show
import viewmodel.ViewModelFactory

/**
 * Reads its component and optional selected location from navigation arguments, already in
 * onAttach.
 */
class InteractiveMapFragment : Fragment() {

    /**
     * Set on the first onActivityCreated and kept for the fragment instance, so only that first
     * call passes the navigation argument's selected location to loadInteractiveMap; later view
     * recreations pass null.
     */
    private var isInitialized: Boolean = false
    /**
     * Tracks whether the sheet is in its shown constraints; hideBottomSheet does nothing while it
     * is false, so repeated hide gestures do not rerun the transition.
     */
    private var isBottomSheetShown: Boolean = false
    /**
     * Assigned in onActivityCreated; its locationId holds the location whose bravano fills the
     * sheet, read both by exhibitor clicks and by the analytics event.
     */
    private lateinit var _bravanoRecyclerAdapter: InteractiveMapBravanoRecyclerAdapter
    private lateinit var _eventColors: EventColorsDomainModel
    private lateinit var _namesSpinnerAdapter: ColorSpinnerAdapter
    /**
     * Created on the first emitted map and added to the container at runtime; set back to null in
     * onResume once its figures subscription is disposed, so the next map emission builds a new
     * one.
     */
    private var interactiveMapView: InteractiveMapView? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val navArgs by navArgs<InteractiveMapFragmentArgs>()

    /**
     * Scoped to the activity, so the event colors come from the view model shared with the
     * activity's other screens; it needs the fragment to be attached.
     */
    private val _mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    /**
     * Created and observed once per fragment instance, on first access. The observers use
     * requireView and the lateinit adapters, so they depend on onActivityCreated having inflated
     * the view and built the adapters before values arrive.
     */
    private val _interactiveMapViewModel: InteractiveMapViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[InteractiveMapViewModel::class.java].apply {
            observe(uiModels) {
                when (it) {
                    is InteractiveMapUIModel.ShowBravanoBottomSheet -> {
                        showBravanoBottomSheet(it.location)
                    }
                    is InteractiveMapUIModel.ExhibitorClicked -> {
                        val bundle = Bundle()
                        bundle.putInt("component_id", navArgs.component.id)
                        // locationId is the location of the sheet currently shown, as set in
                        // showBravanoBottomSheet.
                        bundle.putInt("interactive_map_location_id", _bravanoRecyclerAdapter.locationId)
                        bundle.putInt("bravano_component_id", it.component.id)
                        bundle.putInt("exhibitor_id", it.exhibitorId)
                        // The event records the map component, the sheet's location, the clicked
                        // exhibitor's component and the exhibitor id, and is logged before
                        // navigating away.
                        AppAnalytics._firebaseAnalytics.logEvent("navigate_from_stand_to_exhibitor", bundle)
                        navigate(
                            InteractiveMapToExhibitorDirections(it.exhibitorId, it.component)
                        )
                    }
                    is InteractiveMapUIModel.HideBottomSheet -> {
                        hideBottomSheet()
                    }
                }
            }
            observe(networkStates) { showError(it) }
            observe(names) {
                it?.let { names ->
                    when {
                        // With no names the empty placeholder is shown; tapping it reloads data.
                        names.isEmpty() -> {
                            requireView().findViewById<View>(R.id.interactive_map_empty_placeholder)
                                .show()
                            setToolbarElevated()
                        }
                        // A single map needs no chooser, so the label and spinner are hidden and
                        // the toolbar keeps its elevation, as onResume also does for at most one
                        // name.
                        names.size == 1 -> {
                            requireView().findViewById<View>(R.id.interactive_map_empty_placeholder)
                                .hide()
                            requireView().findViewById<View>(R.id.interactive_map_choose_names_text_view)
                                .hide()
                            requireView().findViewById<View>(R.id.interactive_map_names_spinner)
                                .hide()
                            setToolbarElevated()
                        }
                        else -> {
                            requireView().findViewById<View>(R.id.interactive_map_empty_placeholder)
                                .hide()
                            // The adapter is cleared before refilling so repeated emissions
                            // replace the names instead of appending duplicates.
                            _namesSpinnerAdapter.apply {
                                clear()
                                addAll(names)
                            }
                            requireView().findViewById<View>(R.id.interactive_map_choose_names_text_view)
                                .show()
                            requireView().findViewById<View>(R.id.interactive_map_names_spinner)
                                .show()
                            resetToolbarElevation()
                        }
                    }
                }
            }
            // Each map emission first syncs the spinner to the view model's selected index, then
            // either builds the map view or, once it exists, hands the new map to the view model.
            observe(currentInteractiveMap) { maps ->
                maps?.let { interactiveMap ->
                    selectedNameIndex()?.let { selectedIndex ->
                        requireView().findViewById<Spinner>(R.id.interactive_map_names_spinner)
                            .setSelection(selectedIndex)
                    }

                    if (interactiveMapView == null) {
                        interactiveMapView = InteractiveMapView(
                            context = context!!,
                            scaleGestureListener = scaleGestureListener,
                            gestureListener = gestureListener
                        ).also { v ->
                            v.viewTreeObserver.addOnGlobalLayoutListener(
                                MapLayoutListener(v, this@InteractiveMapFragment, interactiveMap, interactiveMap))
                            // A generated id is needed because ConstraintSet links views by id.
                            v.id = View.generateViewId()
                            // Zero width and height mean match constraints in a ConstraintLayout,
                            // so the connections below set the view's size: under the spinner and
                            // filling the container's start, end and bottom.
                            v.layoutParams = ConstraintLayout.LayoutParams(0, 0)

                            requireView().findViewById<ConstraintLayout>(R.id.interactive_map_container_constraint_layout)
                                .addView(v)

                            ConstraintSet().apply {
                                clone(requireView().findViewById<ConstraintLayout>(R.id.interactive_map_container_constraint_layout))
                                connect(
                                    v.id,
                                    ConstraintSet.TOP,
                                    requireView().findViewById<Spinner>(R.id.interactive_map_names_spinner).id,
                                    ConstraintSet.BOTTOM,
                                    0
                                )
                                connect(
                                    v.id,
                                    ConstraintSet.START,
                                    requireView().findViewById<ConstraintLayout>(R.id.interactive_map_container_constraint_layout).id,
                                    ConstraintSet.START,
                                    0
                                )
                                connect(
                                    v.id,
                                    ConstraintSet.END,
                                    requireView().findViewById<ConstraintLayout>(R.id.interactive_map_container_constraint_layout).id,
                                    ConstraintSet.END,
                                    0
                                )
                                connect(
                                    v.id,
                                    ConstraintSet.BOTTOM,
                                    requireView().findViewById<ConstraintLayout>(R.id.interactive_map_container_constraint_layout).id,
                                    ConstraintSet.BOTTOM,
                                    0
                                )
                                // The spinner's bottom is tied back to the map's top, so the two
                                // views form a vertical chain.
                                connect(
                                    requireView().findViewById<Spinner>(R.id.interactive_map_names_spinner).id,
                                    ConstraintSet.BOTTOM,
                                    v.id,
                                    ConstraintSet.TOP,
                                    0
                                )
                            }.applyTo(requireView().findViewById<ConstraintLayout>(R.id.interactive_map_container_constraint_layout))
                        }
                    } else {
                        // The new map goes to the view model with the existing view's current size
                        // in pixels and the display metrics.
                        _interactiveMapViewModel.updateMap(
                            interactiveMap = interactiveMap,
                            viewWidth = interactiveMapView!!.width,
                            viewHeight = interactiveMapView!!.height,
                            displayMetrics = context!!.resources.displayMetrics
                        )
                    }
                }
            }
            // Every new figure list is pushed to the map view's subject; before the view exists
            // the list goes nowhere here.
            observe(figures) { list ->
                interactiveMapView?.figuresBehaviourSubject?.onNext(list!!)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setToolbarTitle(navArgs.component.label)

        // Search is scoped to this component's id; its results come back through onActivityResult.
        setupSearch(SearchConfig.InteractiveMapSearchConfig(navArgs.component.id))

        // This is the first access to the map view model, so its observers are registered here,
        // before the adapters below are built.
        ViewModelHolder(this, AnimatedProgressOverlay(this),
            _interactiveMapViewModel.networkErrorLiveData)

        _eventColors = _mainViewModel.getEventColors()!!

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
        // event colors must be valid color strings.
        val textViewPrimaryBackgroundColor = Color.parseColor(_eventColors.primaryColor)
        val elementsBackgroundColor = Color.parseColor(_eventColors.secondaryColor)

        requireView().findViewById<TextView>(R.id.interactive_map_choose_names_text_view)
            .apply {
                setTextColor(elementsBackgroundColor)
                setBackgroundColor(textViewPrimaryBackgroundColor)
            }

        requireView().findViewById<View>(R.id.interactive_map_spinner_background_view)
            .backgroundTintList = ColorStateList.valueOf(textViewPrimaryBackgroundColor)

        _namesSpinnerAdapter = ColorSpinnerAdapter(
            context = context!!,
            eventColors = _eventColors
        )

        // The listener is cleared while the adapter, any names already loaded and the saved
        // selection are put in, and installed again afterwards.
        requireView().findViewById<Spinner>(R.id.interactive_map_names_spinner).let { spinner ->
            spinner.onItemSelectedListener = null
            spinner.adapter = _namesSpinnerAdapter
            _interactiveMapViewModel.names.value?.let { names ->
                _namesSpinnerAdapter.addAll(names)
                _interactiveMapViewModel.selectedNameIndex()?.let { selectedNameIndex ->
                    spinner.setSelection(selectedNameIndex)
                }
            }
            spinner.onItemSelectedListener = NamesSpinnerListener(this@InteractiveMapFragment)
        }

        // The callback reads locationId when the click happens, so it reports the location of the
        // sheet showing at that moment.
        _bravanoRecyclerAdapter = InteractiveMapBravanoRecyclerAdapter {
            _interactiveMapViewModel.onExhibitorSelected(it, _bravanoRecyclerAdapter.locationId)
        }

        requireView().findViewById<RecyclerView>(R.id.im_bottom_sheet_recycler_view).apply {
            adapter = _bravanoRecyclerAdapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(context, R.drawable.item_space_divider_1dp)!!)
            })
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.background))
        }

        requireView().findViewById<EmptyStatePlaceholder>(R.id.interactive_map_empty_placeholder)
            .setOnClickListener {
                _interactiveMapViewModel.loadData()
            }

        if (isInitialized) {
            _interactiveMapViewModel.loadInteractiveMap(navArgs.component, false, null)
        } else {
            isInitialized = true
            _interactiveMapViewModel.loadInteractiveMap(navArgs.component, false,
                navArgs.selectedLocation)
        }

        // Data is loaded on every view creation, after the map has been requested.
        _interactiveMapViewModel.loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the search screen: highlights the found figure or selects the map holding the location
        if (requestCode == 439 && resultCode == Activity.RESULT_OK) {
            // -1 is the default for a missing extra and is filtered out; a null intent also yields
            // null and stops here.
            data?.getIntExtra("SEARCH_RESULT_INTERACTIVE_MAP", -1)
                .takeIf { it != -1 }
                ?.let { resultId ->
                    hideBottomSheet()
                    with(_interactiveMapViewModel) {
                        // If any current figure has the result as its group id, every figure is
                        // re-flagged: matches become highlighted and all others lose the flag.
                        figures.value?.takeIf { list ->
                            list.isNotEmpty() && list.find { it.groupId == resultId } != null
                        }?.let { list ->
                            figures.value = list.map {
                                it.apply { highlighted = it.groupId == resultId }
                            }
                            matrixSubject.onNext(matrix)
                            // The matrix is sent again unchanged through matrixSubject before the
                            // figure is selected by that id.
                            selectFigure(resultId)
                        } ?: run {
                            // Otherwise the result is taken as a location id: the first map with a
                            // location of that id is selected, for example index 1 when it sits in
                            // the second of two maps; with no match nothing changes.
                            interactiveMaps.value?.let { maps ->
                                val locationIndex = maps.indexOfFirst { map ->
                                    map.locations.find { location ->
                                        location.id == resultId
                                    } != null
                                }
                                if (locationIndex != -1) {
                                    selectLocation(locationIndex, resultId)
                                }
                            }
                        }
                    }
                }
        }
    }

    override fun onAttach(context: Context) {
        // Injection fills viewModelFactory, which both lazy view models need.
        FragmentInjector.inject(this)

        // Each attach starts a screen-time timer for this component and logs a display_screen
        // event.
        ScreenOnTimeTimer(ViewTag.InteractiveMapViewTag, navArgs.component.id, null).start(this)

        val bundle = Bundle()
        bundle.putString("view_tag", ViewTag.InteractiveMapViewTag.value)
        bundle.putInt("component_id", navArgs.component.id)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_interactive_map, container, false)

    override fun onPause() {
        // The toolbar is elevated when leaving; onResume resets it.
        setToolbarElevated()

        super<Fragment>.onPause()
    }

    override fun onResume() {
        super<Fragment>.onResume()

        resetToolbarElevation()
        // Matches the names observer: with zero or one names the spinner is hidden, so the toolbar
        // is elevated again.
        if (_interactiveMapViewModel.names.value?.let { it.size <= 1 } == true) setToolbarElevated()

        // A disposed figures subscription means the old map view no longer receives figures; it is
        // removed and cleared so the next map emission creates and constrains a fresh one.
        if (interactiveMapView?.disposableFiguresObserver?.isDisposed == true) {
            requireView().findViewById<ConstraintLayout>(R.id.interactive_map_container_constraint_layout)
                .removeView(interactiveMapView)
            interactiveMapView = null
        }
    }

    private val scaleGestureListener: ScaleGestureDetector.SimpleOnScaleGestureListener =
        object : ScaleGestureDetector.SimpleOnScaleGestureListener() {

            // Pinch zoom happens around the fingers' focus point; returning true makes the
            // detector measure the next scaleFactor from this event.
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                _interactiveMapViewModel.zoom(
                    focusX = detector.focusX,
                    focusY = detector.focusY,
                    factor = detector.scaleFactor
                )
                return true
            }
        }

    private val gestureListener: GestureDetector.SimpleOnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {

            // GestureDetector calls onSingleTapUp on every tap, hiding the sheet, and calls this
            // only when no double tap follows, so a single tap first closes the sheet and then
            // lets the view model judge the tapped point, which may open it again.
            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                _interactiveMapViewModel.onMapTap(event.x, event.y)
                return true
            }

            // A long press only closes the sheet.
            override fun onLongPress(event: MotionEvent) {
                hideBottomSheet()
            }

            // A double tap zooms by DEFAULT_ZOOM_FACTOR around the tap point.
            override fun onDoubleTap(event: MotionEvent): Boolean {
                _interactiveMapViewModel.zoom(
                    focusX = event.x,
                    focusY = event.y,
                    factor = DEFAULT_ZOOM_FACTOR
                )
                return true
            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                hideBottomSheet()
                return true
            }

            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // Distances are how far the content was dragged since the last event, positive
                // when the finger moves up or left; the matrix is moved by their negatives. With
                // no figures nothing moves.
                _interactiveMapViewModel.figures.value?.let { figures ->
                    if (figures.isNotEmpty()) {
                        // Limits the scroll so the outermost figures do not pass the view limits
                        var xScroll = distanceX
                        var yScroll = distanceY
                        // A zero vertical distance takes the else branch, where it stays zero.
                        if (distanceY < 0) {
                            val y = figures.minBy { it.transformedBounds.top }!!.transformedBounds.top
                            if (y - yScroll > _interactiveMapViewModel.topLimit) {
                                // With topLimit 100, a top figure at 80 dragged down by 50
                                // (distanceY -50) would land at 130, past the limit, so yScroll
                                // becomes -20 and the top stops at exactly 100; a top already at
                                // 120 gets 0 and cannot move further down.
                                yScroll = if (y - _interactiveMapViewModel.topLimit < 0) y - _interactiveMapViewModel.topLimit else 0f
                            }
                        } else {
                            val y = figures.maxBy { it.transformedBounds.bottom }!!.transformedBounds.bottom
                            if (y - yScroll < _interactiveMapViewModel.bottomLimit) {
                                // With bottomLimit 900, a bottom at 920 dragged up by 50 would
                                // reach 870, so yScroll becomes 20 and the bottom stops at 900; a
                                // bottom already above 900 gets 0.
                                yScroll = if (y - _interactiveMapViewModel.bottomLimit > 0) y - _interactiveMapViewModel.bottomLimit else 0f
                            }
                        }

                        // Horizontal clamping works the same way, using leftLimit for rightward
                        // drags and rightLimit for leftward ones.
                        if (distanceX < 0) {
                            val x = figures.minBy { it.transformedBounds.left }!!.transformedBounds.left
                            if (x - xScroll > _interactiveMapViewModel.leftLimit) {
                                xScroll = if (x - _interactiveMapViewModel.leftLimit < 0) x - _interactiveMapViewModel.leftLimit else 0f
                            }
                        } else {
                            val x = figures.maxBy { it.transformedBounds.right }!!.transformedBounds.right
                            if (x - xScroll < _interactiveMapViewModel.rightLimit) {
                                xScroll = if (x - _interactiveMapViewModel.rightLimit > 0) x - _interactiveMapViewModel.rightLimit else 0f
                            }
                        }

                        _interactiveMapViewModel.apply {
                            // The translation changes the view model's matrix in place, and that
                            // same matrix object is sent through matrixSubject.
                            matrix.postTranslate(-xScroll, -yScroll)
                            matrixSubject.onNext(matrix)
                        }
                    }
                }
                return true
            }
        }

    /**
     * The content is filled first. The slide-in runs from a layout listener, so it starts only
     * after the recycler has been laid out with the new bravano.
     */
    private fun showBravanoBottomSheet(location: InteractiveMapLocation) {
        // Set before the slide-in starts, so hideBottomSheet treats the sheet as shown from this
        // point.
        isBottomSheetShown = true

        requireView().findViewById<TextView>(R.id.im_bottom_sheet_title).apply {
            text = location.name
            setTextColor(Color.WHITE)
            // The title's tint comes from the location's primary color string, parsed with
            // Color.parseColor.
            backgroundTintList = ColorStateList.valueOf(Color.parseColor(location.color.primary))
        }

        _bravanoRecyclerAdapter.apply {
            // locationId is set along with the list so later exhibitor clicks and their analytics
            // report this location.
            locationId = location.id
            bravano = UIMapper.toExhibitorListItems(location.bravano, context!!, false)
        }

        requireView().findViewById<View>(R.id.im_bottom_sheet_recycler_view).apply {
            // Each call adds a new one-shot listener, which removes itself after its first layout
            // callback.
            viewTreeObserver.addOnGlobalLayoutListener(BravanoLayoutListener(this, {
                with(ConstraintSet()) {
                    clone(requireView().findViewById<ConstraintLayout>(R.id.interactive_map_container_constraint_layout))
                    // Showing swaps the sheet's vertical anchor: its top constraint is dropped and
                    // its bottom is pinned to the bottom of the position space; hideBottomSheet
                    // does the reverse.
                    clear(
                        requireView().findViewById<ConstraintLayout>(R.id.interactive_map_bottom_sheet_dialog).id,
                        ConstraintSet.TOP
                    )
                    connect(
                        requireView().findViewById<ConstraintLayout>(R.id.interactive_map_bottom_sheet_dialog).id,
                        ConstraintSet.BOTTOM,
                        requireView().findViewById<Space>(R.id.im_bottom_sheet_bottom_position_space)
                            .id,
                        ConstraintSet.BOTTOM,
                        0
                    )
                    // Starting the delayed transition before applyTo animates from the old
                    // constraints to the new ones; a null transition means the default
                    // AutoTransition.
                    TransitionManager.beginDelayedTransition(
                        requireView().findViewById(R.id.interactive_map_container_constraint_layout),
                        null
                    )
                    applyTo(requireView().findViewById(R.id.interactive_map_container_constraint_layout))
                }
            }))
        }
    }

    private fun hideBottomSheet() {
        if (isBottomSheetShown) {
            isBottomSheetShown = false

            // Hiding drops the bottom constraint and hangs the sheet's top from the container's
            // bottom, placing it just below the container's visible area.
            with(ConstraintSet()) {
                clone(requireView().findViewById<ConstraintLayout>(R.id.interactive_map_container_constraint_layout))
                clear(requireView().findViewById<ConstraintLayout>(R.id.interactive_map_bottom_sheet_dialog).id,
                    ConstraintSet.BOTTOM)
                connect(
                    requireView().findViewById<ConstraintLayout>(R.id.interactive_map_bottom_sheet_dialog).id,
                    ConstraintSet.TOP,
                    requireView().findViewById<ConstraintLayout>(R.id.interactive_map_container_constraint_layout).id,
                    ConstraintSet.BOTTOM,
                    0
                )
                TransitionManager.beginDelayedTransition(
                    requireView().findViewById(R.id.interactive_map_container_constraint_layout),
                    null
                )
                applyTo(requireView().findViewById(R.id.interactive_map_container_constraint_layout))
            }
        }
    }

    /**
     * Runs its action on the first global layout after registration, then unregisters itself.
     */
    private class BravanoLayoutListener(
        private val recyclerContainer: View,
        private val showBravanoBottomSheetAction: () -> Unit,
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        private var layoutHasBeenDrawn = false

        override fun onGlobalLayout() {
            recyclerContainer.run {
                // The flag keeps the action to a single run even if the listener is called again.
                if (!layoutHasBeenDrawn) {
                    layoutHasBeenDrawn = true
                    viewTreeObserver.removeOnGlobalLayoutListener(this@BravanoLayoutListener)
                    showBravanoBottomSheetAction()
                }
            }
        }
    }

    /** The view model, for the merged click handler (app/listeners/ClickHandler case 13). */
    val interactiveMapViewModel: InteractiveMapViewModel
        get() = _interactiveMapViewModel

    companion object {
        /**
         * Passed to zoom on a double tap, in the same form as a pinch's scaleFactor.
         */
        private const val DEFAULT_ZOOM_FACTOR = 1.5f
    }
}
