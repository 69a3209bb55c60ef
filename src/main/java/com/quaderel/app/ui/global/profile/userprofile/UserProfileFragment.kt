/*
 * Shows another user's profile and its three actions, wired to UserProfileViewModel through
 * observers that are registered when the lazy view model is first read. onActivityCreated makes
 * that first read by loading the user by userId, falling back to uuid. It then sets click handlers
 * that act only once the user has loaded. The friend button's text follows isFriend until an
 * invitation is sent; after that it is fixed and disabled. The meeting action is a static method
 * that reads the open event from the activity-scoped EventViewModel.
 */
package com.quaderel.app.ui.global.profile.userprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import dagger.android.support.AndroidSupportInjection
import fh.loadWithPicasso
import livedata.observe
import viewmodel.ViewModelFactory
import javax.inject.Inject
import app.dashboard.event.EventViewModel
import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.domain.component.model.ComponentDomainModel
import directions.BusinessMatchingMeetingDirections
import app.listeners.ClickHandler
import app.navigation.actions.ArgumentFormatter
import inbox.InboxThread

/**
 * The profile of another user: the user named by the arguments (userId, or uuid where a caller
 * put the id under another key), with photo, name, position and company; from it the user is
 * invited to a business-matching meeting (ClickHandler case 24), messaged, or invited as a friend;
 * a friend is removed from the friends instead.
 */
class UserProfileFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Read lazily, so requireArguments runs only at first use, when the arguments exist.
     */
    private val args by lazy { UserProfileFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Observers are attached inside the lazy initializer, so they exist from the first access on.
     * Each observer calls requireView, so that first access must come after onCreateView.
     */
    private val _userProfileViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[UserProfileViewModel::class.java].apply {
            observe(user, ::showUser)
            // A null pair is ignored.
            observe(conversation) { it?.let { (user, thread) -> openConversation(user, thread) } }
            // Only true changes the button; false or null leaves it as the isFriend observer set
            // it.
            observe(invitationSent) { sent ->
                if (sent == true) requireView().findViewById<Button>(R.id.user_profile_friend_button).apply {
                    setText(R.string.user_profile_invitation_sent)
                    isEnabled = false
                }
            }
            // Skipped once an invitation is sent, so a later isFriend value cannot overwrite the
            // "invitation sent" text.
            observe(isFriend) { friend ->
                if (invitationSent.value != true) requireView().findViewById<Button>(R.id.user_profile_friend_button)
                    .setText(if (friend == true) R.string.user_profile_remove_friend else R.string.user_profile_add_friend)
            }
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_user_profile, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (args.userId ?: args.uuid)?.let(_userProfileViewModel::loadUser)
        val view = requireView()
        view.findViewById<View>(R.id.user_profile_meeting_button).setOnClickListener(ClickHandler(this, 24))
        view.findViewById<View>(R.id.user_profile_message_button).setOnClickListener {
            // Does nothing until the user has loaded.
            _userProfileViewModel.user.value?.let(_userProfileViewModel::openConversation)
        }
        view.findViewById<View>(R.id.user_profile_friend_button).setOnClickListener {
            val user = _userProfileViewModel.user.value ?: return@setOnClickListener
            // Removes the user only when isFriend is true. False or not yet known (null) sends an
            // invitation instead.
            if (_userProfileViewModel.isFriend.value == true) _userProfileViewModel.removeFriend(user)
            else _userProfileViewModel.inviteFriend(user)
        }
    }

    /** The conversation with the user: its thread, or a new one addressed to the user. */
    private fun openConversation(user: UserDomainModel, thread: InboxThread?) {
        // An existing thread keeps its own name; otherwise the name is the user's first and last
        // name joined by a space.
        val displayName = thread?.name ?: "${user.firstName} ${user.lastName}"
        // A new conversation has thread id -1 and carries the user's id as recipient. An existing
        // one carries its thread id and no recipient. The display name is passed twice, the first
        // time next to the "threadName" key.
        navigate(
            ArgumentFormatter.buildThreadDirections(
                displayName, "threadName", thread?.id ?: -1, displayName, if (thread == null) user.id else null
            )
        )
    }

    private fun showUser(user: UserDomainModel) {
        val view = requireView()
        view.findViewById<ImageView>(R.id.user_profile_avatar).loadWithPicasso(user.avatar?.url)
        view.findViewById<TextView>(R.id.user_profile_name).text = "${user.firstName} ${user.lastName}"
        // A missing position or company shows as empty text rather than "null".
        view.findViewById<TextView>(R.id.user_profile_position).text = user.position.orEmpty()
        view.findViewById<TextView>(R.id.user_profile_company).text = user.company.orEmpty()
    }

    companion object {
        /**
         * The component name that marks an event's business-matching components.
         */
        private const val PELRAVAN_COMPONENT = "PelraVanComponent"

        /**
         * The meeting button: invites the shown user to a business-matching meeting of the open
         * event. With several business-matching components, a bottom sheet picks one; with none,
         * or before the user has loaded, the click does nothing.
         */
        @JvmStatic
        fun onMeetingButtonClick(fragment: UserProfileFragment, view: View) {
            // Returns silently when no user is loaded yet, or when the activity-scoped
            // EventViewModel holds no event.
            val user = fragment._userProfileViewModel.user.value ?: return
            val event = ViewModelProviders.of(fragment.requireActivity(), fragment.viewModelFactory)[EventViewModel::class.java]
                .eventColorsLiveData.value ?: return
            // Only components named PELRAVAN_COMPONENT can host the meeting.
            val components = event.components.filter { it.componentName == PELRAVAN_COMPONENT }
            val openMeeting = { component: ComponentDomainModel ->
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(
                    BusinessMatchingMeetingDirections(
                        component, user, PelraVanMeetingFragmentType.Create, PelraVanMeetingNavigationOrigin.UserProfile
                    )
                )
            }
            // With no components nothing happens, and with one the meeting opens directly. With
            // two or more, the bottom sheet passes the picked component to the same openMeeting.
            when (components.size) {
                0 -> Unit
                1 -> openMeeting(components[0])
                else -> PelraVanComponentsBottomSheetDialog(components, openMeeting)
                    .show(fragment.childFragmentManager, "pelravan_components")
            }
        }
    }
}
