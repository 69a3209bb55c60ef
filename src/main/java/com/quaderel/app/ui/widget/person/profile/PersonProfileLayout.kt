/*
 * Shows one person's profile from `layout_person_profile`. The editable `bind` only stores the
 * edit listener and reveals the edit button. `bindUser` and the speaker `bind` fill the person's
 * fields through `showPerson`, and the speaker variant also hides the edit button and binds tags
 * with an empty click action. Tag collapsing uses `tagsCollapsed` and `expandedChipGroupHeight`,
 * which `bindTags` measures after the group is laid out. The expand, edit and contact buttons each
 * get a click listener object built with a distinct action code from the companion.
 */
package com.quaderel.app.ui.widget.person.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listeners.CaseClickListener
import app.listeners.CaseClickListenerExtended
import app.listeners.DispatchingClickListener
import app.ui.animation2.PersonProfileView
import app.ui.clicks.ClickRouter
import com.quaderel.app.ui.widget.person.AvatarView
import com.quaderel.app.ui.widget.tag.MeetingTagGroup
import com.quaderel.domain.agenda.AgendaSessionDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.common.ITag
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import views.hide
import views.show

/**
 * Profile of a person (the user or a speaker): avatar, name, position, company, contact buttons,
 * tags that collapse to one row, and for a speaker the sessions.
 */
