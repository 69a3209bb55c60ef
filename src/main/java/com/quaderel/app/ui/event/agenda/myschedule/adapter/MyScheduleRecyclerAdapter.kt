/*
 * Renders a mixed list of section headers, sessions and accepted meetings through a diffing
 * RecyclerView adapter. Each item subtype maps to a view-type constant, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then dispatches on the holder type and
 * casts the item at that position back to its subtype, so these three mappings must stay in step.
 * Clicks on sessions and meetings are forwarded, with the session or meeting they concern, to a
 * HostCallbacks implementation supplied by the owner.
 */
package com.quaderel.app.ui.event.agenda.myschedule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pelravan.PelraVanSessionState
import com.google.android.material.button.MaterialButton
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.app.ui.widget.session.SessionViewHolder
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import meetingholders.MySchedulePelraVanViewHolder
import scheduleitems.MyScheduleItem
import scheduleitems.MyScheduleItem.Meeting
import scheduleitems.MyScheduleItem.Section
import scheduleitems.MyScheduleItem.Session
import sections.SectionViewHolder
import sessions.SessionModel
import views.hide
import views.show

/**
 * Takes the event colours used when binding session rows and a callbacks object that receives
 * every click; the list itself arrives through ListAdapter's submitList.
 */
class MyScheduleRecyclerAdapter(
    private val colors: EventColorsDomainModel,
    private val callbacks: HostCallbacks
) : ListAdapter<MyScheduleItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The when has no else branch, so it must name every MyScheduleItem subtype; a new subtype
     * needs a case here, in onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (currentList[position]) {
            is Section -> SECTION_TYPE
            is Session -> SESSION_TYPE
            is Meeting -> ACCEPTED_TYPE
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            SECTION_TYPE -> {
                SectionViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_section,
                        parent,
                        false
                    )
                )
            }
            SESSION_TYPE -> {
                SessionViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_session,
                        parent,
                        false
                    )
                )
            }
            ACCEPTED_TYPE -> {
                MySchedulePelraVanViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_business_meeting_accepted, parent, false)
                )
            }
            else -> {
                // Reached only if getItemViewType returns a value other than the three constants.
                throw IllegalArgumentException("Unknown type!")
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast below holds because the holder was created for the view type derived from the
        // item at this same position.
        when (holder) {
            is SectionViewHolder -> {
                val section = currentList[position] as Section
                holder.bind(section.title)
            }
            is MySchedulePelraVanViewHolder -> {
                val item = currentList[position] as Meeting
                with(holder) {
                    with(itemView) {
                        with(item) {
                            // The other party is shown: with currentUserId "u1", a meeting sent by
                            // "u2" shows "u2", while one sent by "u1" shows its receiver.
                            val receiver = if (meeting.sender.id != currentUserId) {
                                meeting.sender
                            } else {
                                meeting.receiver
                            }

                            // Holders are recycled, so every view is first reset to its default
                            // visibility; otherwise a view hidden for an earlier item (a blank
                            // message, a missing time, an Error meeting's buttons) would stay
                            // hidden here.
                            findViewById<TextView>(R.id.item_bm_accepted_section_text_view)
                                .hide()

                            findViewById<Group>(R.id.item_bm_accepted_time_place_group)
                                .show()

                            findViewById<PersonView>(R.id.item_bm_accepted_person_view)
                                .show()

                            findViewById<TextView>(R.id.item_bm_accepted_message_text_view)
                                .show()

                            findViewById<View>(R.id.item_bm_accepted_horizontal_divider)
                                .show()

                            findViewById<MaterialButton>(R.id.item_bm_accepted_reschedule_button)
                                .show()

                            findViewById<MaterialButton>(R.id.item_bm_accepted_lets_talk_button)
                                .show()

                            findViewById<MaterialButton>(R.id.item_bm_accepted_cancel_button)
                                .show()

                            // A null, empty or whitespace-only message hides the message view
                            // instead of showing empty text.
                            if (meeting.message.isNullOrBlank()) {
                                findViewById<TextView>(R.id.item_bm_accepted_message_text_view)
                                    .hide()
                            } else {
                                findViewById<TextView>(R.id.item_bm_accepted_message_text_view)
                                    .text = meeting.message
                                findViewById<TextView>(R.id.item_bm_accepted_message_text_view)
                                    .show()
                            }

                            // Without a time, the whole time-and-place group is hidden; with one,
                            // the place shows the tag's name when a tag is set and the plain place
                            // otherwise.
                            if (time == null) {
                                findViewById<Group>(R.id.item_bm_accepted_time_place_group)
                                    .hide()
                            } else {
                                findViewById<Group>(R.id.item_bm_accepted_time_place_group)
                                    .show()
                                findViewById<TextView>(R.id.item_bm_accepted_time_text_view)
                                    .text = time
                                findViewById<TextView>(R.id.item_bm_accepted_place_text_view)
                                    .text = meeting.placeTag?.name ?: meeting.place
                            }

                            findViewById<PersonView>(R.id.item_bm_accepted_person_view)
                                .setPerson(receiver, false)

                            // Listeners are set on every bind so that each closure captures this
                            // item's receiver and meeting, not those of an item the holder showed
                            // before.
                            findViewById<MaterialButton>(R.id.item_bm_accepted_lets_talk_button)
                                .setOnClickListener {
                                    callbacks.onUserMessageClicked(receiver)
                                }

                            findViewById<PersonView>(R.id.item_bm_accepted_person_view)
                                .setOnViewClickListener {
                                    callbacks.onUserProfileClicked(receiver.id)
                                }

                            findViewById<MaterialButton>(R.id.item_bm_accepted_reschedule_button)
                                .setOnClickListener {
                                    callbacks.onRescheduleClicked(meeting)
                                }

                            findViewById<MaterialButton>(R.id.item_bm_accepted_cancel_button)
                                .setOnClickListener {
                                    callbacks.onCancelMeetingClicked(meeting)
                                }

                            // Meetings in the Error state keep the let's-talk and profile actions
                            // but cannot be rescheduled or cancelled from this row.
                            if (meeting.type == PelraVanSessionState.Error) {
                                findViewById<MaterialButton>(R.id.item_bm_accepted_reschedule_button)
                                    .hide()
                                findViewById<MaterialButton>(R.id.item_bm_accepted_cancel_button)
                                    .hide()
                            }
                        }
                    }
                }
            }
            is SessionViewHolder -> {
                val item = currentList[position] as Session
                // Session rows are bound with tickets shown and in their my-schedule form; the
                // item click passes on whatever session the holder reports, while the favourite
                // toggle always passes this item's session.
                holder.bind(
                    sessionModel = item.session,
                    colors = colors,
                    showTickets = true,
                    inMySchedule = true,
                    itemClick = {
                        callbacks.onSessionClicked(it)
                    },
                    favouriteClick = {
                        callbacks.onSessionFavouriteChanged(item.session)
                    }
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored; the item is always bound in full.
        onBindViewHolder(holder, position)
    }

    companion object {
        private const val SECTION_TYPE = 0
        private const val SESSION_TYPE = 1
        private const val ACCEPTED_TYPE = 2

        /**
         * Sections match by title, meetings by meeting id and sessions by session id; items of
         * different subtypes never match, so a row that changes subtype is removed and reinserted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MyScheduleItem>() {
            override fun areItemsTheSame(
                oldItem: MyScheduleItem,
                newItem: MyScheduleItem
            ): Boolean =
                when {
                    oldItem is Section && newItem is Section -> {
                        oldItem.title == newItem.title
                    }
                    oldItem is Meeting && newItem is Meeting -> {
                        oldItem.meeting.id == newItem.meeting.id
                    }
                    oldItem is Session && newItem is Session -> {
                        oldItem.session.id == newItem.session.id
                    }
                    else -> {
                        false
                    }
                }

            // Always false, so every item kept across a submitList is reported as changed and
            // rebound, even when nothing in it differs.
            override fun areContentsTheSame(
                oldItem: MyScheduleItem,
                newItem: MyScheduleItem
            ): Boolean = false
        }
    }

    /**
     * Implemented by the adapter's owner; each click handled by this adapter ends in one of these
     * calls, and a profile click passes only the user id while a message click passes the whole
     * user.
     */
    interface HostCallbacks {
        fun onSessionClicked(session: SessionModel)
        fun onSessionFavouriteChanged(session: SessionModel)
        fun onUserMessageClicked(userDomainModel: UserDomainModel)
        fun onUserProfileClicked(userId: String)
        fun onCancelMeetingClicked(meeting: PelraVanMeetingDomainModel)
        fun onRescheduleClicked(meeting: PelraVanMeetingDomainModel)
    }
}
