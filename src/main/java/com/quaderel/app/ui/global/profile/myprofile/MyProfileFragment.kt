/*
 * Shows the user's own profile screen by binding a PersonProfileLayout and driving it from
 * MyProfileViewModel LiveData (screen state, user, tags and availability), while wiring the
 * activity-owned MeetingAppBar buttons to navigation. onAttach must inject dependencies before
 * either lazy view model is touched. onActivityCreated then reads event colours from the
 * activity-scoped EventViewModel, binds the layout, sets toolbar listeners and only then first
 * accesses MyProfileViewModel, which registers its observers. Every toolbar-triggered navigation
 * goes through MainActivity.navigateTo and proceeds only when its callback reports true.
 */
package com.quaderel.app.ui.global.profile.myprofile

import analytics.AppAnalytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.ActionOnlyNavDirections
import browser.BrowserUtils
import com.quaderel.app.extension.navigate
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.common.ITag
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.BuildConfig
import com.quaderel.sephora.R
import app.navigation.actions.ActionGlobalQrCodeDialogFragment
import app.navigation.actions.AttendeesArgs
import app.navigation.actions.PersonProfileArgs
import injection.FragmentInjector
import livedata.observe
import app.dashboard.event.EventViewModel
import myprofile.MyProfileUIModel
import myprofile.MyProfileViewModel
import app.ui.animation2.PersonProfileView
import viewmodel.ViewModelFactory
import javax.inject.Inject
import views.hide
import views.show

class MyProfileFragment : Fragment(), PersonProfileView.EditablePersonProfileView {

    companion object {

        const val requestCode = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Stays null until onActivityCreated reads it, and the same value is handed to both bind and
     * every later bindUser call.
     */
    private var eventColors: EventColorsDomainModel? = null

    /**
     * Observers are registered once, on first access; that happens at the publicProfile call,
     * after eventColors is set and the layout is bound, so updateUserState never runs against an
     * unbound layout. It needs viewModelFactory, so it must not be touched before onAttach.
     */
    private val _myProfileViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[MyProfileViewModel::class.java].apply {
            observe(uiModel, ::updateFragmentState)
            observe(user, ::updateUserState)
            observe(tags, ::updateUserTags)
            observe(availability, ::onAvailabilityButtonVisibilityChange)
        }
    }

    private val _mainViewModel by lazy {
        // Scoped to the activity rather than this fragment, so its state is shared with other
        // fragments of the same activity; activity!! throws if the fragment is detached.
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        eventColors = _mainViewModel.getEventColors()
        // view!! relies on onCreateView having already inflated fragment_my_profile, which holds
        // for onActivityCreated.
        view!!.findViewById<PersonProfileLayout>(R.id.my_profile_layout).bind(this, eventColors)
        hideTicketButton()
        activity?.apply {
            findViewById<MeetingAppBar>(R.id.main_toolbar)?.apply {
                setOnSettingsClickListener {
                    navigate(ActionOnlyNavDirections(R.id.action_myProfileFragment_to_settingsFragment))
                }
                // Navigation happens only when navigateTo hands back true; otherwise the tap has
                // no effect here.
                setOnTicketClickListener {
                    (activity as MainActivity).navigateTo(ViewTag.TicketsViewTag) { isVisible ->
                        if (isVisible) {
                            navigate(ActionOnlyNavDirections(R.id.action_global_ticketsFragment))
                        }
                    }
                }
                setOnEditClickListener {
                    (activity as MainActivity).navigateTo(ViewTag.EditProfileViewTag) { isVisible ->
                        if (isVisible) {
                            navigate(ActionOnlyNavDirections(R.id.action_global_editProfileFragment))
                        }
                    }
                }
            }
        }
        // The first access of _myProfileViewModel, so observer registration and the profile
        // request happen together at this point.
        _myProfileViewModel.publicProfile()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before any lazy view model is created, since
        // viewModelFactory is lateinit and would throw if read uninitialised.
        FragmentInjector.inject(this)
        // Starts the on-screen timer and reports the screen view to analytics
        val viewTag = ViewTag.MyProfileViewTag
        ScreenOnTimeTimer(viewTag, null, null).start(this)
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_my_profile, container, false)

