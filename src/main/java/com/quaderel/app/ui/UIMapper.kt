/*
 * Turns domain, validation, push-message and social-media models into UI states, component events
 * and list items for screens. The object keeps no state, so its functions can be called in any
 * order and each result depends only on its arguments and, for titles and colors, on the given
 * Context's resources. The mappers throw IllegalStateException for an input they do not recognize
 * instead of returning a default, so callers must expect that failure. The list builders sort
 * their input first and then insert section or hour headers in front of the items they group.
 */
package com.quaderel.app.ui

import android.annotation.SuppressLint
import android.content.Context
import app.socialmedia.SocialMediaChannelDomainModel
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.socialmedia.SocialMediaNewsType
import com.quaderel.sephora.R
import countries.CountryState
import app.editprofile.EditProfileUiState
import app.component.events.ComponentEvent
import app.exhibitor.model.ExhibitorDomainModel
import app.exhibitor.model.ExhibitorListItem
import pusher.PusherModel
import sessions.SessionListItem
import sessions.SessionModel
import app.time.DateUtils
import validation.ValidationState
import validators.ValidationModel
import java.util.Properties

object UIMapper {

    /**
     * Each known validation subtype maps to the state of the same name, and any other subtype
     * throws.
     */
    fun toValidationState(validation: ValidationModel): ValidationState =
        when (validation) {
            is ValidationModel.Required -> ValidationState.Required
            is ValidationModel.Email -> ValidationState.Email
            is ValidationModel.Phone -> ValidationState.Phone
            is ValidationModel.Number -> ValidationState.Number
            is ValidationModel.Date -> ValidationState.Date
            is ValidationModel.Length -> ValidationState.Length
            is ValidationModel.Url -> ValidationState.Url
            is ValidationModel.Max -> ValidationState.Max
            is ValidationModel.Min -> ValidationState.Min
            is ValidationModel.Regex -> ValidationState.Regex
            is ValidationModel.Pattern -> ValidationState.Pattern
            is ValidationModel.Other -> ValidationState.Other
            else -> throw IllegalStateException("There is a validation that is not handled in this ViewModel!")
        }

    /**
     * An Empty country state becomes CountriesLoaded, not an empty state. The other cases copy a
     * single field of the country state into the matching UI state.
     */
    fun toEditProfileAction(editProfileDomainModel: CountryState): EditProfileUiState =
        when (editProfileDomainModel) {
            is CountryState.Idle ->
                EditProfileUiState.Idle
            is CountryState.Empty ->
                EditProfileUiState.CountriesLoaded
            is CountryState.CountryAutoCompleted ->
                EditProfileUiState.CountryAutoCompleted(editProfileDomainModel.autoCorrectedString)
            is CountryState.CountryError ->
                EditProfileUiState.CountryInvalid(editProfileDomainModel.correctString)
            is CountryState.TagInvalid ->
                EditProfileUiState.TagInvalid(editProfileDomainModel.validTag)
            is CountryState.TagValid ->
                EditProfileUiState.TagValid(editProfileDomainModel.currentText)
            is CountryState.CountriesList ->
                EditProfileUiState.CountriesList(editProfileDomainModel.countriesList.keys.toList())
            else -> throw IllegalStateException("There is an action that is not handled in this ViewModel!")
        }

    /**
     * A missing or non-String value for activity, component_id or item_id makes the cast throw,
     * and a non-numeric id makes toInt throw NumberFormatException.
     */
    fun toPushEvent(properties: Properties): ComponentEvent {
        val activity = properties["activity"] as String
        val componentId = (properties["component_id"] as String).toInt()

        val resourceId = (properties["item_id"] as String).toInt()
        // The prefix tests ignore case, but the destroy test is case-sensitive. For example,
        // "SURVEY_Q_destroy" gives QuizDeleted, while "survey_q_DESTROY" gives QuizzesUpdated.
        return when {
            activity.startsWith("survey_q", true) -> {
                if (activity.contains("destroy")) {
                    ComponentEvent.QuizDeleted(componentId, resourceId)
                } else {
                    ComponentEvent.QuizzesUpdated(componentId)
                }
            }
            // Agenda-session activities keep the item id for both deletes and updates, whereas
            // quiz updates carry only the component id.
            activity.startsWith("agenda-session", true) -> {
                if (activity.contains("destroy")) {
                    ComponentEvent.AlreNorDeleted(componentId, resourceId)
                } else {
                    ComponentEvent.AlreNorUpdated(componentId, resourceId)
                }
            }
            else -> {
                // Any other activity, including an empty one, falls back to a generic update of
                // the component and item.
                ComponentEvent.ComponentUpdated(componentId, resourceId)
            }
        }
    }

