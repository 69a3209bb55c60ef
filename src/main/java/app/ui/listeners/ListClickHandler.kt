/*
 * Routes one click to one of many handlers, chosen by an integer code that is fixed at
 * construction along with an untyped host and payload. onClick switches on the code and casts host
 * and payload to the pair of types that code expects. It then invokes a callback, opens a link, or
 * navigates. Nothing is checked when the listener is created, so a mismatched host or payload only
 * fails on click, with a ClassCastException. Codes with no branch of their own, including 16, fall
 * into the final branch, which treats host as a user callback.
 */
package app.ui.listeners

import android.view.View
import android.widget.ImageView
import items.AudioVisualItem
import pelravan.PelraVanDay
import app.exhibitor.model.ExhibitorDomainModel
import feed.Comment as BralaVoComment
import iq.InteractiveMapLocation
import app.links.openInBrowser
import app.links.openProfileLink
import app.navigation.actions.DashboardDirection
import app.navigation.actions.FriendsDirection
import app.navigation.actions.UserProfileAction as UserProfileDirection
import com.quaderel.domain.partners.model.PartnerDomainModel as Partner
import recycler.QuizAdapter
import quiz.QuizDomainModel
import com.quaderel.app.extension.navigate
import com.quaderel.app.model.sort.SortItem
import com.quaderel.app.ui.event.agenda.myschedule.adapter.MyScheduleRecyclerAdapter
import com.quaderel.app.ui.event.pelravan.recycler.PelraVanMeetingAdapter
import com.quaderel.app.ui.event.bravano.details.ExhibitorDetailsFragment
import com.quaderel.app.ui.event.bralavo.thread.recycler.BralaVoCommentsRecyclerAdapter
import com.quaderel.app.ui.global.notifications.details.NotificationDetailsFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.sort.SortDialogFragment
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.notifications.NotificationSubtype
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.domain.venues.model.VenueDomainModel

/**
 * Host, payload and clickId are immutable, so the same action repeats on every click of the view
 * this listener is attached to.
 */
class ListClickHandler (
    private val host: Any,
    private val payload: Any,
    private val clickId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Casts to function types check only that host is a one-argument function; a wrong
        // parameter type only surfaces later, inside the callback.
        @Suppress("UNCHECKED_CAST")
        when (clickId) {
            0 -> (host as MyScheduleRecyclerAdapter.HostCallbacks).run {
                onUserMessageClicked(payload as UserDomainModel)
            }
            1 -> (host as ((AudioVisualItem) -> Unit)).run {
                invoke(payload as AudioVisualItem)
            }
            2 -> (host as PelraVanMeetingAdapter.HostCallbacks).run {
                onAcceptClicked(payload as PelraVanMeetingDomainModel)
            }
            // Here the host is the exhibitor and the payload is the fragment, the reverse of most
            // branches, and the clicked view is passed along.
            3 -> (host as ExhibitorDomainModel).run {
                ExhibitorDetailsFragment.onInteractiveMapButtonClick(this, payload as ExhibitorDetailsFragment, v)
            }
            4 -> (host as ExhibitorDomainModel).run {
                val imageView = payload as ImageView

                // With no youtubeProfile the click does nothing; the image view only supplies a
                // context.
                youtubeProfile?.run {
                    imageView.context.openProfileLink(this)
                }
            }
            5 -> (host as BralaVoCommentsRecyclerAdapter).run {
                listener.onCommentClicked(payload as BralaVoComment)
            }
            6 -> (host as ((InteractiveMapLocation) -> Unit)).run {
                invoke(payload as InteractiveMapLocation)
            }
            7 -> (host as ((Partner) -> Unit)).run {
                invoke(payload as Partner)
            }
            // The host view is used only for its context, and the payload string is handed to
            // openInBrowser.
            8 -> (host as ImageView).run {
                context.openInBrowser(payload as String)
            }
            9 -> (host as QuizAdapter.Listener).run {
                onQuizItemClick(payload as QuizDomainModel)
            }
            10 -> (host as ((AgendaSessionTicketReservationDomainModel) -> Unit)).run {
                invoke(payload as AgendaSessionTicketReservationDomainModel)
            }
            11 -> (host as ((VenueDomainModel) -> Unit)).run {
                invoke(payload as VenueDomainModel)
            }
            12 -> (host as NotificationDetailsFragment).run {
                val clickedDeeplink = payload as String

                // The notification's subtype, not the link, decides the destination, and each
                // branch prepares the navigation manager before calling navigate.
                when (navArgs.notification.subtype) {
                    NotificationSubtype.FRIENDS_NEW_INVITATION,
                    NotificationSubtype.FRIENDS_INVITATION_ACCEPTED -> {
                        (activity as MainActivity)
                            .navigationManager
                            .prepareUserNavigation()
                        val directions = FriendsDirection(clickedDeeplink)
                        navigate(directions)
                    }
                    NotificationSubtype.USER_JOIN_VIDEO_CALL -> {
                        // For "/42/users_abc" split gives ["", "42", "users_abc"], so type is
                        // "users_abc" and the uid read below is "42".
                        val type = clickedDeeplink.split("/").getOrNull(2)
                        // Links whose third segment is missing or lacks the users_ prefix are
                        // ignored, so the click has no effect.
                        if (type?.startsWith("users_") == true) {
                            // This cannot be null, because a third segment exists and so the
                            // second one does too.
                            val uid = clickedDeeplink.split("/").getOrNull(1)!!
                            (activity as MainActivity)
                                .navigationManager
                                .prepareUserNavigation()
                            val directions = UserProfileDirection(uid, clickedDeeplink, false)
                            navigate(directions)
                        }
                    }
                    else -> {
                        (activity as MainActivity)
                            .navigationManager
                            .prepareDeepLinkNavigation()
                        val directions = DashboardDirection(clickedDeeplink)
                        navigate(directions)
                    }
                }
            }
            13 -> (host as ((ComponentDomainModel) -> Unit)).run {
                this.invoke(payload as ComponentDomainModel)
            }
            14 -> (host as ((PelraVanDay) -> Unit)).run {
                this.invoke(payload as PelraVanDay)
            }
            15 -> (host as ((MeetingAppBar) -> Unit)).run {
                this.invoke(payload as MeetingAppBar)
            }
            17 ->  (host as SortDialogFragment).run {

                val mSortId: Int? = (payload as SortItem).id
                // Every configured item is rebuilt, and the third argument is true only for ids
                // equal to the clicked one; for ids 1, 2, 3 and a click on 2, the flags become
                // false, true, false.
                val newSortItems = sortConfig().items.asIterable().map {
                    SortItem(it.id, it.name, it.id == mSortId)
                }

                // The new list is published to sortItems before the dialog is dismissed.
                viewModel.sortItems.setValue(newSortItems)
                dismiss()
            }
            else -> (host as ((UserDomainModel) -> Unit)).run {
                this.invoke(payload as UserDomainModel)
            }
        }
    }
}