    override fun onResume() {
        super.onResume()
        _myProfileViewModel.onResume()
        // Pushes the current availability value straight into the toolbar logic; a null value
        // leaves the button unchanged.
        onAvailabilityButtonVisibilityChange(_myProfileViewModel.availability.value)
        // The toolbar belongs to the activity, not this fragment, so its ticket button is set
        // again on every resume.
        hideTicketButton()
    }

    override fun showCompany(company: String) {
        context?.apply { BrowserUtils.openCompany(this, company) }
    }

    override fun showJobTitle(jobTitle: String) {
        context?.apply { BrowserUtils.openJobTitle(this, jobTitle) }
    }

    override fun showBio(bio: String) {
        context?.apply { BrowserUtils.openBio(this, bio) }
    }

    override fun showPerson(person: IPerson) {
        navigate(PersonProfileArgs(person))
    }

    override fun onEditRequested() {
        (activity as MainActivity).navigateTo(ViewTag.EditProfileViewTag) { isVisible ->
            if (isVisible) {
                navigate(ActionOnlyNavDirections(R.id.action_global_editProfileFragment))
            }
        }
    }

    override fun onFieldEdited(qrCode: String) {
        navigate(ActionGlobalQrCodeDialogFragment(qrCode, true))
    }

    private fun updateFragmentState(state: MyProfileUIModel?) {
        // Only the Attendees state acts, by navigating to the attendee list with this event and
        // attendee; null and every other state are ignored.
        when (state) {
            is MyProfileUIModel.Attendees -> {
                navigate(
                    AttendeesArgs(
                        state.eventId, -1, getString(R.string.attendees_title), null, -1, state.attendeeId
                    )
                )
            }
            else -> Unit
        }
    }

    private fun updateUserState(user: UserDomainModel?) {
        // user!! means a null emission from the user LiveData throws instead of clearing the
        // layout.
        view!!.findViewById<PersonProfileLayout>(R.id.my_profile_layout).bindUser(this, user!!, eventColors)
    }

    private fun updateUserTags(tags: List<ITag>?) {
        // A null list is skipped, while an empty list is still bound; each tag tap is routed to
        // onUserTagClick.
        tags?.let {
            view!!.findViewById<PersonProfileLayout>(R.id.my_profile_layout).bindTags(it, ::onUserTagClick)
        }
    }

    private fun onUserTagClick(tag: ITag) {
        // Passes only the tag id, so which tags are selected is decided by the view model, not by
        // this fragment.
        _myProfileViewModel.toggleTag(tag.id)
    }

    /**
     * Null does nothing. True shows the button and sets its click listener; false only hides it
     * and leaves any earlier listener in place.
     */
    private fun onAvailabilityButtonVisibilityChange(isVisible: Boolean?) {
        isVisible?.let {
            if (it) {
                activity?.apply {
                    findViewById<MeetingAppBar>(R.id.main_toolbar)?.apply {
                        findViewById<ImageView>(R.id.appbar_availability_button).show()
                        setOnAvailabilityClickListener {
                            (activity as MainActivity).navigateTo(ViewTag.AvailabilityViewTag) { isVisible ->
                                if (isVisible) {
                                    navigate(ActionOnlyNavDirections(R.id.action_global_availabilityFragment))
                                }
                            }
                        }
                    }
                }
            } else {
                activity?.apply {
                    findViewById<MeetingAppBar>(R.id.main_toolbar)?.apply {
                        findViewById<ImageView>(R.id.appbar_availability_button).hide()
                    }
                }
            }
        }
    }

    private fun hideTicketButton() {
        // A build-time flag: when true the ticket button is shown, despite the method name, and
        // when false it is hidden.
        val showTickets: Boolean = BuildConfig.SIDE_MENU_SHOW_TICKETS
        activity?.apply {
            findViewById<MeetingAppBar>(R.id.main_toolbar)?.apply {
                if (showTickets) {
                    findViewById<ImageView>(R.id.appbar_ticket_button).show()
                } else {
                    findViewById<ImageView>(R.id.appbar_ticket_button).hide()
                }
            }
        }
    }
}
