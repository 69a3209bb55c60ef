/*
 * Drives one screen for proposing, accepting or rescheduling a meeting with another user, in one
 * of two modes, Semi or Free, read from the component navigation argument. Each mode has its own
 * view model. The fragment subscribes only to the one matching the mode and renders its days,
 * suggested and other time slots, and place choices into a day strip and grid adapters. User input
 * (days, time slots, places, a picked time, a duration bar) is written back into that view model's
 * selected fields. Re-posting a LiveData's current value is used to make observers recompute. The
 * activity-scoped event view model supplies colors, timezone and availability. A keyboard layout
 * listener is added in onResume and removed in onPause.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import app.ui.placespinner.PlaceDropdownAdapter
import analytics.AppAnalytics
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import businessmatchingadapters.PlaceTagsAdapter
import timeslots.TimeSlotItem as TimeSlot
import businessmatchingadapters.TimeSlotsAdapter
import meetingaction.PelraVanFreeMeetingViewModel
import meetingaction.MeetingEvent as PelraVanMeetingEvent
import businessmatchingmeeting.PelraVanMeetingFragmentArgs
import businessmatchingmeeting.EditTextLayoutListener
import pelravan.PelraVanSessionState as PelraVanMode
import pelravan.PelraVanTimeSlotDomainModel as PelraVanTimeSlot
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.jaygoo.widget.RangeSeekBar
import com.quaderel.app.extension.hideActivityKeyboard as hideKeyboard
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.applyWindowInsetsListener as setupRootLayout
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.pelravan.TimeDurationRangeBar
import com.quaderel.app.ui.widget.dayslayout.DaysLayout
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.app.ui.widget.spinner.MeetingSpinner
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialEditText
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import days.DayItem
import decorations.GridSpacingItemDecoration
import dimension.DimensionUtils
import pelravan.PelraVanDay as EventDay
import app.dashboard.event.EventViewModel
import injection.FragmentInjector
import javax.inject.Inject
import keyboardlayout.KeyboardVisibilityLayoutListener
import keyboardstate.OnKeyboardVisibilityChangedListener
import livedata.observe
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import overlay.AnimatedProgressOverlay
import rangebar.RangeSeekBarChangeListener
import loading.ViewModelHolder
import views.hide
import views.show
import viewmodel.ViewModelFactory
import app.time.DateUtils
import app.ui.clicks.ClickRouter

class PelraVanMeetingFragment : Fragment(), TimePickerDialog.OnTimeSetListener {

	@Inject lateinit var viewModelFactory: ViewModelFactory

	/**
	 * Navigation arguments. They carry the component, the other user, the fragment type (Create,
	 * Accept or Reschedule) and the origin used when leaving after a send.
	 */
	val args by navArgs<PelraVanMeetingFragmentArgs>()

	/**
	 * Mode and other component details, mapped once from the component argument and then reused by
	 * every mode check in this class.
	 */
	val componentInfo by lazy {
		ComponentInfoModelMapper.getPelraVanComponentInfo(args.component)
	}

	/**
	 * The first access creates the view model scoped to this fragment. Observers are registered
	 * only when the mode is Semi, so reading this property in Free mode returns a view model whose
	 * changes this fragment does not react to. Later accesses return the same instance without
	 * registering again.
	 */
	val semiMeetingViewModel by lazy {
		val viewModel = ViewModelProviders.of(this, viewModelFactory)[PelraVanSemiMeetingViewModel::class.java]
		if (componentInfo.type == PelraVanMode.Semi) {
			observe(viewModel.events) { event ->
				handleEvent(event)
			}
			observe(viewModel.refreshing) { isRefreshing ->
				(view?.findViewById<View>(R.id.bm_meeting_swipe_container) as SwipeRefreshLayout).isRefreshing =
					isRefreshing == true
			}
			observe(viewModel.days) { days ->
				onDaysLoaded(days)
			}
			observe(viewModel.commonTimeSlots) { timeSlots ->
				updateSuggestedTimeSlots(timeSlots)
			}
			observe(viewModel.otherTimeSlots) { timeSlots ->
				updateOtherTimeSlots(timeSlots)
			}
		}
		viewModel
	}

	/**
	 * Free-mode counterpart of semiMeetingViewModel. It also observes place tags, and it feeds its
	 * timeSlots into the "other" list, because Free mode has no separate other-slots stream.
	 */
	val freeMeetingViewModel by lazy {
		val viewModel = ViewModelProviders.of(this, viewModelFactory)[PelraVanFreeMeetingViewModel::class.java]
		if (componentInfo.type == PelraVanMode.Free) {
			observe(viewModel.events) { event ->
				handleEvent(event)
			}
			observe(viewModel.refreshing) { isRefreshing ->
				(view?.findViewById<View>(R.id.bm_meeting_swipe_container) as SwipeRefreshLayout).isRefreshing =
					isRefreshing == true
			}
			observe(viewModel.days) { days ->
				onDaysLoaded(days)
			}
			observe(viewModel.timeSlots) { timeSlots ->
				updateOtherTimeSlots(timeSlots)
			}
			observe(viewModel.placeTags) { placeTags ->
				placeTagsAdapter.submitList(placeTags)
			}
			// Free mode uses its commonTimeSlots only for the suggested section.
			// updateSuggestedTimeSlots shows that section here only when there is more than one
			// slot.
			observe(viewModel.commonTimeSlots) { timeSlots ->
				updateSuggestedTimeSlots(timeSlots)
			}
		}
		viewModel
	}

	/**
	 * Scoped to the activity, so its colors, timezone and availability come from the event screen
	 * hosting this fragment. Availability is observed in every mode.
	 */
	val mainViewModel by lazy {
		val viewModel = ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
		observe(viewModel.available) { isAvailable ->
			handleAvailabilityChanged(isAvailable)
		}
		viewModel
	}

	/**
	 * Colors read from the main view model in onActivityCreated. They tint the buttons, edit
	 * texts, day strip, spinner, range bar and all adapters.
	 */
	lateinit var _eventColors: EventColorsDomainModel
	/**
	 * Event timezone ID, used to format slot times in both time-slot adapters.
	 */
	private lateinit var _eventTimezone: String
	private lateinit var _otherTimeSlotsAdapter: TimeSlotsAdapter
	private lateinit var _commonTimeSlotsAdapter: TimeSlotsAdapter
	private lateinit var placeTagsAdapter: PlaceTagsAdapter
	/**
	 * Assigned only in the Semi branch of onActivityCreated, and used only by the Semi path of
	 * onTimeSlotSelected.
	 */
	private lateinit var _placesAdapter: PlaceDropdownAdapter
	/**
	 * Set in onResume and removed in onPause. onPause therefore relies on onResume having run
	 * first.
	 */
	private lateinit var _onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

	override fun onAttach(context: Context) {
		// Injection happens before anything reads viewModelFactory, which every lazy view model
		// needs.
		FragmentInjector.inject(this)
		// A new meeting has no session yet, so the timer and screen log get a null id. Accept and
		// Reschedule pass the existing session id as a string.
		val calendarId = when (val fragmentType = args.fragmentType) {
			is PelraVanMeetingFragmentType.Create -> null
			is PelraVanMeetingFragmentType.Accept -> fragmentType.session.id
			is PelraVanMeetingFragmentType.Reschedule -> fragmentType.session.id
		}
		ScreenOnTimeTimer(ViewTag.PelraVanMeetingViewTag, args.component.id, calendarId?.toString()).start(this)
		AppAnalytics.logDisplayScreen(
			ViewTag.PelraVanMeetingViewTag,
			args.component.id,
			calendarId?.toString()
		)
		super.onAttach(context)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(
			R.layout.fragment_business_matching_meeting,
			container,
			false
		)

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Binds a progress overlay to the network state of the view model for the current mode.
		// The first access here is also what creates that view model and its observers.
		ViewModelHolder(this, AnimatedProgressOverlay(this), if (componentInfo.type == PelraVanMode.Semi) semiMeetingViewModel.networkState else freeMeetingViewModel.networkState)

		view?.findViewById<View>(R.id.bm_meeting_root_layout).let { view ->
			setupRootLayout(view!!)
		}
		// Requires the main view model to already hold the event timezone. A null throws here,
		// before any view is styled.
		_eventTimezone = mainViewModel.getEventTimezone()!!

		ViewModelHolder(this, AnimatedProgressOverlay(this), if (componentInfo.type == PelraVanMode.Free) freeMeetingViewModel.networkState else semiMeetingViewModel.networkState)

		when (componentInfo.type) {
			// Semi initializes from the component alone, while Free also needs the other user's
			// id.
			PelraVanMode.Semi -> semiMeetingViewModel.initialize(args.component)
			PelraVanMode.Free -> freeMeetingViewModel.initialize(args.component, args.user.getId())
			else -> {}
		}

		_eventColors = mainViewModel.getEventColors()!!
		// Color.parseColor throws IllegalArgumentException for a malformed color string, so both
		// event colors must be valid color strings.
		val primaryColor = Color.parseColor(_eventColors.primaryColor)
		val secondaryColor = Color.parseColor(_eventColors.secondaryColor)

		view?.findViewById<View>(R.id.bm_meeting_message_edit_text).let { view ->
			(view as MaterialEditText).setPrimaryColor(primaryColor)
		}

		(view?.findViewById<View>(R.id.bm_meeting_free_custom_place_edit_text) as MaterialEditText).setPrimaryColor(
			primaryColor
		)

		(view?.findViewById<View>(R.id.bm_meeting_send_button) as MaterialButton).let {
			it.backgroundTintList = ColorStateList.valueOf(primaryColor)
			it.setTextColor(secondaryColor)
		}

		(view?.findViewById<View>(R.id.bm_meeting_free_time_picker_button) as MaterialButton).let { materialButton ->
			materialButton.strokeColor = ColorStateList.valueOf(primaryColor)
			materialButton.setTextColor(primaryColor)
		}

		(view?.findViewById<View>(R.id.bm_meeting_person_view) as PersonView).setPerson(args.user, false)

		when (componentInfo.type) {
			PelraVanMode.Semi -> {
				(view?.findViewById<View>(R.id.bm_meeting_days_layout) as DaysLayout).let { daysLayout ->
					daysLayout.setup(_eventColors) { day ->
						onDaySelected(day)
					}
					// If the view model already holds days, they are pushed into the strip at once
					// rather than waiting for the next days emission.
					semiMeetingViewModel.days.value?.let { dayItems ->
						daysLayout.setDays(dayItems)
					}
				}

				(view?.findViewById<View>(R.id.bm_meeting_place_spinner) as MeetingSpinner).run {
					setEventColors(_eventColors)
					setTitle(R.string.business_matching_place_for_meeting)
					// The adapter is kept in _placesAdapter so onTimeSlotSelected can clear it
					// before loading the places of a newly picked slot.
					setAdapter(PlaceDropdownAdapter(context, R.layout.item_spinner_place).also {
						_placesAdapter = it
					})
					// Restores a slot selected earlier: its places go into the spinner and the
					// spinner is shown. With no selected slot the spinner keeps its layout
					// visibility until a slot is tapped.
					semiMeetingViewModel.selectedTimeSlot?.let { timeSlot ->
						setItems(timeSlot.places)
						show()
					}
					setOnItemSelectedListener { place ->
						onPlaceSelected(place)
					}
				}

				when (val fragmentType = args.fragmentType) {
					is PelraVanMeetingFragmentType.Accept -> {
						setToolbarTitle(getString(R.string.business_matching_accept_invitation_title))
						view?.findViewById<View>(R.id.bm_meeting_message_edit_text)!!.hide()
						view?.findViewById<View>(R.id.bm_meeting_additional_details_text_view)!!.hide()
						view?.findViewById<View>(R.id.bm_meeting_time_description_text_view)!!.hide()
						view?.findViewById<View>(R.id.bm_meeting_time_place_text_view)!!.hide()
						(view?.findViewById<View>(R.id.bm_meeting_send_button) as MaterialButton).apply {
							text = getString(R.string.session_reminder_apply)
						}
					}
					is PelraVanMeetingFragmentType.Reschedule -> {
						setToolbarTitle(getString(R.string.business_matching_reschedule_invitation_title))
						(view?.findViewById<View>(R.id.bm_meeting_message_edit_text) as MaterialEditText).setText(fragmentType.session.message)

						(view?.findViewById<View>(R.id.bm_meeting_time_description_text_view) as TextView).text =
							String.format(getString(R.string.business_matching_reschedule_info),
								"${args.user.firstName} ${args.user.lastName}")
						(view?.findViewById<View>(R.id.bm_meeting_send_button) as MaterialButton).apply {
							text = getString(R.string.business_matching_reschedule_uppercase)
						}
					}
					is PelraVanMeetingFragmentType.Create -> {
						setToolbarTitle(getString(R.string.business_matching_new_meeting_title))
						(view?.findViewById<View>(R.id.bm_meeting_time_description_text_view) as TextView).text =
							getString(R.string.business_matching_propose_time)
					}
				}
			}
			PelraVanMode.Free -> {
				// Only Free mode shows the time picker button and the duration controls.
				view?.findViewById<View>(R.id.bm_meeting_free_time_picker_button)!!.show()
				view?.findViewById<View>(R.id.bm_meeting_free_time_duration_range_bar)!!.show()
				view?.findViewById<View>(R.id.bm_meeting_free_time_duration_title_text_view)!!.show()
				(view?.findViewById<View>(R.id.bm_meeting_days_layout) as DaysLayout).let { daysLayout ->
					daysLayout.setup(_eventColors) { day ->
						onDaySelected(day)
					}
					freeMeetingViewModel.days.value?.let { dayItems ->
						daysLayout.setDays(dayItems)
					}
				}

				(view?.findViewById<View>(R.id.bm_meeting_free_time_duration_range_bar) as TimeDurationRangeBar).let { timeDurationRangeBar ->
					timeDurationRangeBar.findViewById<ImageView>(R.id.availability_delete_button).hide()
					timeDurationRangeBar.findViewById<RangeSeekBar>(R.id.availability_range_bar).let { rangeSeekBar ->
						rangeSeekBar.setSeekBarMode(1)
						// 71 steps over the 5 to 360 range gives (360 − 5) / 71 = 5 units per
						// step, so the thumb moves in steps of 5: 5, 10, 15 … 360.
						rangeSeekBar.setSteps(72 - 1)
						rangeSeekBar.setRange(
							5f,
							360f,
							rangeSeekBar.minInterval
						)
						rangeSeekBar.setStepsColor(ContextCompat.getColor(rangeSeekBar.context, R.color.transparent))
						rangeSeekBar.setStepsHeight(DimensionUtils.dpToPx(1))
						rangeSeekBar.setStepsWidth(DimensionUtils.dpToPx(1))
						rangeSeekBar.setStepsAutoBonding(true)
						rangeSeekBar.setTickMarkMode(0)
						rangeSeekBar.setProgressColor(Color.parseColor(_eventColors.primaryColor))
						rangeSeekBar.leftSeekBar.let { seekBar ->
							seekBar.setIndicatorShowMode(3)
							seekBar.setIndicatorPaddingBottom(DimensionUtils.dpToPx(8))
							seekBar.setIndicatorPaddingTop(DimensionUtils.dpToPx(8))
							seekBar.setIndicatorPaddingLeft(DimensionUtils.dpToPx(8))
							seekBar.setIndicatorPaddingRight(DimensionUtils.dpToPx(8))
							seekBar.setIndicatorWidth(DimensionUtils.dpToPx(40))
							seekBar.setIndicatorHeight(DimensionUtils.dpToPx(20))
							seekBar.setIndicatorTextColor(Color.parseColor(_eventColors.primaryColor))
							seekBar.setIndicatorBackgroundColor(ContextCompat.getColor(seekBar.context, R.color.background))
							// The starting indicator text uses the minutes string with 5, which
							// matches the lower end of the range.
							seekBar.setIndicatorText(String.format(seekBar.context.getString(R.string.time_duration_minutes), 5))
						}
						rangeSeekBar.setOnRangeChangedListener(RangeSeekBarChangeListener(rangeSeekBar, timeDurationRangeBar))
					}

					// Every duration change from the bar is copied into the view model.
					// onTimeSlotSelected also sets the bar, which keeps bar and view model in
					// step.
					timeDurationRangeBar.setOnDurationUpdateListener { duration ->
						freeMeetingViewModel.selectedDuration = duration
					}
					// Seeds the view model with the bar's current duration, so a duration exists
					// before the user drags.
					freeMeetingViewModel.selectedDuration = timeDurationRangeBar.getTimeDurationInMilliseconds()
				}

				(view?.findViewById<View>(R.id.bm_meeting_places_recycler_view) as RecyclerView).let { recyclerView ->
					placeTagsAdapter = PlaceTagsAdapter(
						_eventColors
					) { place ->
						onPlaceSelected(place)
					}
					recyclerView.adapter = placeTagsAdapter
					// Place tags are laid out three per row, with the same spacing decoration as
					// the time-slot grids.
					recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
					recyclerView.addItemDecoration(
						GridSpacingItemDecoration(
							DimensionUtils.dpToPx(16),
							DimensionUtils.dpToPx(5),
							DimensionUtils.dpToPx(5)
						)
					)
					recyclerView.itemAnimator = DefaultItemAnimator()
				}

				when (val fragmentType = args.fragmentType) {
					is PelraVanMeetingFragmentType.Accept -> {
						// Accepting in Free mode keeps the place tags but explains the custom
						// place option, and hides the message field.
						setToolbarTitle(getString(R.string.business_matching_accept_invitation_title))
						(view?.findViewById<View>(R.id.bm_meeting_time_description_text_view) as TextView).text =
							getString(R.string.business_matching_free_custom_place_info)
						(view?.findViewById<View>(R.id.bm_meeting_send_button) as MaterialButton).apply {
							text = getString(R.string.session_reminder_apply)
						}
						view?.findViewById<View>(R.id.bm_meeting_message_edit_text)!!.hide()
					}
					is PelraVanMeetingFragmentType.Reschedule -> {
						setToolbarTitle(getString(R.string.business_matching_reschedule_invitation_title))
						(view?.findViewById<View>(R.id.bm_meeting_time_description_text_view) as TextView).text =
							"${String.format(getString(R.string.business_matching_reschedule_info),
								"${args.user.firstName} ${args.user.lastName}")} ${getString(R.string.business_matching_free_custom_place_info)}"
						(view?.findViewById<View>(R.id.bm_meeting_message_edit_text) as MaterialEditText).setText(fragmentType.session.message)
						(view?.findViewById<View>(R.id.bm_meeting_send_button) as MaterialButton).apply {
							text = getString(R.string.business_matching_reschedule_uppercase)
						}
					}
					is PelraVanMeetingFragmentType.Create -> {
						setToolbarTitle(getString(R.string.business_matching_new_meeting_title))
						(view?.findViewById<View>(R.id.bm_meeting_time_description_text_view) as TextView).text =
							"${getString(R.string.business_matching_free_custom_place_info)} ${getString(R.string.business_matching_propose_time)}"
					}
				}
			}
			else -> {}
		}

		(view?.findViewById<View>(R.id.bm_meeting_person_view) as PersonView).setOnViewClickListener {
		}

		(view?.findViewById<View>(R.id.bm_meeting_free_time_picker_button) as MaterialButton).setOnClickListener {
			// The picker opens in 12- or 24-hour form following the device setting. Its result
			// arrives in onTimeSet, because this fragment is passed as the listener.
			val timePickerDialog = TimePickerDialog.newInstance(
				this,
				DateFormat.is24HourFormat(context)
			)
			timePickerDialog.show(activity!!.supportFragmentManager, "TimePicker")
		}

		(view?.findViewById<View>(R.id.bm_meeting_other_time_slots_button) as MaterialButton).setOnClickListener {
			// Expanding the other slots swaps the button for the list. The list's title view is
			// not touched here.
			val recycler = view?.findViewById<View>(R.id.bm_meeting_other_time_slots_recycler_view)
			if (recycler != null) {
				it.hide()
				recycler.show()
			}
		}

		(view?.findViewById<View>(R.id.bm_meeting_send_button) as MaterialButton).setOnClickListener(ClickRouter(this, 5))

		(view?.findViewById<View>(R.id.bm_meeting_swipe_container) as SwipeRefreshLayout).run {
			setOnRefreshListener {
				when (componentInfo.type) {
					// Pull-to-refresh reloads slots for the current mode. Semi needs the other
					// user's id, while Free reloads with no argument.
					PelraVanMode.Semi -> semiMeetingViewModel.loadTimeSlots(args.user.getId())
					PelraVanMode.Free -> freeMeetingViewModel.loadTimeSlots()
					else -> {}
				}
			}
		}

		// Both adapters route taps to onTimeSlotSelected. They must exist before
		// updateSuggestedTimeSlots or updateOtherTimeSlots runs, since those call submitList on
		// them.
		_otherTimeSlotsAdapter = TimeSlotsAdapter(_eventColors, _eventTimezone) { timeSlot ->
			onTimeSlotSelected(timeSlot)
		}
		_commonTimeSlotsAdapter = TimeSlotsAdapter(_eventColors, _eventTimezone) { timeSlot ->
			onTimeSlotSelected(timeSlot)
		}

		// Reads the semi view model in every mode. Its lazy initializer registers observers only
		// in Semi mode, and these lines only seed values it already holds.
		semiMeetingViewModel.commonTimeSlots.value?.let { suggestedTimeSlots ->
			updateSuggestedTimeSlots(suggestedTimeSlots)
		}

		semiMeetingViewModel.otherTimeSlots.value?.let { timeSlots ->
			updateOtherTimeSlots(timeSlots)
		}

		(view?.findViewById<View>(R.id.bm_meeting_suggested_time_slots_recycler_view) as RecyclerView).let { recyclerView ->
			recyclerView.adapter = _commonTimeSlotsAdapter
			recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
			recyclerView.addItemDecoration(
				GridSpacingItemDecoration(
					DimensionUtils.dpToPx(16),
					DimensionUtils.dpToPx(5),
					DimensionUtils.dpToPx(5)
				)
			)
			recyclerView.itemAnimator = DefaultItemAnimator()
		}

		(view?.findViewById<View>(R.id.bm_meeting_other_time_slots_recycler_view) as RecyclerView).let { recyclerView ->
			recyclerView.adapter = _otherTimeSlotsAdapter
			recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
			recyclerView.addItemDecoration(
				GridSpacingItemDecoration(
					DimensionUtils.dpToPx(16),
					DimensionUtils.dpToPx(5),
					DimensionUtils.dpToPx(5)
				)
			)
			recyclerView.itemAnimator = DefaultItemAnimator()
		}
	}

	/**
	 * Handles a tap in either time-slot grid. Semi records the slot, resets the place and refills
	 * the place spinner from the slot's places. Free copies the slot's start and length into the
	 * view model and the time picker and duration bar. For example, a slot from 10:00 to 10:30
	 * gives a duration of 1,800,000 ms.
	 */
	private fun onTimeSlotSelected(timeSlot: PelraVanTimeSlot) {
		if (componentInfo.type == PelraVanMode.Semi) {
			val viewModel = semiMeetingViewModel
			// The previous place belongs to the previous slot, so it is cleared before the new
			// slot is stored.
			viewModel.selectedPlace = null
			viewModel.selectedTimeSlot = timeSlot
			// Re-posts the same day so that observers of selectedDay run again with the new slot.
			viewModel.selectedDay.value = viewModel.selectedDay.value
			val spinner = view?.findViewById<View>(R.id.bm_meeting_place_spinner) as MeetingSpinner
			_placesAdapter.clear()
			spinner.setItems(timeSlot.places)
			spinner.show()
		} else {
			val viewModel = freeMeetingViewModel
			val timeSlots = viewModel.timeSlots.value
			if (timeSlots != null) {
				viewModel.selectedStartTime = timeSlot.startTime
				viewModel.selectedDuration = timeSlot.endTime - timeSlot.startTime
				// Marks only the tapped slot as Selected and all others Unselected. The re-posted
				// list reaches updateOtherTimeSlots, which expands the list because a Selected
				// item is now present.
				viewModel.timeSlots.value = timeSlots.map {
					if (it.slot == timeSlot) TimeSlot.Selected(it.slot) else TimeSlot.Unselected(it.slot)
				}
				viewModel.selectedPlace = null
				viewModel.selectedTimeSlot.value = timeSlot
			}
			val timezone = mainViewModel.getEventTimezone()!!
			(view?.findViewById<View>(R.id.bm_meeting_free_time_picker_button) as MaterialButton).text =
				DateUtils.formatTime(timeSlot.startTime, DateFormat.is24HourFormat(context), timezone)
			(view?.findViewById<View>(R.id.bm_meeting_free_time_duration_range_bar) as TimeDurationRangeBar)
				.setTimeDurationInMilliseconds(timeSlot.endTime - timeSlot.startTime)
		}
	}

	private fun handleEvent(event: PelraVanMeetingEvent) {
		when (event) {
			is PelraVanMeetingEvent.MeetingSent -> {
				// After choosing a person the back stack holds that step too, so this pops back to
				// pelraVanFragment and keeps it (not inclusive). Other origins go up a single
				// level.
				if (args.origin == PelraVanMeetingNavigationOrigin.PelraVanChoosePerson) {
					NavHostFragment.findNavController(this).popBackStack(R.id.pelraVanFragment, false)
				} else {
					NavHostFragment.findNavController(this).navigateUp()
				}
			}
			is PelraVanMeetingEvent.TimeSlotError ->
				showSnackbar(
					getString(R.string.business_matching_meeting_validation_time_slot_error),
					R.color.snackbar_red_background_color
				)
			is PelraVanMeetingEvent.PlaceNotSelected ->
				showSnackbar(
					getString(R.string.business_matching_select_place),
					R.color.snackbar_red_background_color
				)
			is PelraVanMeetingEvent.CustomPlaceVisibility -> {
				val editText = view?.findViewById<View>(R.id.bm_meeting_free_custom_place_edit_text) as MaterialEditText
				// Hiding also empties the custom place text, so no value stays in the field while
				// it is hidden.
				if (event.visible) {
					editText.viewTreeObserver.addOnGlobalLayoutListener(EditTextLayoutListener(editText))
					editText.show()
				} else {
					editText.hide()
					editText.setText("")
				}
			}
			is PelraVanMeetingEvent.TimePickerText ->
				(view?.findViewById<View>(R.id.bm_meeting_free_time_picker_button) as MaterialButton).text = event.text
			is PelraVanMeetingEvent.FreeTimeError ->
				showSnackbar(
					getString(R.string.business_matching_free_time_error),
					R.color.snackbar_red_background_color
				)
			is PelraVanMeetingEvent.PlaceTagNotSelected ->
				showSnackbar(
					getString(R.string.business_matching_select_place),
					R.color.snackbar_red_background_color
				)
		}
	}

	/**
	 * Semi always resets the slot and place and hides the spinner, since places depend on the
	 * slot. Free does nothing when the tapped day has the same id as the current one. Otherwise it
	 * clears the slot, place and slots, moves any picked time onto the new day, and reloads slots
	 * for that time.
	 */
	private fun onDaySelected(day: EventDay) {
		when (componentInfo.type) {
			PelraVanMode.Semi -> {
				view?.findViewById<View>(R.id.bm_meeting_place_spinner)!!.hide()
				val viewModel = semiMeetingViewModel
				viewModel.selectedTimeSlot = null
				viewModel.selectedPlace = null
				viewModel.selectedDay.value = day
				// Re-posting the unchanged value makes the time-slot refresh observers run for the
				// new day.
				viewModel.timeSlotsRefresh.value = viewModel.timeSlotsRefresh.value
			}
			PelraVanMode.Free -> {
				val viewModel = freeMeetingViewModel
				val selectedDay = viewModel.selectedDay.value
				// The check is on ids, so a new day object with the same id counts as the same
				// day.
				if (!(selectedDay != null && day.id == selectedDay.id)) {
					viewModel.selectedPlace = null
					viewModel.selectedDay.value = day
					viewModel.selectedTimeSlot.value = null
					viewModel.timeSlots.value = emptyList()
					viewModel.selectedTime?.let { dateTime ->
						// hour and minute of the previously picked time
						viewModel.setSelectedTime(dateTime.hourOfDay, dateTime.minuteOfHour)
					}
					viewModel.timeSlotsRefresh.value = viewModel.timeSlotsRefresh.value
					viewModel.loadTimeSlotsForSelectedTime()
				}
			}
			else -> {}
		}
	}

	/**
	 * Null is treated as an empty list. With no days the mode-specific placeholder text is set and
	 * the content is swapped for it. Otherwise the content is shown.
	 */
	private fun onDaysLoaded(days: List<DayItem>?) {
		(view?.findViewById<View>(R.id.bm_meeting_days_layout) as DaysLayout).setDays(days ?: emptyList())
		if (days.isNullOrEmpty()) {
			when (componentInfo.type) {
				is PelraVanMode.Semi ->
					(view?.findViewById<View>(R.id.bm_meeting_placeholder) as EmptyStatePlaceholder).setText(
						getString(R.string.business_matching_semi_empty_suggestions_placeholder)
					)
				is PelraVanMode.Free ->
					(view?.findViewById<View>(R.id.bm_meeting_placeholder) as EmptyStatePlaceholder).setText(
						getString(R.string.business_matching_free_empty_dates_placeholder)
					)
				else -> {}
			}
			hideSendButton()
		} else {
			showSendButton()
		}
	}

	/** The name PlaceTagChangedCallback hands a chosen place tag on under. */
	fun onPlaceChanged(place: PelraVanPlaceTagDomainModel?) = onPlaceSelected(place)

	/**
	 * Semi stores the choice as a place tag. Free stores it as the selected place and re-posts the
	 * selected slot so observers of that slot recompute with the new place.
	 */
	private fun onPlaceSelected(place: PelraVanPlaceTagDomainModel?) {
		when (componentInfo.type) {
			PelraVanMode.Semi -> semiMeetingViewModel.selectedPlaceTag = place
			PelraVanMode.Free -> {
				val viewModel = freeMeetingViewModel
				viewModel.selectedPlace = place
				viewModel.selectedTimeSlot.value = viewModel.selectedTimeSlot.value
			}
			else -> {}
		}
	}

	/**
	 * Acts only while the mode's common slots are null or empty. If they are, available true
	 * triggers a load, false swaps the content for the placeholder, and null does nothing. Free
	 * loads for the picked time when timeSelected is set, and otherwise loads all slots.
	 */
	private fun handleAvailabilityChanged(available: Boolean?) {
		if (componentInfo.type == PelraVanMode.Semi) {
			if (semiMeetingViewModel.commonTimeSlots.value.isNullOrEmpty()) {
				if (available == true) {
					semiMeetingViewModel.loadTimeSlots(args.user.getId())
					return
				}
				if (available == false) {
					hideSendButton()
				}
				return
			}
		}
		if (componentInfo.type == PelraVanMode.Free) {
			if (freeMeetingViewModel.commonTimeSlots.value.isNullOrEmpty()) {
				if (available == true) {
					val viewModel = freeMeetingViewModel
					if (viewModel.timeSelected.get()) {
						viewModel.loadTimeSlotsForSelectedTime()
					} else {
						viewModel.loadTimeSlots()
					}
				} else if (available == false) {
					hideSendButton()
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Availability is re-checked on every resume with the current value, since it may have
		// changed while paused.
		handleAvailabilityChanged(mainViewModel.available.value)
		((view?.findViewById<View>(R.id.bm_meeting_collapsing_toolbar_layout) as CollapsingToolbarLayout).layoutParams
			as AppBarLayout.LayoutParams).scrollFlags = 0
		(activity as MainActivity).run {
			val keyboardListener = object : OnKeyboardVisibilityChangedListener {
				override fun onKeyboardVisibilityChanged(isOpened: Boolean) {
					val fragmentView = this@PelraVanMeetingFragment.view
					val collapsingToolbarLayout =
						fragmentView?.findViewById<View>(R.id.bm_meeting_collapsing_toolbar_layout) as CollapsingToolbarLayout
					val layoutParams = collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
					if (isOpened) {
						// With the keyboard open, the toolbar becomes scrollable with enter-always
						// and the app bar collapses, animated, leaving room for the fields.
						// Closing the keyboard restores flags of 0 and expands it again.
						layoutParams.scrollFlags =
							AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
						collapsingToolbarLayout.layoutParams = layoutParams
						(this@PelraVanMeetingFragment.view?.findViewById<View>(R.id.bm_meeting_app_bar_layout) as AppBarLayout).setExpanded(
							false, true
						)
					} else {
						layoutParams.scrollFlags = 0
						collapsingToolbarLayout.layoutParams = layoutParams
						(this@PelraVanMeetingFragment.view?.findViewById<View>(R.id.bm_meeting_app_bar_layout) as AppBarLayout).setExpanded(
							true, true
						)
					}
				}
			}
			// The listener is attached to the activity's root view, not this fragment's view, and
			// is stored so onPause can remove the same instance.
			val rootLayout = findViewById<CoordinatorLayout>(R.id.main_root_view)
			val layoutListener = KeyboardVisibilityLayoutListener(rootLayout, keyboardListener)
			rootLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
			_onGlobalLayoutListener = layoutListener
		}
	}

	/**
	 * Removes the listener added in onResume. Without this, each resume would add another listener
	 * to the activity root.
	 */
	override fun onPause() {
		(activity as MainActivity).findViewById<CoordinatorLayout>(R.id.main_root_view).viewTreeObserver.removeOnGlobalLayoutListener(
			_onGlobalLayoutListener
		)
		hideKeyboard()
		super.onPause()
	}

	override fun onTimeSet(dialog: TimePickerDialog?, hour: Int, minute: Int, second: Int) {
		val timezone = mainViewModel.getEventTimezone()!!
		// This date-time is built only for the button label: today in the event timezone with the
		// picked hour and minute. The view model receives only the raw hour and minute.
		val timeSet = DateTime().withZone(DateTimeZone.forID(timezone))
			.withHourOfDay(hour).withMinuteOfHour(minute)
		freeMeetingViewModel.setSelectedTime(hour, minute)
		(view?.findViewById<View>(R.id.bm_meeting_free_time_picker_button) as MaterialButton).text = DateUtils.formatTime(
			timeSet.millis, DateFormat.is24HourFormat(context), timezone
		)
		freeMeetingViewModel.loadTimeSlotsForSelectedTime()
	}

	/**
	 * A non-empty list always shows the content, but an empty list never hides it here. In Free
	 * mode the section is shown only for more than one slot, so exactly one slot keeps it hidden.
	 * That branch also assumes timeSlots is not null.
	 */
	private fun updateSuggestedTimeSlots(timeSlots: List<TimeSlot>?) {
		_commonTimeSlotsAdapter.submitList(timeSlots)
		if (!timeSlots.isNullOrEmpty()) {
			showSendButton()
		}
		if (componentInfo.type == PelraVanMode.Free) {
			if (timeSlots!!.size > 1) {
				view?.findViewById<View>(R.id.bm_meeting_suggested_title_text_view)!!.show()
				view?.findViewById<View>(R.id.bm_meeting_suggested_time_slots_recycler_view)!!.show()
			} else {
				view?.findViewById<View>(R.id.bm_meeting_suggested_title_text_view)!!.hide()
				view?.findViewById<View>(R.id.bm_meeting_suggested_time_slots_recycler_view)!!.hide()
			}
		} else if (timeSlots.isNullOrEmpty()) {
			view?.findViewById<View>(R.id.bm_meeting_suggested_title_text_view)!!.hide()
			view?.findViewById<View>(R.id.bm_meeting_suggested_time_slots_recycler_view)!!.hide()
		} else {
			view?.findViewById<View>(R.id.bm_meeting_suggested_title_text_view)!!.show()
			view?.findViewById<View>(R.id.bm_meeting_suggested_time_slots_recycler_view)!!.show()
		}
	}

	/**
	 * An empty list hides the whole other-slots section. A non-empty one offers the expand button
	 * unless the list is already visible. A list containing a Selected slot is expanded at once,
	 * with its title, so the selection is in view.
	 */
	private fun updateOtherTimeSlots(timeSlots: List<TimeSlot>?) {
		_otherTimeSlotsAdapter.submitList(timeSlots)
		if (timeSlots.isNullOrEmpty()) {
			view?.findViewById<View>(R.id.bm_meeting_other_time_slots_button)!!.hide()
			view?.findViewById<View>(R.id.bm_meeting_other_title_text_view)!!.hide()
			view?.findViewById<View>(R.id.bm_meeting_other_time_slots_recycler_view)!!.hide()
		} else {
			if (view?.findViewById<View>(R.id.bm_meeting_other_time_slots_recycler_view)!!.visibility != View.VISIBLE) {
				view?.findViewById<View>(R.id.bm_meeting_other_time_slots_button)!!.show()
			}
			val listContainsTimeSlots = timeSlots.any { it is TimeSlot.Selected }
			if (listContainsTimeSlots) {
				view?.findViewById<View>(R.id.bm_meeting_other_time_slots_button)!!.hide()
				view?.findViewById<View>(R.id.bm_meeting_other_time_slots_recycler_view)!!.show()
				view?.findViewById<View>(R.id.bm_meeting_other_title_text_view)!!.show()
			}
		}
	}

	// shows the empty state placeholder instead of the content
	private fun hideSendButton() {
		view?.findViewById<View>(R.id.bm_meeting_placeholder)!!.show()
		view?.findViewById<View>(R.id.bm_meeting_nested_scroll_view)!!.hide()
		view?.findViewById<View>(R.id.bm_meeting_send_button)!!.hide()
	}

	// shows the content instead of the empty state placeholder
	private fun showSendButton() {
		view?.findViewById<View>(R.id.bm_meeting_nested_scroll_view)!!.show()
		view?.findViewById<View>(R.id.bm_meeting_placeholder)!!.hide()
		view?.findViewById<View>(R.id.bm_meeting_send_button)!!.show()
	}

	companion object {
		const val placeholderIndex = 0
	}
}