    /**
     * Only the prefix check ignores case. The channel, thread, comment and destroy checks are
     * case-sensitive and run in that order, so "bralavo_channel_thread" counts as a channel event.
     */
    fun toBralavoEvent(pusherModel: PusherModel): ComponentEvent {
        val event = pusherModel.event
        return if (event.startsWith("bralavo", true)) {
            when {
                event.contains("channel") -> {
                    if (event.contains("destroy")) {
                        val componentId = pusherModel.componentId
                        // The !! operators throw NullPointerException when an id needed by the
                        // matched event is null. For example, "bralavo_comment_destroy" needs
                        // channelId, threadId and commentId.
                        val channelId = pusherModel.channelId!!
                        ComponentEvent.BralaVoChannelDeleted(componentId, channelId)
                    } else {
                        val componentId = pusherModel.componentId
                        ComponentEvent.BralaVoChannelsUpdated(componentId)
                    }
                }
                event.contains("thread") -> {
                    if (event.contains("destroy")) {
                        val componentId = pusherModel.componentId
                        val channelId = pusherModel.channelId!!
                        val threadId = pusherModel.threadId!!
                        ComponentEvent.BralaVoThreadDeleted(componentId, channelId, threadId)
                    } else {
                        val componentId = pusherModel.componentId
                        val channelId = pusherModel.channelId!!
                        // A thread update refreshes the threads of one channel, so it needs the
                        // channel id but no thread id.
                        ComponentEvent.BralaVoThreadsUpdated(componentId, channelId)
                    }
                }
                event.contains("comment") -> {
                    if (event.contains("destroy")) {
                        val componentId = pusherModel.componentId
                        val channelId = pusherModel.channelId!!
                        val threadId = pusherModel.threadId!!
                        val commentId = pusherModel.commentId!!
                        ComponentEvent.BralaVoCommentDeleted(componentId, channelId, threadId, commentId)
                    } else {
                        val componentId = pusherModel.componentId
                        val channelId = pusherModel.channelId!!
                        val threadId = pusherModel.threadId!!
                        // A comment update refreshes the comments of one thread, so it needs both
                        // the channel id and the thread id.
                        ComponentEvent.BralaVoCommentsUpdated(componentId, channelId, threadId)
                    }
                }
                else -> {
                    throw IllegalStateException("Invalid bralavo pusher model")
                }
            }
        } else {
            // Only events starting with "bralavo" (any case) are accepted. Anything else throws.
            throw IllegalStateException("Invalid bralavo pusher model")
        }
    }

    /**
     * The comparator sorts by ascending order. If order is nullable, compareValues places null
     * before any value.
     */
    private class VipExhibitorComparator : Comparator<ExhibitorDomainModel> {
        override fun compare(o1: ExhibitorDomainModel, o2: ExhibitorDomainModel): Int =
            compareValues(o1.order, o2.order)
    }

    private class NonVipExhibitorComparator : Comparator<ExhibitorDomainModel> {
        override fun compare(o1: ExhibitorDomainModel, o2: ExhibitorDomainModel): Int =
            compareValues(o1.order, o2.order)
    }

