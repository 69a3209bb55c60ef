/*
 * Shows the pending meetings of one PelraVan component as a list, or an empty-state placeholder
 * when there are none. Navigation arguments choose the component; onActivityCreated maps them into
 * component info, tells the view model which component to load, then builds the list adapter from
 * that info and the event colors taken from the activity-scoped view model. The view model's
 * componentData stream fills the adapter and its side effects show confirmation snackbars or open
 * the meeting screen. Row actions come back through the adapter's host callbacks, which either
 * call the view model or navigate to other screens with the same component.
 */
package com.quaderel.app.ui.event.pelravan

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.pelravan.PelraVanFragmentArgs
import app.pelravan.PelraVanViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.app.ui.event.pelravan.recycler.PelraVanMeetingAdapter
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import app.dashboard.event.EventViewModel
import views.hide
import views.show
import loading.ViewModelHolder
import injection.FragmentInjector
import directions.BusinessMatchingMeetingDirections as BusinessMatchingMeetingNavigation
import overlay.AnimatedProgressOverlay
import viewmodel.ViewModelFactory
import app.pelravan.PelraVanSideEffect
import app.pelravan.ActionPelraVanFragmentToChoosePersonFragment
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel

class PelraVanPendingFragment : BaseFragment(),
    PelraVanMeetingAdapter.HostCallbacks {

    override fun onDataCleared() { }

    private val navArgs: PelraVanFragmentArgs by navArgs()

    /**
     * Observers are registered only once, on first access, with the fragment itself as lifecycle
     * owner, so they outlive any single view. LiveData delivers to them only once the fragment is
     * at least started, which is why the adapter field they use can be assigned later in
     * onActivityCreated.
     */
    val pelraVanViewModel: PelraVanViewModel by lazy {
        val viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(PelraVanViewModel::class.java)

        viewModel.sideEffects.observe(this, Observer { effect ->
            when (effect) {
                is PelraVanSideEffect.MeetingAccepted -> {
                    showSnackbarWithDefaults(
                        text = getString(R.string.business_matching_accept_meeting_sucess),
                        backgroundColorRes = R.color.snackbar_green_background_color
                    )
                }
                is PelraVanSideEffect.MeetingRejected -> {
                    showSnackbarWithDefaults(
                        text = getString(R.string.business_matching_decline_meeting_sucess),
                        backgroundColorRes = R.color.snackbar_green_background_color
                    )
                }
                is PelraVanSideEffect.MeetingDeleted -> {
                    showSnackbarWithDefaults(
                        text = getString(R.string.business_matching_delete_meeting_sucess),
                        backgroundColorRes = R.color.snackbar_green_background_color
                    )
                }
                is PelraVanSideEffect.LaunchAcceptMeetingFragment -> {
                    // Opens the same Accept screen as the row's accept button, for the meeting
                    // carried by the effect.
                    navigateToMeetingDetails(
                        effect.meeting,
                        PelraVanMeetingFragmentType.Accept(effect.meeting)
                    )
                }
                else -> Unit
            }
        })

        viewModel.componentData.observe(this, Observer { state ->
            meetingsRecyclerAdapter.submitList(state)

            // A null list counts as empty, so the placeholder is shown and the list hidden;
            // otherwise the two swap.
            if (state.isNullOrEmpty()) {
                view?.findViewById<View>(R.id.bm_pending_recycler_view)!!.hide()
                view?.findViewById<View>(R.id.bm_pending_empty_placeholder)!!.show()
            } else {
                view?.findViewById<View>(R.id.bm_pending_empty_placeholder)!!.hide()
                view?.findViewById<View>(R.id.bm_pending_recycler_view)!!.show()
            }
        })

        viewModel.observeScheduler.observe(this) { error ->
            showError(error)
        }

        return@lazy viewModel
    }

    private val mainViewModel: EventViewModel by lazy {
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity rather than created per fragment.
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventViewModel::class.java)
    }

    @javax.inject.Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var pelraVanComponentInfo: ComponentInfoDomainModel.PelraVan

    private lateinit var eventColors: EventColorsDomainModel

    /**
     * Rebuilt on every onActivityCreated, so the componentData observer always submits to the
     * adapter of the current view.
     */
    private lateinit var meetingsRecyclerAdapter: PelraVanMeetingAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_business_matching_pending, container, false)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before either view model
        // can be created.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        pelraVanComponentInfo =
            ComponentInfoModelMapper.getPelraVanComponentInfo(navArgs.component)
        // First access to the lazy view model, which registers its observers; the false flag is
        // passed as the second argument of setPelraVanType.
        pelraVanViewModel.setPelraVanType(navArgs.component, false)

        // Links the animated progress overlay to the view model's subscribeScheduler state, with
        // this fragment as owner.
        ViewModelHolder(
            owner = this,
            progressIndicator = AnimatedProgressOverlay(this),
            screenState = pelraVanViewModel.subscribeScheduler
        )

        // The event colors must already be present in the shared view model, otherwise this
        // throws.
        this.eventColors = this.mainViewModel.getEventColors()!!
        // parseColor accepts strings such as "#FF0000" or "#80FF0000" and throws
        // IllegalArgumentException for anything it cannot parse, so both colors must be valid.
        val primaryColor = Color.parseColor(eventColors.primaryColor)
        val accentColor = Color.parseColor(eventColors.accentColor)

        view?.findViewById<FloatingActionButton>(R.id.bm_pending_add_meeting_button)!!
            .apply {
                this.supportBackgroundTintList = ColorStateList.valueOf(primaryColor)
                this.supportImageTintList = ColorStateList.valueOf(accentColor)
            }

        view?.findViewById<FloatingActionButton>(R.id.bm_pending_add_meeting_button)!!
            .setOnClickListener {
                // Opens person selection with the event's attendees as the source, identified by
                // the component's event id and its own id.
                navigate(ActionPelraVanFragmentToChoosePersonFragment(navArgs.component, PelraVanPersonSourceDomainModel.Attendees(navArgs.component.eventId, navArgs.component.id)))
            }

        view?.findViewById<EmptyStatePlaceholder>(R.id.bm_pending_empty_placeholder)!!
            .setOnClickListener {
                navigate(
                    PelraVanPendingFragmentDirections.toPelraVanPlaces(
                        component = navArgs.component
                    )
                )
            }

        // accepted = false makes this the pending variant of the shared meeting adapter.
        meetingsRecyclerAdapter = PelraVanMeetingAdapter(
            componentInfo = pelraVanComponentInfo,
            accepted = false,
            eventColors = eventColors,
            hostCallbacks = this@PelraVanPendingFragment
        )

        // A reattached observer is not sent a value it has already received, so the newly built
        // adapter is filled here from the current value instead of waiting for the next change.
        pelraVanViewModel.componentData.value?.let {
            meetingsRecyclerAdapter.submitList(it)
        }

        view?.findViewById<RecyclerView>(R.id.bm_pending_recycler_view)!!.apply {
            val dividerItemDecoration =
                DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
            // getDrawable is asserted non-null; the 1dp spacer replaces the default divider
            // between rows.
            dividerItemDecoration.setDrawable(
                this.context.getDrawable(
                    R.drawable.item_space_divider_1dp
                )!!
            )
            this.addItemDecoration(dividerItemDecoration)
            this.adapter = meetingsRecyclerAdapter
        }
    }

    override fun onAcceptClicked(bookingMeeting: PelraVanMeetingDomainModel) {
        navigateToMeetingDetails(
            bookingMeeting,
            PelraVanMeetingFragmentType.Accept(bookingMeeting)
        )
    }

    /**
     * Same meeting screen as accept, but in Reschedule mode.
     */
    override fun onRescheduleClicked(bookingMeeting: PelraVanMeetingDomainModel) =
        navigateToMeetingDetails(bookingMeeting, PelraVanMeetingFragmentType.Reschedule(bookingMeeting))

    override fun onVideoCallClicked(bookingMeeting: PelraVanMeetingDomainModel) {
        pelraVanViewModel.joinVideoCall(bookingMeeting)
    }

    /**
     * The sender of a meeting deletes it; any other user, that is the receiver, rejects it
     * instead.
     */
    override fun onCancelClicked(bookingMeeting: PelraVanMeetingDomainModel) {
        if (bookingMeeting.sender.id == pelraVanViewModel.storageRepository.getUserId()) pelraVanViewModel.deleteMeeting(bookingMeeting) else pelraVanViewModel.rejectMeeting(bookingMeeting)
    }

    override fun onChooseTimeClicked(bookingMeeting: PelraVanMeetingDomainModel) {
        navigateToMeetingDetails(bookingMeeting, PelraVanMeetingFragmentType.Accept(bookingMeeting))
    }

    override fun onUserClicked(user: UserDomainModel) { }

    /**
     * The clicked title's id is passed as the userId of the participant profile screen.
     */
    override fun onTitleClicked(id: String) {
        navigate(
            ParticipantProfileFragmentDirections.toParticipants(
                userId = id
            )
        )
    }

    override fun onRefresh() { }

    /**
     * Shared by the accept, reschedule and choose-time callbacks and by the
     * LaunchAcceptMeetingFragment side effect; only the fragment type differs.
     */
    private fun navigateToMeetingDetails(
        bookingMeeting: PelraVanMeetingDomainModel,
        fragmentType: PelraVanMeetingFragmentType
    ) {
        // The other participant of the meeting, seen from the current user's side
        val user =
            if (bookingMeeting.sender.id == pelraVanViewModel.storageRepository.getUserId()) {
                // Example: sender id "u1", current user "u1" gives the receiver; if the current
                // user is "u2", the sender "u1" is passed instead.
                bookingMeeting.receiver
            } else {
                bookingMeeting.sender
            }

        // The origin value tells the meeting screen it was opened from PelraVan, together with the
        // component and the other participant.
        navigate(
            BusinessMatchingMeetingNavigation(
                navArgs.component,
                user,
                fragmentType,
                PelraVanMeetingNavigationOrigin.PelraVan
            )
        )
    }

    /** The screen's arguments, read by the merged click handler (ClickDispatcher case 5). */
    val args: PelraVanFragmentArgs get() = navArgs
}