class PersonProfileLayout(
    context: Context,
    attributeSet: AttributeSet
) : RelativeLayout(
    context,
    attributeSet
) {

    companion object {
        const val defaultInt = 0
        /**
         * These action codes are handed to the click listener objects below, one per button.
         */
        private const val EXPAND_TAGS_ACTION = 25
        private const val EDIT_ACTION = 29
        private const val PHONE_ACTION = 12
        private const val WEBSITE_ACTION = 18
        private const val EXTERNAL_LINK_ACTION = 19
    }

    /** Whether the tags show only their collapsed height; the expand button flips it. */
    @JvmField
    var tagsCollapsed = true

    /** Full height of the tags, measured when they are bound; the expand animation grows to it. */
    @JvmField
    var expandedChipGroupHeight = 0

    /**
     * Set only by the editable `bind`; reading it before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var listener: PersonProfileView.EditablePersonProfileView

    lateinit var _userProfileListener: PersonProfileView.LoadablePersonProfileView

    private var eventColors: EventColorsDomainModel? = null

    init {
        inflate(context, R.layout.layout_person_profile, this)
        // The expand button is wired once here; `bindTags` only decides whether it is visible and
        // which icon it shows.
        findViewById<ImageView>(R.id.person_profile_tags_expand_button)
            .setOnClickListener(ClickRouter(this, EXPAND_TAGS_ACTION))
    }

    /** The user's own profile: the edit button goes to [view]. */
    fun bind(view: PersonProfileView.EditablePersonProfileView, eventColors: EventColorsDomainModel?) {
        listener = view
        this.eventColors = eventColors
        findViewById<View>(R.id.person_profile_edit_button).apply {
            // The edit click is dispatched with `EDIT_ACTION` on this layout, which holds
            // `listener` assigned just above.
            setOnClickListener(DispatchingClickListener(this@PersonProfileLayout, EDIT_ACTION))
            show()
        }
    }

    fun bindUser(view: PersonProfileView, user: IPerson, eventColors: EventColorsDomainModel?) {
        this.eventColors = eventColors
        // This variant fills the person's fields but leaves the edit button and the tags as they
        // were.
        showPerson(user)
    }

    /** A speaker's profile: no edit button, tags are shown but not clickable. */
    fun bind(view: PersonProfileView.PersonProfileActionsView, eventColors: EventColorsDomainModel?, speaker: IPerson) {
        this.eventColors = eventColors
        findViewById<View>(R.id.person_profile_edit_button).hide()
        showPerson(speaker)
        // A speaker with null tags binds nothing, so any previously bound tags stay.
        speaker.tags?.let { bindTags(it) {} }
    }

    fun bindTags(tags: List<ITag>, onTagClick: (ITag) -> Unit) {
        val group = findViewById<MeetingTagGroup>(R.id.person_profile_chip_group)
        // Passing false makes the tags non-closable, so tapping one removes nothing.
        group.setTags(tags, false, onTagClick)
        val expandButton = findViewById<ImageView>(R.id.person_profile_tags_expand_button)
        // Posting waits until the group has been laid out, so `group.width` is its real width
        // rather than 0.
        group.post {
            val collapsedHeight = resources.getDimensionPixelSize(R.dimen.user_profile_tags_collapsed_height)
            // Measuring at the exact width with an unspecified height gives the full wrapped
            // height of all tags, whatever height the layout params currently cap it at.
            group.measure(
                MeasureSpec.makeMeasureSpec(group.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            expandedChipGroupHeight = group.measuredHeight
            // Tags that fit in the collapsed height need no expand button.
            if (expandedChipGroupHeight > collapsedHeight) {
                // Example: with a collapsed height of 40 px and tags measuring 120 px, the group
                // is 40 px while collapsed and 120 px while expanded, and the button is shown.
                group.layoutParams.height = if (tagsCollapsed) collapsedHeight else expandedChipGroupHeight
                expandButton.setImageResource(if (tagsCollapsed) R.drawable.icon_expand_more else R.drawable.icon_expand_less)
                expandButton.show()
            } else {
                group.layoutParams.height = LayoutParams.WRAP_CONTENT
                expandButton.hide()
            }
            // The height written into `layoutParams` takes effect only after this layout request.
            group.requestLayout()
        }
    }

    /** Hides the sessions section for an empty list, otherwise fills it with [adapter]. */
    fun showSpeakerSessions(
        adapter: ListAdapter<AgendaSessionDomainModel, *>,
        sessions: List<AgendaSessionDomainModel>
    ) {
        val section = findViewById<View>(R.id.person_profile_sessions_container)
        // An empty list only hides the section and leaves any earlier adapter and list in the
        // recycler view.
        if (sessions.isEmpty()) {
            section.hide()
        } else {
            findViewById<RecyclerView>(R.id.person_profile_sessions_recycler_view).adapter = adapter
            adapter.submitList(sessions)
            section.show()
        }
    }

    private fun showPerson(person: IPerson) {
        findViewById<AvatarView>(R.id.person_profile_avatar_view).setPersonAvatar(person)
        // The name is first and last name joined by a space; a null part is formatted as the text
        // "null".
        findViewById<TextView>(R.id.person_profile_name_text_view).text =
            String.format("%s %s", person.firstName, person.lastName)
        showText(R.id.person_profile_position_text_view, person.position)
        showText(R.id.person_profile_company_text_view, person.company)
        val phoneButton = findViewById<ImageView>(R.id.person_profile_phone_button)
        // A null or blank number hides the button; a click listener is attached only when there is
        // a number.
        if (person.phoneNumber.isNullOrBlank()) {
            phoneButton.hide()
        } else {
            phoneButton.setOnClickListener(CaseClickListener(phoneButton, person, PHONE_ACTION))
            phoneButton.show()
        }
        val websiteButton = findViewById<ImageView>(R.id.person_profile_website_button)
        if (person.websiteUrl.isNullOrBlank()) {
            websiteButton.hide()
        } else {
            // The website listener gets the button and the person with `WEBSITE_ACTION`.
            websiteButton.setOnClickListener(CaseClickListenerExtended(websiteButton, person, WEBSITE_ACTION))
            websiteButton.show()
        }
        val linkButton = findViewById<ImageView>(R.id.person_profile_external_link_button)
        // Unlike the phone and website checks, only null hides this button; a blank link still
        // shows it.
        if (person.externalLink == null) {
            linkButton.hide()
        } else {
            // This listener gets the person and this layout, rather than the button as the other
            // two do.
            linkButton.setOnClickListener(CaseClickListenerExtended(person, this, EXTERNAL_LINK_ACTION))
            linkButton.show()
        }
    }

    /**
     * Null or blank text hides the view, so empty position or company rows take no space.
     */
    private fun showText(id: Int, text: String?) {
        findViewById<TextView>(id).apply {
            if (text.isNullOrBlank()) {
                hide()
            } else {
                this.text = text
                show()
            }
        }
    }
}
