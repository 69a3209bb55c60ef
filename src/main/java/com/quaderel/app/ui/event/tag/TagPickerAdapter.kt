/*
 * Shows profile tags as rows, each with a coloured chip and a checkbox tinted with the event's
 * primary colour, and reports clicks to a callback the caller supplies. Rows come from submitted
 * TagListItem lists, which DIFF_CALLBACK diffs by type and tag id. bind draws each row from its
 * item alone and sets the checked look from the item's type. The adapter itself never changes any
 * item.
 */
package com.quaderel.app.ui.event.tag

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.common.MeetingCheckboxView
import com.quaderel.app.ui.widget.tag.MeetingTag
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.sephora.R
import tagpicker.TagListItem
import tagpicker.TagListItem.TagListItemEntry
import tagpicker.TagListItem.TagListItemSelected
import tagpicker.TagViewHolder

class TagPickerAdapter(
    val eventColors: EventColorsDomainModel,
    private val onCheckChangeListener: (ProfileTagDomainModel, Boolean) -> Unit
) : ListAdapter<TagListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TagListItem>() {
            override fun areItemsTheSame(
                oldItem: TagListItem,
                newItem: TagListItem
            ): Boolean {
                // An Entry and a Selected item with the same tag id count as different items, so
                // moving a tag between the two types diffs as a removal plus an insertion.
                return oldItem is TagListItemEntry && newItem is TagListItemEntry && newItem.tag.id == oldItem.tag.id ||
                    oldItem is TagListItemSelected && newItem is TagListItemSelected && newItem.tag.id == oldItem.tag.id
            }

            override fun areContentsTheSame(
                oldItem: TagListItem,
                newItem: TagListItem
            ): Boolean {
                // DiffUtil asks this only for pairs that areItemsTheSame matched, so a tag that
                // keeps its id is not rebound even if its name or colour changed.
                return oldItem is TagListItemEntry && newItem is TagListItemEntry && newItem.tag.id == oldItem.tag.id ||
                    oldItem is TagListItemSelected && newItem is TagListItemSelected && newItem.tag.id == oldItem.tag.id ||
                    oldItem is TagListItemEntry && newItem is TagListItemSelected && newItem.tag.id == oldItem.tag.id ||
                    oldItem is TagListItemSelected && newItem is TagListItemEntry && newItem.tag.id == oldItem.tag.id
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TagViewHolder
        bind(holder, position)
    }

    /**
     * Payloads are ignored, so partial updates rebind the whole row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as TagViewHolder
        bind(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tag_picker, parent, false))

    private fun bind(holder: TagViewHolder, position: Int) {
        getItem(position)?.let { item ->
            val eventColors = this@TagPickerAdapter.eventColors
            val onCheckChangeListener = this@TagPickerAdapter.onCheckChangeListener
            holder.itemView.apply {

                val mmtTag = findViewById<MeetingTag>(R.id.item_tag_picker_meeting_tag)
                mmtTag.text = item.tag.name
                mmtTag.backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.tag.color))
                // A chip that is not clickable lets taps fall through to the row's click listener
                // set below.
                mmtTag.isClickable = false
                mmtTag.isFocusable = false

                val checkbox = findViewById<MeetingCheckboxView>(R.id.item_tag_picker_checkbox)

                val checked = item is TagListItemEntry

                checkbox.run {

                    // Color.parseColor returns an Int, and opaque values such as 0xFF336699 are
                    // negative. Subtracting it from the Long 0xFFFFFFFF and truncating with toInt
                    // gives 0x00CC9966. LightingColorFilter then maps each channel c to
                    // c*(255-a)/255 + a, so black icon pixels take the accent colour and white
                    // pixels stay white.
                    val colorAccent = Color.parseColor(eventColors.primaryColor)

                    val mchbvCheckedIcon =
                        findViewById<ImageView>(R.id.meeting_checkbox_checked_box_button)

                    // Multiplier is the bitwise inverse of the accent colour
                    mchbvCheckedIcon.colorFilter = LightingColorFilter(
                        (0xFFFFFFFF - colorAccent).toInt(),
                        colorAccent
                    )

                    // Entry items show the icon at full alpha and Selected items hide it. This is
                    // set on each bind so a recycled row keeps no old state.
                    if (checked) {
                        isChecked = true
                        findViewById<ImageView>(R.id.meeting_checkbox_checked_box_button).alpha =
                            1.0f
                    } else {
                        isChecked = false
                        findViewById<ImageView>(R.id.meeting_checkbox_checked_box_button).alpha =
                            0.0f
                    }
                }

                // A row tap asks for the opposite of the bound state. Both listeners are replaced
                // on each bind so a recycled holder never reports an earlier item's tag.
                setOnClickListener { onCheckChangeListener(item.tag, !checked) }
                checkbox.onCheckedChangeListener = object : MeetingCheckboxView.OnCheckChangeListener {
                    override fun onChange(view: View, checked: Boolean) {
                        onCheckChangeListener(item.tag, checked)
                    }
                }
            }
        }
    }
}
