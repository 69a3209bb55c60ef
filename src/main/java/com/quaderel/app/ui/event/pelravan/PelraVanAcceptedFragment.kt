/*
 * Shows one component's accepted meetings grouped by day and turns taps on those meetings into
 * navigation, video calls, chats or deletions. The fragment-scoped view model attaches its
 * observers when it is first read in onActivityCreated, so the side effects, days, meetings,
 * session data and network state all reach this fragment's handlers before loadMeetingSessions
 * starts. Picking a day writes that day into meetingsResult and re-posts selectedType, while
 * onRefresh re-posts meetingsResult alone; new meeting lists then switch between the list and the
 * empty placeholder and may open a deep-linked room once. Component updates from the
 * activity-scoped HomeViewModel reload the sessions when their id matches the selected component.
 */
package com.quaderel.app.ui.event.pelravan

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import browser.BrowserUtils
import pelravan.PelraVanListItem
import pelravan.PelraVanSessionState
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.network.ScreenState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.handleNetworkState as showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.app.ui.event.pelravan.recycler.PelraVanMeetingAdapter
import app.component.events.HomeViewModel
import app.component.events.ComponentEvent
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.dayslayout.DaysLayout
import pelravan.PelraVanDay as EventDayDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import directions.BusinessMatchingMeetingDirections
import directions.InboxChatDirections
import inbox.InboxThread
import injection.inject
import livedata.observe
import loading.ViewModelHolder
import app.dashboard.event.EventViewModel
import overlay.AnimatedProgressOverlay
import app.navigation.actions.UserProfileAction as UserProfileDirections
import common.Optional
import days.DayItem
import app.listeners.ClickHandler
import views.ViewVisibility
import viewmodel.ViewModelFactory
import javax.inject.Inject
import app.pelravan.PelraVanSideEffect
import app.pelravan.PelraVanViewModel
import app.pelravan.PelraVanFragmentArgs
import app.pelravan.ActionPelraVanFragmentToChoosePersonFragment
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel

/**
 * Implements the adapter's host callbacks, so every row action lands in one of the on...Clicked
 * methods below.
 */
