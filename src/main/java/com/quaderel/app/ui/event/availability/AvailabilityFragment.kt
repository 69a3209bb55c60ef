/*
 * Shows the event's days and a column of time-range bars for the selected day, and keeps those
 * bars in step with UnavailabilityViewModel. The view model is built lazily and its observers are
 * registered on that first access, which onActivityCreated triggers before it applies the event
 * colors and either starts loading or replays values already held. Each bar lives both in the
 * container layout and in rangeBars. onPause stores the bars' availabilities in the view model and
 * clears the list, onResume refills it from the container, and onTimeRangesUpdate prefers those
 * stored values over incoming ranges.
 */
package com.quaderel.app.ui.event.availability

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import availability.Unavailability as AvailabilityModel
import app.mapping3.UnavailabilityViewModel
import com.quaderel.app.extension.showError
import com.quaderel.app.ui.widget.pelravan.AvailabilityRangeBar
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import app.time.DateUtils
import days.DayItem
import app.dashboard.event.EventViewModel
import views.hide
import views.show
import viewmodel.ViewModelFactory
import injection.inject
import injection.FragmentInjector.inject
import views.ViewVisibility.hide
import views.ViewVisibility.show
import app.mapping3.EmptyBase as AvailabilityUIModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_availability.*
import livedata.observe
import loading.ViewModelHolder
import overlay.AnimatedProgressOverlay

class AvailabilityFragment : Fragment() {

    /**
     * Mirrors the AvailabilityRangeBar children of the seek-bar container. Every add and remove
     * touches both, so setSelectedDay and getSelectedSlots read the same bars the user sees.
     */
    private val rangeBars = mutableListOf<AvailabilityRangeBar>()

