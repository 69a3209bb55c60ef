/*
 * Shows a person's avatar as either a loaded image or two-letter initials, both held in one
 * inflated layout, with an optional XML attribute for the initials' text size. setPersonAvatar
 * drives the flow. It first fills and shows the initials. Then, when an avatar exists, it shows
 * the image view and asks Picasso to load into it, hiding the initials through the load callback.
 */
package com.quaderel.app.ui.widget.person

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quaderel.app.extension.loadImage
import com.quaderel.domain.common.IPerson
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso
import views.hide
import views.show

class AvatarView(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(
    context,
    attributeSet
) {
    init {
        inflate(context, R.layout.layout_avatar, this)

        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.AvatarView, 0, 0
        )

        // Index 0 is the first attribute of the AvatarView styleable, and 0 as the default means
        // unset, so only a positive pixel size overrides the layout's text size.
        val textSize = typedArray.getDimensionPixelSize(0, 0)
        if (textSize > 0) {
            setPlaceholderTextSize(textSize)
        }

        typedArray.recycle()
    }

    private fun setPlaceholderTextSize(
        size: Int
    ) {
        findViewById<TextView>(R.id.avatar_placeholder_text_view).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            size.toFloat()
        )
    }

    fun setInitials(
        firstName: String,
        lastName: String
    ) {
        findViewById<ImageView>(R.id.avatar_image_view).hide()
        findViewById<TextView>(R.id.avatar_placeholder_text_view).show()
        // An empty name contributes a space, so "ada" and "lovelace" give "AL", while "" and
        // "smith" give " S".
        findViewById<TextView>(R.id.avatar_placeholder_text_view).text = String.format(
            "%s%s",
            if (firstName.isEmpty()) " " else firstName[0].uppercaseChar(),
            if (lastName.isEmpty()) " " else lastName[0].uppercaseChar()
        )
    }

    fun setAvatar(avatarUrl: String?) {
        findViewById<ImageView>(R.id.avatar_image_view).show()
        Picasso.get().loadImage(
            avatarUrl,
            findViewById(R.id.avatar_image_view)
        ) {
            // The initials stay visible under the image until this callback runs.
            findViewById<TextView>(R.id.avatar_placeholder_text_view).hide()
        }
    }

    fun setPersonAvatar(
        person: IPerson
    ) {
        setInitials(
            person.firstName,
            person.lastName
        )
        person.avatar?.let {
            setAvatar(it.url)
        }
    }

    fun setSize(
        width: Int
    ) {
        val params = findViewById<FrameLayout>(R.id.avatar_root_view).layoutParams
        // Height is set equal to width, which keeps the avatar square.
        params.width = width
        params.height = width

        findViewById<FrameLayout>(R.id.avatar_root_view).layoutParams = params
    }
}
