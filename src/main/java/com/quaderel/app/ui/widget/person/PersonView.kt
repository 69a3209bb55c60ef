/*
 * Renders a person row with an avatar, a full name, a position line that can be swapped for an
 * administrator tag, an optional date and up to two coloured tags. Sizes come from XML attributes
 * in init. setPerson fills everything from an IPerson by delegating to AvatarView and to setName,
 * setPosition and setUserTags. The position text view and the position tag share one slot.
 * setPosition and showPositionTag show the text and hide the tag, and showAdministratorTag does
 * the reverse, so whichever runs last decides what is visible.
 */
package com.quaderel.app.ui.widget.person

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quaderel.app.ui.widget.tag.MeetingTag
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.common.ITag
import com.quaderel.sephora.R
import dimension.DimensionUtils
import views.hide
import views.show

class PersonView(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(
    context,
    attributeSet
) {

    companion object {
        /**
         * A zero default marks a text-size attribute as unset, and init applies only sizes above
         * it.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        inflate(context, R.layout.layout_person, this)

        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.PersonView, 0, 0
        )

        // Index 0 of the PersonView styleable is the avatar size. When it is absent, 46dp
        // converted to pixels is used, so the avatar is resized even without the attribute.
        val avatarSize = typedArray.getDimensionPixelSize(
            0,
            DimensionUtils.dpToPx(46)
        )
        setAvatarSize(avatarSize)

        // Indices 1 and 2 are the name and position text sizes, and while they stay at zero the
        // layout's own sizes are kept.
        val nameSize = typedArray.getDimensionPixelSize(1, DEFAULT_VALUE)
        val positionSize = typedArray.getDimensionPixelSize(2, DEFAULT_VALUE)
        if (nameSize > 0) {
            setNameTextSize(nameSize)
        }

        if (positionSize > 0) {
            setPositionTextSize(positionSize)
        }

        typedArray.recycle()
    }

    private fun setAvatarSize(
        size: Int
    ) {
        findViewById<AvatarView>(R.id.person_layout_avatar_view).setSize(size)
    }

    private fun setNameTextSize(
        size: Int
    ) {
        findViewById<TextView>(R.id.user_name_text_view).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            size.toFloat()
        )
    }

    private fun setPositionTextSize(
        size: Int
    ) {
        findViewById<TextView>(R.id.user_position_text_view)
            .setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                size.toFloat()
            )
    }

    /**
     * Hides the position text and shows the tag with the administrator label on a marigold tint.
     * Clicking and focus are turned off, so the tag only displays. setPosition or showPositionTag
     * switches the slot back.
     */
    fun showAdministratorTag() {
        findViewById<TextView>(R.id.user_position_text_view).hide()
        findViewById<MeetingTag>(R.id.position_tag).apply {
            text =
                resources.getString(R.string.tag_administrator)
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.marigold
                )
            )
            isClickable = false
            isFocusable = false
            show()
        }
    }

    fun setAvatarInitials(
        firstName: String,
        lastName: String
    ) {
        findViewById<AvatarView>(R.id.person_layout_avatar_view)
            .setInitials(firstName, lastName)
    }

    @SuppressLint("SetTextI18n")
    fun setName(firstName: String, lastName: String) {
        // Blank means empty or whitespace only, so "Ada" and "Lovelace" give "Ada Lovelace", and "
        // " with "Lovelace" gives "Lovelace". If both names are blank, no branch matches and the
        // earlier text is left unchanged.
        when {
            firstName.isBlank().not() && lastName.isBlank().not() -> findViewById<TextView>(R.id.user_name_text_view).text =
                "$firstName $lastName"
            firstName.isBlank() -> findViewById<TextView>(R.id.user_name_text_view).text =
                lastName
            lastName.isBlank() -> findViewById<TextView>(R.id.user_name_text_view).text =
                firstName
        }
    }

    fun setPerson(
        person: IPerson,
        showProfilePublicTags: Boolean
    ) {
        // Initials are set before the avatar image, so a person without an avatar still shows
        // initials.
        findViewById<AvatarView>(R.id.person_layout_avatar_view)
            .setPersonAvatar(person)
        setName(
            person.firstName,
            person.lastName
        )
        setPosition(
            person.position,
            person.company
        )
        // Tags are shown only when the list is non-null, non-empty and the flag is true. also
        // returns the list, so the elvis branch that hides the container runs only when tags or
        // takeIf yields null.
        person.tags
            ?.takeIf {
                it.isNotEmpty() && showProfilePublicTags
            }
            ?.also(::setUserTags)
            ?: findViewById<LinearLayout>(R.id.person_layout_tags_container_linear_layout).hide()
    }

    @SuppressLint("SetTextI18n")
    fun setPosition(
        position: String?,
        company: String?
    ) {
        // Resets the shared slot to the text view, undoing showAdministratorTag, before the text
        // is filled in.
        findViewById<TextView>(R.id.user_position_text_view).show()
        findViewById<MeetingTag>(R.id.position_tag).hide()
        when {
            // Here null or empty is checked, not blank. "Engineer" and "Acme" give "Engineer,
            // Acme", only one present gives that one, and neither present clears the text to "".
            position.isNullOrEmpty().not() && company.isNullOrEmpty().not() -> findViewById<TextView>(R.id.user_position_text_view).text =
                "$position, $company"
            position.isNullOrEmpty().not() -> findViewById<TextView>(R.id.user_position_text_view).text =
                position
            company.isNullOrEmpty().not() -> findViewById<TextView>(R.id.user_position_text_view).text =
                company
            else -> findViewById<TextView>(R.id.user_position_text_view).text =
                ""
        }
    }

    fun hidePin() {
        findViewById<ImageView>(R.id.pin_image_view).show()
    }

    fun showPositionTag() {
        findViewById<TextView>(R.id.user_position_text_view).show()
        findViewById<MeetingTag>(R.id.position_tag).hide()
    }

    fun setAvatar(avatarUrl: String) {
        findViewById<AvatarView>(R.id.person_layout_avatar_view)
            .setAvatar(avatarUrl)
    }

    fun setDate(date: String) {
        // The date view is shown whenever a date is set, and nothing here hides it again.
        findViewById<TextView>(R.id.date_text_view)
            .apply {
                text = date
                show()
            }
    }

    fun setOnAvatarClickListener(
        listener: () -> Unit
    ) {
        findViewById<AvatarView>(R.id.person_layout_avatar_view)
            .setOnClickListener {
                listener()
            }
    }

    fun setOnViewClickListener(
        listener: () -> Unit
    ) {
        // Listens on the whole row, while setOnAvatarClickListener listens only on the avatar
        // child.
        setOnClickListener {
            listener()
        }
    }

    fun setUserTags(tags: List<ITag>) {
        // Clearing first stops repeated calls from stacking old tags. The container is shown even
        // for an empty list, which matches neither branch and stays empty.
        findViewById<LinearLayout>(R.id.person_layout_tags_container_linear_layout).removeAllViews()
        findViewById<LinearLayout>(R.id.person_layout_tags_container_linear_layout).show()
        // At most the first two tags are shown
        when (tags.take(2).size) {
            1 -> {
                // single is valid because the size is exactly 1 in this branch.
                val itemTag = tags.take(2).single()
                val tag =
                    MeetingTag(context).apply {
                        layoutParams =
                            LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT
                            ).apply {
                                // A lone tag gets 2dp above and below.
                                setMargins(
                                    0,
                                    DimensionUtils.dpToPx(2),
                                    0,
                                    DimensionUtils.dpToPx(2)
                                )
                            }
                        text = itemTag.name
                        // Color.parseColor throws IllegalArgumentException for a color string it
                        // cannot parse, so each tag's color must be a valid color string such as
                        // "#RRGGBB".
                        backgroundTintList =
                            ColorStateList.valueOf(
                                Color.parseColor(itemTag.color)
                            )
                    }
                findViewById<LinearLayout>(R.id.person_layout_tags_container_linear_layout).addView(tag)
            }
            2 -> {
                val itemTag1 = tags.take(2)[0]
                val itemTag2 = tags.take(2)[1]
                val tag1 =
                    MeetingTag(context).apply {
                        layoutParams =
                            LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT
                            ).apply {
                                // The first tag has only a bottom margin and the second only a top
                                // margin, so the gap between them is 2dp + 2dp = 4dp, while the
                                // outer edges get none.
                                setMargins(
                                    0,
                                    0,
                                    0,
                                    DimensionUtils.dpToPx(2)
                                )
                            }
                        text = itemTag1.name
                        backgroundTintList =
                            ColorStateList.valueOf(
                                Color.parseColor(itemTag1.color)
                            )
                    }
                findViewById<LinearLayout>(R.id.person_layout_tags_container_linear_layout).addView(tag1)
                val tag2 =
                    MeetingTag(context).apply {
                        layoutParams =
                            LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(
                                    0,
                                    DimensionUtils.dpToPx(2),
                                    0,
                                    0
                                )
                            }
                        text = itemTag2.name
                        backgroundTintList =
                            ColorStateList.valueOf(
                                Color.parseColor(itemTag2.color)
                            )
                    }
                findViewById<LinearLayout>(R.id.person_layout_tags_container_linear_layout).addView(tag2)
            }
        }
    }
}
