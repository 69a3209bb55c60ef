/*
 * Shows meetings and section headers in a RecyclerView, using one of two row layouts (accepted or
 * pending) chosen once per adapter by the accepted flag. ListAdapter diffs the list with
 * diffCallback, and every bind goes through bindItem. bindItem sends meeting items to
 * bindAcceptedMeeting or bindPendingMeeting and section items to bindSection. Headers and meetings
 * share the same layout, so each bind first sets the visibility of every view it uses; this stops
 * a recycled holder from keeping the look of its previous item. Clicks go to HostCallbacks with
 * the bound meeting or participant, and the adapter keeps no state beyond its constructor values.
 */
package com.quaderel.app.ui.event.pelravan.recycler

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pelravan.PelraVanListItem
import pelravan.PelraVanSessionState
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import views.hide
import views.show
import kotlinx.android.synthetic.main.item_business_meeting_accepted.view.*
import kotlinx.android.synthetic.main.item_business_meeting_pending.view.*
import androidx.core.content.ContextCompat as ColorResources
import app.ui.listeners.SimpleViewHolder as BusinessMatchingMeetingViewHolder

/**
 * The accepted flag picks the layout and bind path for every row. componentInfo controls whether
 * reschedule, cancel and video call appear, and eventColors supplies the tint for the video call
 * button.
 */
