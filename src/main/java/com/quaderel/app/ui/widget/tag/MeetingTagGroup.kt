/*
 * `setTags` replaces all children with one `MeetingTag` per tag, in list order, each tinted with
 * its tag's colour. For closable tags, `setTags` replaces the listener `addTag` set, so a tap both
 * removes the tag and calls `onTagClick`. `addTag` used on its own removes a closable tag without
 * any callback.
 */
package com.quaderel.app.ui.widget.tag

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.chip.ChipGroup
import com.quaderel.domain.common.ITag
import com.quaderel.sephora.R

/**
 * A wrapping group of MeetingTags. A closable tag shows a cross and is removed when tapped.
 */
class MeetingTagGroup(
    context: Context,
    attributeSet: AttributeSet
) : ChipGroup(
    context,
    attributeSet
) {
    companion object {
        const val defaultInt = 0
    }

    fun setTags(
        tags: List<ITag>,
        closable: Boolean,
        onTagClick: (ITag) -> Unit
    ) {
        // Clearing first keeps repeated calls from stacking tags.
        removeAllViews()
        tags.forEach { tag ->
            addTag(tag, closable).setOnClickListener { view ->
                if (closable) {
                    // Removing the tag does not change the `tags` list the caller passed in.
                    removeView(view)
                }
                onTagClick(tag)
            }
        }
    }

    fun addTag(
        tag: ITag,
        closable: Boolean
    ): MeetingTag {
        val meetingTag = MeetingTag(context).apply {
            text = tag.name
            // Color.parseColor throws IllegalArgumentException for an unparseable tag colour.
            backgroundTintList = ColorStateList.valueOf(Color.parseColor(tag.color))
        }
        if (closable) {
            // The cross is a relative end drawable on the tag.
            meetingTag.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_x_3, 0)
            meetingTag.setOnClickListener { removeView(meetingTag) }
        }
        // Tags are appended, so they appear in the order they were added.
        addView(meetingTag)
        return meetingTag
    }
}