    /**
     * The result depends on the input's order values, for example. With VIP orders 3 and 1, one
     * non-VIP of order 2 and showTitles set, the result is the VIP title, VIP(1), VIP(3), the all
     * title, then item(2).
     */
    fun toExhibitorListItems(
        bravano: List<ExhibitorDomainModel>,
        context: Context,
        showTitles: Boolean
    ): List<ExhibitorListItem> {
        val itemsToShow = mutableListOf<ExhibitorListItem>()
        // sortedWith is stable, so bravano with equal order keep their input order.
        val vipBravano = bravano.filter { it.vip }
            .sortedWith(VipExhibitorComparator())
            .map { ExhibitorListItem.ExhibitorVipItem(it) }
        val nonVipBravano = bravano.filter { !it.vip }
            .sortedWith(NonVipExhibitorComparator())
            .map { ExhibitorListItem.ExhibitorItem(it) }
        when {
            // Section titles appear only when both VIP and non-VIP bravano exist and showTitles
            // is set. A single group is listed without a title, and an empty input yields an empty
            // list.
            vipBravano.isNotEmpty() && nonVipBravano.isNotEmpty() -> {
                if (showTitles) {
                    // The title text comes from the Context's resources, so it follows the current
                    // locale.
                    val sectionTitle = context.getString(R.string.bravano_vip_section_title)
                    itemsToShow.add(ExhibitorListItem.SectionItem(sectionTitle))
                }
                itemsToShow.addAll(vipBravano)
                if (showTitles) {
                    val sectionTitle = context.getString(R.string.bravano_all_section_title)
                    itemsToShow.add(ExhibitorListItem.SectionItem(sectionTitle))
                }
                itemsToShow.addAll(nonVipBravano)
            }
            // Only one group is present here, so it is listed without any title, whatever
            // showTitles is.
            vipBravano.isNotEmpty() -> {
                itemsToShow.addAll(vipBravano)
            }
            nonVipBravano.isNotEmpty() -> {
                itemsToShow.addAll(nonVipBravano)
            }
        }

        return itemsToShow
    }

    /**
     * Sessions are ordered by startTime, with ties broken by endTime and then id. For example, two
     * sessions that both start at 10:00 and end at 11:00 follow their ids.
     */
    fun List<SessionModel>.toSessionsItemListWithHourSections(): List<SessionListItem> {
        val itemsToShow = mutableListOf<SessionListItem>()

        this.sortedWith(
            compareBy({ session -> session.startTime }, { session -> session.endTime }, { session -> session.id })
        ).forEach {
            // The header title is formatted from the session's date field, not from startTime,
            // which is the sort key.
            val sectionTitle = DateUtils.formatHour(it.date)
            val sectionHour = SessionListItem.SectionHeader(sectionTitle)
            // contains checks the whole list built so far, so a header is added only when no equal
            // header is already present. A session whose hour has already been seen is appended
            // without a new header.
            if (!itemsToShow.contains(sectionHour)) {
                itemsToShow.add(sectionHour)
            }
            itemsToShow.add(SessionListItem.SessionItem(it))
        }

        return itemsToShow
    }

    @SuppressLint("ResourceType")
    fun toFilterItems(context: Context, channels: List<SocialMediaChannelDomainModel>): List<FilterItem> {
        // The output keeps the channel order and has one item per channel. A single channel of an
        // unknown type throws and fails the whole mapping.
        return channels.map { channelModel ->
            when (channelModel.channelType) {
                // The channel type is compared with each enum entry's value. The id is turned into
                // a String, and the color is read through getString, which the ResourceType lint
                // suppression allows for a color resource.
                SocialMediaNewsType.TWITTER.value -> FilterItem(
                    id = channelModel.id.toString(),
                    name = channelModel.name,
                    color = context.resources.getString(R.color.social_media_type_twitter_filter_color)
                )
                SocialMediaNewsType.YOUTUBE.value -> FilterItem(
                    id = channelModel.id.toString(),
                    name = channelModel.name,
                    color = context.resources.getString(R.color.social_media_type_youtube_filter_color)
                )
                SocialMediaNewsType.NEWS.value -> FilterItem(
                    id = channelModel.id.toString(),
                    name = channelModel.name,
                    color = context.resources.getString(R.color.social_media_type_news_filter_color)
                )
                SocialMediaNewsType.RSS.value -> FilterItem(
                    id = channelModel.id.toString(),
                    name = channelModel.name,
                    color = context.resources.getString(R.color.social_media_type_rss_filter_color)
                )
                // Facebook is the last type that is matched. Any other channel type reaches the
                // throwing branch below.
                SocialMediaNewsType.FACEBOOK.value -> FilterItem(
                    id = channelModel.id.toString(),
                    name = channelModel.name,
                    color = context.resources.getString(R.color.social_media_type_facebook_filter_color)
                )
                else -> throw IllegalStateException("Illegal social media channel type for filters")
            }
        }
    }

    /** The agenda's sessions as list items, under hour headers. */
    fun toAgendaItems(sessions: List<agendaview.TaggedSession>): List<SessionListItem> =
        sessions.map { it.session }.toSessionsItemListWithHourSections()

    /** The merged callbacks' name for [toFilterItems]. */
    fun toChannelFilterItems(context: Context, channels: List<SocialMediaChannelDomainModel>): List<FilterItem> =
        toFilterItems(context, channels)
}