class PelraVanMeetingAdapter(
    val componentInfo: ComponentInfoDomainModel.PelraVan,
    val accepted: Boolean,
    val eventColors: EventColorsDomainModel,
    val hostCallbacks: HostCallbacks,
) : ListAdapter<PelraVanListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The host screen implements these. Each method receives the meeting, or the other
     * participant, of the row whose view was clicked.
     */
    interface HostCallbacks {
        fun onAcceptClicked(meeting: PelraVanMeetingDomainModel)
        fun onChooseTimeClicked(meeting: PelraVanMeetingDomainModel)
        fun onRescheduleClicked(meeting: PelraVanMeetingDomainModel)
        fun onCancelClicked(meeting: PelraVanMeetingDomainModel)
        fun onUserClicked(user: UserDomainModel)
        fun onVideoCallClicked(meeting: PelraVanMeetingDomainModel)
        fun onTitleClicked(title: String)
    }

    /**
     * viewType is ignored, so header rows and meeting rows inflate the same layout. For example,
     * an adapter built with accepted = true inflates item_business_meeting_accepted for every row,
     * and bindSection then hides that layout's meeting views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (accepted) {
            BusinessMatchingMeetingViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_business_meeting_accepted, parent, false)
            )
        } else {
            BusinessMatchingMeetingViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_business_meeting_pending, parent, false)
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder as BusinessMatchingMeetingViewHolder, position)

    /**
     * Payloads are not read here, so a partial-update notification causes the same full rebind as
     * the two-argument overload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItem(holder as BusinessMatchingMeetingViewHolder, position)
    }

    private fun bindItem(holder: BusinessMatchingMeetingViewHolder, position: Int) {
        // Only MeetingItem and SectionItem are bound; any other item type leaves the holder's
        // views as they were.
        when (val item = getItem(position)) {
            is PelraVanListItem.MeetingItem -> {
                // currentUserId and formattedTimeRange come with each item, not with the adapter,
                // so rows in one list can have different time texts.
                if (accepted) {
                    bindAcceptedMeeting(
                        holder,
                        item.meeting,
                        componentInfo,
                        item.currentUserId,
                        item.formattedTimeRange,
                        hostCallbacks,
                        eventColors,
                    )
                } else {
                    bindPendingMeeting(
                        holder,
                        item.meeting,
                        componentInfo,
                        item.currentUserId,
                        item.formattedTimeRange,
                        hostCallbacks,
                    )
                }
            }
            is PelraVanListItem.SectionItem -> {
                // The section layout is picked to match the layout inflated in onCreateViewHolder,
                // because bindSection only touches the ids of that layout.
                if (accepted) {
                    bindSection(
                        holder = holder,
                        title = item.title,
                        isAccepted = true,
                    )
                } else {
                    bindSection(
                        holder = holder,
                        title = item.title,
                        isAccepted = false,
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Binds an accepted meeting. It first shows all meeting views and hides the section title,
     * then hides pieces depending on session state, message, time range and video call support. It
     * then attaches listeners that capture this meeting and its other participant.
     */
    private fun bindAcceptedMeeting(
        holder: BusinessMatchingMeetingViewHolder,
        meeting: PelraVanMeetingDomainModel,
        componentInfo: ComponentInfoDomainModel.PelraVan,
        currentUserId: String,
        formattedTimeRange: String?,
        hostCallbacks: HostCallbacks,
        eventColors: EventColorsDomainModel,
    ) {
        with(holder.itemView) {
            item_bm_accepted_section_text_view.hide()
            item_bm_accepted_video_call_button.show()
            item_bm_accepted_time_place_group.show()
            item_bm_accepted_person_view.show()
            item_bm_accepted_message_text_view.show()
            item_bm_accepted_horizontal_divider.show()
            item_bm_accepted_reschedule_button.show()
            item_bm_accepted_lets_talk_button.show()
            item_bm_accepted_cancel_button.show()
            // When the session state is Error, reschedule and cancel are hidden, but the message,
            // time, person, lets-talk and video call parts still follow their own rules below.
            if (componentInfo.type == PelraVanSessionState.Error) {
                item_bm_accepted_reschedule_button.hide()
                item_bm_accepted_cancel_button.hide()
            }

            val message = meeting.message
            // A null, empty or whitespace-only message such as "   " hides the text view, so no
            // empty gap is left.
            if (message.isNullOrBlank()) {
                item_bm_accepted_message_text_view.hide()
            } else {
                item_bm_accepted_message_text_view.text = message
                item_bm_accepted_message_text_view.show()
            }

            // Time and place share one group. With no formatted time range, the place is hidden
            // too, even if the meeting has one.
            if (formattedTimeRange == null) {
                item_bm_accepted_time_place_group.hide()
            } else {
                item_bm_accepted_time_place_group.show()
                item_bm_accepted_time_text_view.text = formattedTimeRange
                // The place tag's name wins over the raw place. For example, placeTag null and
                // place "Hall B" shows "Hall B"; a tag named "Booth 4" shows "Booth 4" whatever
                // place holds.
                val tag = meeting.placeTag?.name ?: meeting.place
                item_bm_accepted_place_text_view.text = tag
            }

            // The participant on the other side of the meeting
            val other = if (meeting.sender.id != currentUserId) meeting.sender else meeting.receiver

            // other is picked by comparing ids. If currentUserId is "u1" and sender.id is "u2",
            // the sender is shown. If sender.id is "u1", the receiver is shown. Both lets-talk and
            // the person view then report that same user.
            item_bm_accepted_person_view.setPerson(other, false)
            item_bm_accepted_lets_talk_button.setOnClickListener {
                hostCallbacks.onUserClicked(other)
            }
            item_bm_accepted_person_view.setOnViewClickListener {
                hostCallbacks.onUserClicked(other)
            }
            // The avatar opens the other person's profile.
            item_bm_accepted_person_view.setOnAvatarClickListener(AcceptedMeetingTitleClick(hostCallbacks, other))

            // Listeners are set again on every bind, even on hidden buttons. This replaces the
            // lambda from the holder's previous item, so a click always carries the meeting bound
            // now.
            item_bm_accepted_reschedule_button.setOnClickListener {
                hostCallbacks.onRescheduleClicked(meeting)
            }
            item_bm_accepted_cancel_button.setOnClickListener {
                hostCallbacks.onCancelClicked(meeting)
            }

            // primaryColor goes through Color.parseColor, which throws IllegalArgumentException
            // for a string it cannot read as a color, such as an empty one.
            if (componentInfo.isVideoCallEnabled) {
                item_bm_accepted_video_call_button.imageTintList =
                    ColorStateList.valueOf(Color.parseColor(eventColors.primaryColor))
                // clipToOutline makes the button's drawing follow the outline of its background.
                item_bm_accepted_video_call_button.clipToOutline = true
                item_bm_accepted_video_call_button.setOnClickListener {
                    hostCallbacks.onVideoCallClicked(meeting)
                }
                item_bm_accepted_video_call_button.show()
            } else {
                item_bm_accepted_video_call_button.hide()
            }
        }
    }

    /**
     * Binds a pending meeting. The buttons depend on whether the current user sent the request
     * and, if so, whether it was declined. For the receiver they depend on whether a start time
     * exists. Listeners are attached after visibility is settled and capture this meeting.
     */
    private fun bindPendingMeeting(
        holder: BusinessMatchingMeetingViewHolder,
        meeting: PelraVanMeetingDomainModel,
        componentInfo: ComponentInfoDomainModel.PelraVan,
        currentUserId: String,
        formattedTimeRange: String?,
        hostCallbacks: HostCallbacks,
    ) {
        with(holder.itemView) {
            item_bm_pending_section_text_view.hide()
            item_bm_pending_time_place_group.show()
            item_bm_pending_person_view.show()
            item_bm_pending_horizontal_divider.show()
            item_bm_pending_message_text_view.show()
            item_bm_pending_status_text_view.show()
            item_bm_pending_accept_button.show()
            item_bm_pending_choose_time_button.show()
            item_bm_pending_reschedule_button.show()
            item_bm_pending_decline_button.show()

            // The when branch matches if currentUserId equals meeting.sender.id, so the first
            // branch is the sender's view of the request and else is the receiver's view.
            when (currentUserId) {
                meeting.sender.id -> {
                    when (meeting.status) {
                        is PelraVanMeetingStatusDomainModel.Declined -> {
                            item_bm_pending_status_text_view.text =
                                item_bm_pending_status_text_view.context.getString(R.string.declined_uppercase)
                            item_bm_pending_status_text_view.setTextColor(
                                ColorResources.getColor(item_bm_pending_status_text_view.context, R.color.red_solid_100)
                            )
                            item_bm_pending_status_text_view.show()
                            item_bm_pending_decline_button.hide()
                            item_bm_pending_accept_button.hide()
                            item_bm_pending_choose_time_button.hide()
                            item_bm_pending_reschedule_button.hide()
                        }
                        else -> {
                            item_bm_pending_status_text_view.text =
                                item_bm_pending_status_text_view.context
                                    .getString(R.string.business_matching_pending_dots_uppercase)
                            item_bm_pending_status_text_view.setTextColor(
                                ColorResources.getColor(item_bm_pending_status_text_view.context, R.color.marigold)
                            )
                            item_bm_pending_status_text_view.show()
                            item_bm_pending_decline_button.text =
                                item_bm_pending_decline_button.context.getString(R.string.cancel_capital_letters)
                            item_bm_pending_decline_button.show()
                            item_bm_pending_accept_button.hide()
                            item_bm_pending_choose_time_button.hide()
                            item_bm_pending_reschedule_button.show()
                        }
                    }
                }
                else -> {
                    item_bm_pending_status_text_view.hide()
                    item_bm_pending_decline_button.text =
                        item_bm_pending_decline_button.context.getString(R.string.decline_capital_letters)
                    item_bm_pending_decline_button.show()
                    if (meeting.startTimestamp == null) {
                        item_bm_pending_accept_button.hide()
                        item_bm_pending_choose_time_button.show()
                        item_bm_pending_reschedule_button.hide()
                    } else {
                        item_bm_pending_accept_button.show()
                        item_bm_pending_choose_time_button.hide()
                        item_bm_pending_reschedule_button.show()
                    }
                }
            }
            item_bm_pending_accept_button.setOnClickListener {
                hostCallbacks.onAcceptClicked(meeting)
            }
            // The decline button calls onCancelClicked whether its label reads cancel or decline,
            // so the host gets the same callback for both labels.
            item_bm_pending_decline_button.setOnClickListener {
                hostCallbacks.onCancelClicked(meeting)
            }
            item_bm_pending_choose_time_button.setOnClickListener {
                hostCallbacks.onChooseTimeClicked(meeting)
            }
            item_bm_pending_reschedule_button.setOnClickListener {
                hostCallbacks.onRescheduleClicked(meeting)
            }

            val message = meeting.message
            if (message.isNullOrBlank()) {
                item_bm_pending_message_text_view.hide()
            } else {
                item_bm_pending_message_text_view.text = message
                item_bm_pending_message_text_view.show()
            }

            if (formattedTimeRange == null) {
                item_bm_pending_time_place_group.hide()
            } else {
                item_bm_pending_time_place_group.show()
                item_bm_pending_time_text_view.text = formattedTimeRange
                val tag = meeting.placeTag?.name ?: meeting.place
                item_bm_pending_place_text_view.text = tag
            }

            // The participant on the other side of the meeting
            val other = if (meeting.sender.id != currentUserId) meeting.sender else meeting.receiver

            // The other participant is picked the same way as in bindAcceptedMeeting. Here only
            // the person view and its avatar take clicks; the pending layout has no lets-talk
            // button.
            item_bm_pending_person_view.setPerson(other, false)

            item_bm_pending_person_view.setOnViewClickListener {
                hostCallbacks.onUserClicked(other)
            }
            item_bm_pending_person_view.setOnAvatarClickListener(PendingMeetingTitleClick(hostCallbacks, other))
        }
    }

    /**
     * Turns a row into a header by hiding every meeting view of the chosen layout and showing only
     * the title. A later meeting bind on the same holder shows those views again.
     */
    private fun bindSection(
        holder: BusinessMatchingMeetingViewHolder,
        title: String,
        isAccepted: Boolean
    ) {
        when (isAccepted) {
            true -> {
                with(holder.itemView) {
                    item_bm_accepted_video_call_button.hide()
                    item_bm_accepted_time_place_group.hide()
                    item_bm_accepted_person_view.hide()
                    item_bm_accepted_message_text_view.hide()
                    item_bm_accepted_horizontal_divider.hide()
                    item_bm_accepted_reschedule_button.hide()
                    item_bm_accepted_lets_talk_button.hide()
                    item_bm_accepted_cancel_button.hide()
                    item_bm_accepted_section_text_view.text = title
                    item_bm_accepted_section_text_view.show()
                }
            }
            false -> {
                with(holder.itemView) {
                    item_bm_pending_time_place_group.hide()
                    item_bm_pending_person_view.hide()
                    item_bm_pending_horizontal_divider.hide()
                    item_bm_pending_message_text_view.hide()
                    item_bm_pending_status_text_view.hide()
                    item_bm_pending_accept_button.hide()
                    item_bm_pending_choose_time_button.hide()
                    item_bm_pending_reschedule_button.hide()
                    item_bm_pending_decline_button.hide()
                    item_bm_pending_section_text_view.text = title
                    item_bm_pending_section_text_view.show()
                }
            }
        }
    }

    companion object {

        /**
         * One ItemCallback in the companion object is shared by all instances of the adapter.
         */
        val diffCallback = object : DiffUtil.ItemCallback<PelraVanListItem>() {

            // Only pairs of meetings are compared, by equality of the meeting model. A change
            // limited to currentUserId or formattedTimeRange counts as the same contents, so no
            // rebind follows. Section pairs always return false, so a header with an unchanged
            // title is still rebound.
            override fun areContentsTheSame(
                oldItem: PelraVanListItem,
                newItem: PelraVanListItem
            ): Boolean {
                return if (oldItem is PelraVanListItem.MeetingItem &&
                    newItem is PelraVanListItem.MeetingItem
                ) {
                    oldItem.meeting == newItem.meeting
                } else {
                    false
                }
            }

            // Sections match by title and meetings by id, and a section never matches a meeting.
            // For example, a meeting with id "m7" whose status changed is treated as the same
            // item, and areContentsTheSame then decides whether it is rebound.
            override fun areItemsTheSame(
                oldItem: PelraVanListItem,
                newItem: PelraVanListItem
            ): Boolean {
                return if (oldItem is PelraVanListItem.SectionItem &&
                    newItem is PelraVanListItem.SectionItem
                ) {
                    oldItem.title == newItem.title
                } else if (oldItem is PelraVanListItem.MeetingItem &&
                    newItem is PelraVanListItem.MeetingItem
                ) {
                    oldItem.meeting.id == newItem.meeting.id
                } else {
                    false
                }
            }
        }
    }

}
