/*
 * Shows a mixed list of section headers and speaker rows in a RecyclerView. Assigning itemList,
 * directly or through setItems, diffs the old list against the new one and dispatches only the
 * changes, which then drive getItemViewType, onCreateViewHolder and onBindViewHolder. Each item's
 * viewType picks its holder, and binding casts the item to the matching subtype, so viewType and
 * subtype must agree. A click on a speaker row hands that speaker to the listener passed to the
 * constructor.
 */
package com.quaderel.app.ui.event.speakers.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.sephora.R
import kotlin.properties.Delegates
import sections.SectionViewHolder
import speakeritems.SpeakerListItem
import speakerlist.SpeakerDiffCallback
import speakerlist.SpeakerViewHolder

class SpeakerAdapter(
    private val listener: (SpeakerDomainModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment diffs old against new through SpeakerDiffCallback, with move detection on,
     * synchronously on the calling thread, and sends the resulting inserts, removals, moves and
     * changes to this adapter.
     */
    var itemList: List<SpeakerListItem> by Delegates.observable(ArrayList()) { _, old, new ->
        DiffUtil.calculateDiff(SpeakerDiffCallback(old, new), true).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SpeakerViewHolder -> {
                val speakerItemList = itemList[position] as SpeakerListItem.Speaker
                val speaker = speakerItemList.speaker
                val view = holder.itemView
                if (speaker != null) {
                    // toMutableList copies the tags, so the VIP insertion below never changes
                    // speaker.tags and rebinding the same speaker adds no second VIP tag; null
                    // tags start an empty list. Example: tags [A, B] on a VIP speaker bind as
                    // [VIP, A, B].
                    val tags = speaker.tags?.toMutableList() ?: ArrayList()
                    // VIP speakers get an extra tag in front of their own ones
                    if (speaker.isVip) {
                        val vipTitle = view.context.getString(R.string.bravano_vip_section_title)
                        tags.add(0, ProfileTagDomainModel(-1, vipTitle, 0, "#fec603", -1))
                    }
                    view.findViewById<PersonView>(R.id.item_speaker_person_view).setPerson(speaker, false)
                    view.findViewById<PersonView>(R.id.item_speaker_person_view).setUserTags(tags)
                    view.findViewById<PersonView>(R.id.item_speaker_person_view)
                        .setOnViewClickListener(SpeakerClickAction(listener, speaker))
                }
            }

            is SectionViewHolder -> {
                val sectionItemList = itemList[position] as SpeakerListItem.Section
                holder.bind(sectionItemList.title)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0: section header, 1: speaker
        return when (viewType) {
            0 -> SectionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_section, parent, false)
            )
            1 -> SpeakerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_speaker, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown type!")
        }
    }

    fun setItems(items: List<SpeakerListItem>) {
        itemList = items
    }
}