class PelraVanAcceptedFragment : BaseFragment(),
    PelraVanMeetingAdapter.HostCallbacks {

    /**
     * Built from the fragment's arguments the first time it is read; component and deepLink both
     * come from here.
     */
    private val navArgsLazy by navArgs<PelraVanFragmentArgs>()

    /**
     * Scoped to this fragment, and the observers are attached inside apply, so they are registered
     * once, on the first read of this property, not on every view creation.
     */
    private val _pelraVanViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(PelraVanViewModel::class.java).apply {
            observe(sideEffects, this@PelraVanAcceptedFragment::updateFragmentState)
            observe(sessionItemsData, this@PelraVanAcceptedFragment::onDaysUpdate)
            observe(meetingItems, this@PelraVanAcceptedFragment::onMeetingsUpdate)
            // The picked day's meetings follow the stored ones too, as after a cancel or a reschedule.
            observe(sessionsData) { this@PelraVanAcceptedFragment.onRefresh() }
            observe(observeScheduler, this@PelraVanAcceptedFragment::updateNetworkState)
        }
    }

    /**
     * Scoped to the activity, so it receives component events shared across screens; being lazy,
     * its observer exists only after something reads this property.
     */
    private val _pusherViewModel: HomeViewModel by lazy {
        ViewModelProviders.of(
            activity!!, viewModelFactory
        ).get(HomeViewModel::class.java).apply {
            observe(componentEvents, this@PelraVanAcceptedFragment::updateComponent)
        }
    }

    /**
     * Scoped to the activity and shared with other screens; here it supplies only the event
     * colors.
     */
    private val _mainViewModel by lazy {
        ViewModelProviders.of(
            activity!!,
            viewModelFactory
        ).get(EventViewModel::class.java)
    }

    private lateinit var _eventColors: EventColorsDomainModel

    private lateinit var _pelraVanComponentInfo: ComponentInfoDomainModel.PelraVan

    /**
     * Kept only in this fragment instance and not written to saved state, so a recreated fragment
     * can open the same deep link again.
     */
    private var deepLinkHandled = false

    private lateinit var _meetingsRecyclerAdapter: PelraVanMeetingAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Injection runs before super.onAttach so viewModelFactory is set before any lazy view model
     * that needs it is read.
     */
    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_business_matching_accepted, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The mapped type decides the Error branch below and where the empty placeholder's switch
        // action leads.
        _pelraVanComponentInfo =
            ComponentInfoModelMapper.getPelraVanComponentInfo(navArgsLazy.component)
        // This is the first read of _pelraVanViewModel, so it creates the view model and attaches
        // all of its observers.
        _pelraVanViewModel.setPelraVanType(navArgsLazy.component, true)

        val animatedProgressOverlay = AnimatedProgressOverlay(this)
        // Links the progress overlay to the view model's subscribeScheduler, so loading work can
        // show the overlay.
        ViewModelHolder(
            this,
            animatedProgressOverlay,
            _pelraVanViewModel.subscribeScheduler
        )

        // Precondition: event colors must already be loaded, because the !! throws on null.
        // parseColor throws on a malformed string and accepts values such as "#FF0000".
        _eventColors = _mainViewModel.getEventColors()!!
        val primaryColor = Color.parseColor(_eventColors.primaryColor)
        val textColor = Color.parseColor(_eventColors.textColor)

        // The days layout calls onDayChanged whenever the user picks a day.
        requireView().findViewById<DaysLayout>(R.id.bm_accepted_days_layout).apply {
            setup(_eventColors, this@PelraVanAcceptedFragment::onDayChanged)
        }

        requireView().findViewById<FloatingActionButton>(R.id.bm_accepted_add_meeting_button)
            .apply {
                supportBackgroundTintList = ColorStateList.valueOf(primaryColor)
                supportImageTintList = ColorStateList.valueOf(textColor)
            }
        requireView().findViewById<MaterialButton>(R.id.bm_accepted_determine_availability_button)
            .setTextColor(ColorStateList.valueOf(primaryColor))

        requireView().findViewById<MaterialButton>(R.id.bm_accepted_determine_availability_button)
            .setOnClickListener(ClickHandler(this, 7))

        requireView().findViewById<FloatingActionButton>(R.id.bm_accepted_add_meeting_button)
            .setOnClickListener {
                // Opens the person picker, restricted to attendees of this component's event and
                // id.
                navigate(
                    ActionPelraVanFragmentToChoosePersonFragment(navArgsLazy.component, PelraVanPersonSourceDomainModel.Attendees(navArgsLazy.component.eventId, navArgsLazy.component.id))
                )
            }

        // A tap on the empty state opens whatever screen the component type's switch action points
        // to.
        requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_accepted_empty_placeholder)
            .setOnClickListener {
                navigate(
                    _pelraVanComponentInfo.type.toSwitchAction()
                )
            }

        _meetingsRecyclerAdapter = PelraVanMeetingAdapter(
            _pelraVanComponentInfo,
            true,
            _eventColors,
            this
        )

        // Shows any list the view model already holds at once, instead of leaving the list blank
        // until the next update.
        _pelraVanViewModel.meetingItems.value?.let {
            _meetingsRecyclerAdapter.submitList(it)
        }

        requireView().findViewById<RecyclerView>(R.id.bm_accepted_recycler_view).apply {
            val dividerDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(
                context!!,
                R.drawable.item_space_divider_1dp
            )
            // Throws if the divider drawable can't be loaded.
            dividerDecoration.setDrawable(drawable!!)
            addItemDecoration(dividerDecoration)

            adapter = _meetingsRecyclerAdapter
        }

        // In the Error state, adding meetings is hidden and the empty state uses the strict "no
        // meetings yet" text.
        if (_pelraVanComponentInfo.type == PelraVanSessionState.Error) {
            ViewVisibility.hide(requireView().findViewById(R.id.bm_accepted_add_meeting_button))
            requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_accepted_empty_placeholder)
                .setText(
                    getString(R.string.business_matching_strict_no_meetings_yet)
                )
        }

        // Runs after every view is set up, so any updates it triggers find the days layout and
        // list ready.
        _pelraVanViewModel.loadMeetingSessions(false)
        // A bare read that creates the lazy HomeViewModel and its componentEvents observer;
        // without it updateComponent would never be called.
        _pusherViewModel
    }

    /**
     * Writing the same value back makes LiveData notify its observers again, so results derived
     * from meetingsResult are recomputed for the day already picked.
     */
    override fun onRefresh() {
        _pelraVanViewModel.run {
            meetingsResult.value = meetingsResult.value
        }
    }

    override fun onVideoCallClicked(meeting: PelraVanMeetingDomainModel) {
        _pelraVanViewModel.joinVideoCall(meeting)
    }

    override fun onAcceptClicked(meeting: PelraVanMeetingDomainModel) {
    }

    override fun onRescheduleClicked(meeting: PelraVanMeetingDomainModel) {
        // The other party is whichever side is not the stored user: if the sender id equals the
        // stored user id, the receiver is chosen, otherwise the sender.
        val otherParty = if (meeting.sender.id ==
            _pelraVanViewModel.storageRepository.getUserId()
        ) {
            meeting.receiver
        } else {
            meeting.sender
        }

        navigate(
            BusinessMatchingMeetingDirections(
                navArgsLazy.component,
                otherParty,
                PelraVanMeetingFragmentType.Reschedule(meeting),
                PelraVanMeetingNavigationOrigin.PelraVan
            )
        )
    }

    override fun onCancelClicked(meeting: PelraVanMeetingDomainModel) {
        // A successful delete comes back as a MeetingDeleted side effect, which shows the green
        // snackbar.
        _pelraVanViewModel.deleteMeeting(meeting)
    }

    override fun onChooseTimeClicked(meeting: PelraVanMeetingDomainModel) {
    }

    override fun onUserClicked(user: UserDomainModel) {
        // The answer arrives as FenneLixAlreadyExists or FenneLixDoesNotExist, and both end in
        // openChatThread.
        _pelraVanViewModel.getFenneLixIfExists(user)
    }

    override fun onTitleClicked(userUuid: String) {
        navigate(
            UserProfileDirections(userUuid, null, false)
        )
    }

    override fun onFooterClicked() {}

    /**
     * Null and any side effect not listed here are ignored.
     */
    private fun updateFragmentState(model: PelraVanSideEffect?) {
        when (model) {
            is PelraVanSideEffect.FenneLixAlreadyExists -> {
                openChatThread(model.thread, model.user)
            }

            is PelraVanSideEffect.FenneLixDoesNotExist -> {
                openChatThread(null, model.user)
            }

            is PelraVanSideEffect.MeetingDeleted -> {
                val message = getString(R.string.business_matching_delete_meeting_sucess)
                showSnackbarWithDefaults(
                    message,
                    R.color.snackbar_green_background_color
                )
            }

            is PelraVanSideEffect.StartVideoCall -> {
                // Skipped when the fragment is no longer attached to a context.
                context?.let {
                    BrowserUtils.startVideoCall(
                        it,
                        model.fromUserUuid,
                        model.toUserUuid
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * A null list counts as empty; the days bar is hidden when there are no days.
     */
    private fun onDaysUpdate(days: List<DayItem>?) {
        requireView().findViewById<DaysLayout>(R.id.bm_accepted_days_layout).setDays(
            days.orEmpty()
        )
        if (days.isNullOrEmpty()) {
            ViewVisibility.hide(requireView().findViewById(R.id.bm_accepted_days_layout))
        } else {
            ViewVisibility.show(requireView().findViewById(R.id.bm_accepted_days_layout))
        }
    }

    private fun onMeetingsUpdate(meetings: List<PelraVanListItem>?) {
        // A null list clears the adapter in the same way as an empty one.
        _meetingsRecyclerAdapter.submitList(meetings)
        if (meetings.isNullOrEmpty()) {
            ViewVisibility.hide(requireView().findViewById(R.id.bm_accepted_recycler_view))
            ViewVisibility.show(
                requireView().findViewById(R.id.bm_accepted_empty_placeholder)
            )
        } else {
            ViewVisibility.hide(
                requireView().findViewById(R.id.bm_accepted_empty_placeholder)
            )
            ViewVisibility.show(requireView().findViewById(R.id.bm_accepted_recycler_view))

            // A deep link ending in .../accepted/room/<room> opens that room, once
            if (deepLinkHandled.not() && navArgsLazy.deepLink != null) {
                val elements = navArgsLazy.deepLink!!.split("/")
                val shouldHandleDeeplink = elements.getOrNull(4) == "accepted" &&
                    elements.getOrNull(5) == "room" &&
                    elements.getOrNull(6) != null

                if (shouldHandleDeeplink) {
                    // The flag is set before opening, so later meeting updates don't open the room
                    // again.
                    deepLinkHandled = true
                    context?.let {
                        // Only the sixth-index segment is passed to openUrl, not the whole deep
                        // link.
                        BrowserUtils.openUrl(
                            it,
                            elements.getOrNull(6)!!
                        )
                    }
                }
            }
        }
    }

    private fun updateNetworkState(networkUIModel: ScreenState?) {
        showError(networkUIModel)
    }

    private fun updateComponent(message: ComponentEvent?) {
        _pelraVanViewModel.let {
            when (message) {
                is ComponentEvent.ComponentUpdated -> {
                    // When nothing is selected the right side is null, so no non-null componentId
                    // matches and nothing reloads.
                    if (message.componentId == it.selectedType.value?.component?.id) {
                        it.loadMeetingSessions(false)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * The day is written first, then selectedType is posted again with its own value, so observers
     * that read both see the new day when selectedType emits.
     */
    private fun onDayChanged(day: EventDayDomainModel) {
        _pelraVanViewModel.run {
            meetingsResult.value = Optional(day)
            selectedType.value = selectedType.value
        }
    }

    private fun openChatThread(thread: InboxThread?, user: UserDomainModel) {
        // An existing thread's name is used first, then its user's first and last name, then the
        // deleted-user text; with no thread, the user's own name is used.
        val name = if (thread
            != null
        ) {
            thread
                .name ?: if (thread.user != null) {
                "${thread.user!!.firstName} ${thread.user!!.lastName}"
            } else
                getString(R.string.inbox_deleted_user)
        } else {
            "${user.firstName} ${user.lastName}"
        }
        // The chat screen gets either an existing thread id with a null uuid, or -1 with the
        // user's uuid so a new conversation can start.
        navigate(
            InboxChatDirections(
                thread?.id ?: -1,
                name,
                if (thread != null) null else user.uuid
            )
        )
    }

    companion object {
        const val placeholderValue = 0
    }

    /** The screen's arguments, as the merged click handlers (ClickRouter case 4) read them. */
    fun getArgs(): PelraVanFragmentArgs = navArgsLazy

    /** The meetings view model, as the merged click handler (SwitchClickListener case 5) reads it. */
    fun getViewModel(): PelraVanViewModel = _pelraVanViewModel
}