    /**
     * The observers attach only once, when this lazy value is first read. A navigation event equal
     * to Empty pops back, and every loadingState value goes to showError.
     */
    private val _availabilityViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(UnavailabilityViewModel::class.java).apply {
                observe(this@AvailabilityFragment, navigationEvents) {
                    if (it == AvailabilityUIModel.Empty) {
                        findNavController().navigateUp()
                    }
                }

                observe(this@AvailabilityFragment, eventDaysLiveData, ::onDaysUpdate)
                observe(
                    this@AvailabilityFragment,
                    daysLiveData,
                    ::onTimeRangesUpdate
                )
                observe(this@AvailabilityFragment, loadingState) { showError(it) }
            }
    }
    /**
     * Requested with the activity as owner, so it is the same instance for every fragment of that
     * activity. Here it only supplies the event colors.
     */
    private val _mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventViewModel::class.java)
    }

    private lateinit var _eventTimezone: String
    private lateinit var _eventColors: EventColorsDomainModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before either lazy view
        // model can be built.
        inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_availability, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewModelHolder(
            this,
            AnimatedProgressOverlay(this),
            _availabilityViewModel.errorState
        )
        // Both values are force-unwrapped, so a missing timezone or missing colors throws here
        // instead of failing later in bar creation.
        _eventTimezone = _availabilityViewModel.getEventTimezone()!!
        _eventColors = _mainViewModel.getEventColors()!!

        // Color.parseColor throws IllegalArgumentException if either stored color string cannot be
        // parsed.
        val markColor = Color.parseColor(_eventColors.primaryColor)
        val textColor = Color.parseColor(_eventColors.secondaryColor)

        availability_accept_button.backgroundTintList = ColorStateList.valueOf(markColor)
        availability_accept_button.setTextColor(textColor)

        availability_add_new_range_button.backgroundTintList = ColorStateList.valueOf(markColor)
        availability_add_new_range_button.setTextColor(textColor)
        availability_add_new_range_button.iconTint = ColorStateList.valueOf(textColor)

        // On a day pick, the view model gets the availabilities of all bars now shown together
        // with the chosen day.
        availability_days_layout.setup(_eventColors) {
            _availabilityViewModel.setSelectedDay(rangeBars.map { it.availability }, it)
        }

        availability_accept_button.setOnClickListener(app.listeners.ClickDispatcher(this, 4))
        availability_add_new_range_button.setOnClickListener { addRangeBar() }

        // If either value is missing, both loads start and the observers build the screen.
        // Otherwise the held values are replayed so the bars and days reappear without a new load.
        if (_availabilityViewModel.eventDaysLiveData.value == null ||
            _availabilityViewModel.daysWithUnavailabilityLiveData.value == null
        ) {
            _availabilityViewModel.loadAttendees()
            _availabilityViewModel.loadDays()
        } else {
            onTimeRangesUpdate(_availabilityViewModel.daysLiveData.value)
            onDaysUpdate(_availabilityViewModel.eventDaysLiveData.value)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refills the bar list from the bars still shown, since onPause dropped it.
        rangeBars.clear()
        // The safe cast skips any child that is not a range bar.
        for (i in 0 until availability_seek_bars_container_linear_layout.childCount) {
            (availability_seek_bars_container_linear_layout.getChildAt(i) as? AvailabilityRangeBar)
                ?.let { rangeBars.add(it) }
        }
    }

    override fun onPause() {
        // Saved here so the next onTimeRangesUpdate rebuilds these bars instead of the ranges last
        // loaded.
        _availabilityViewModel.unavailabilityDays = rangeBars.map { it.availability }
        rangeBars.clear()
        super.onPause()
    }

    fun addRangeBar() {
        // Does nothing while no day is selected. A new bar starts at the full range DateUtils
        // derives for that day in the event timezone, and it keeps its delete button.
        _availabilityViewModel.selectedDayLiveData.value?.let {
            val timeRange = DateUtils.toTimeRange(it, _eventTimezone)

            val rangeBar = AvailabilityRangeBar(context!!, _eventColors, _eventTimezone)
            rangeBar.setAvailability(AvailabilityModel(it, timeRange.first, timeRange.second))
            rangeBar.setOnDeleteClickListener { barToDelete -> onRangeBarDeleted(barToDelete) }
            rangeBars.add(rangeBar)

            availability_seek_bars_container_linear_layout.addView(rangeBar)
        }
    }

    /**
     * Removes the bar from both the list and the container so they stay matched.
     */
    private fun onRangeBarDeleted(rangeBar: AvailabilityRangeBar) {
        rangeBars.remove(rangeBar)
        availability_seek_bars_container_linear_layout.removeView(rangeBar)
    }

    private fun onDaysUpdate(days: List<DayItem>?) {
        // A null list is ignored and the day strip is left unchanged.
        days?.let { availability_days_layout.setDays(it) }
    }

    private fun onTimeRangesUpdate(timeRanges: List<AvailabilityModel>?) {
        // Saved bars win. With saved [A, B] and incoming [C], bars A and B are built. If both are
        // null, the !! throws.
        val definitiveTimeRanges = _availabilityViewModel.unavailabilityDays ?: timeRanges!!
        // Both the views and the list are cleared first, so repeated updates never stack duplicate
        // bars.
        availability_seek_bars_container_linear_layout.removeAllViews()
        rangeBars.clear()
        definitiveTimeRanges.forEachIndexed { index, timeRange ->
            val rangeBar = AvailabilityRangeBar(context!!, _eventColors, _eventTimezone)
            rangeBar.setAvailability(timeRange)

            // The first range can't be deleted
            if (index == DEFAULT_INDEX) {
                hide(rangeBar.findViewById<ImageView>(R.id.availability_delete_button))
            } else {
                show(rangeBar.findViewById<ImageView>(R.id.availability_delete_button))
                rangeBar.setOnDeleteClickListener { barToDelete -> onRangeBarDeleted(barToDelete) }
            }

            rangeBars.add(rangeBar)
            availability_seek_bars_container_linear_layout.addView(rangeBar)
        }
    }

    companion object {

        /**
         * Position of the one bar built without a delete listener.
         */
        private const val DEFAULT_INDEX = 0
    }

    /** The view model, as the merged accept handler (ClickDispatcher case 4) reads it. */
    fun getViewModel(): UnavailabilityViewModel = _availabilityViewModel

    /** The ranges of the bars shown for the selected day. */
    fun getSelectedSlots(): List<availabilityslot.AvailabilitySlot> =
        rangeBars.map { availabilityslot.AvailabilitySlot(it.availability.start, it.availability.end) }
}
