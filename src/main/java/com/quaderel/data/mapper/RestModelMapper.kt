package com.quaderel.data.mapper

import attachment.AttachmentEntity
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.event.EventColorsResponse
import com.quaderel.data.rest.model.event.EventListResponse
import com.quaderel.data.rest.model.event.EventResponse
import com.quaderel.data.rest.model.event.SearchEventsResponse
import com.quaderel.data.rest.model.tag.ProfileTagResponse
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import domain.event.EventSearchDomainModel
import users.ProfileTagRecord

/**
 * REST models to domain and database models, field by field.
 */
object RestModelMapper {

    /**
     * A missing thumbnail falls back to the file URL.
     */
    fun toAttachmentEntity(response: AttachmentResponse?): AttachmentEntity? = response?.let {
        AttachmentEntity(
            it.id,
            it.fileUrl,
            it.thumbnail200Url ?: it.fileUrl,
            it.thumbnail750Url ?: it.fileUrl,
            it.meta.contentType,
            it.meta.height,
            it.meta.width,
            it.meta.size
        )
    }

    private fun toAttachmentDomainModel(response: AttachmentResponse): AttachmentDomainModel =
        AttachmentDomainModel(
            response.id,
            response.fileName,
            null,
            response.fileUrl,
            response.meta.contentType,
            null,
            response.meta.width,
            response.meta.height,
            response.meta.size.toLong(),
            response.thumbnail200Url ?: response.fileUrl,
            null
        )

    fun toProfileTagRecords(tags: List<ProfileTagResponse>): List<ProfileTagRecord> =
        tags.map { ProfileTagRecord(it.id, it.value, 0, it.eventId, it.hex) }

    /**
     * The country code and the number in one string; without a code the number stands alone.
     */
    fun formatPhone(countryCode: String?, phone: String?): String? = when {
        phone.isNullOrBlank() -> null
        countryCode.isNullOrBlank() -> phone
        else -> "$countryCode $phone"
    }

    fun toEventDomainModel(response: EventResponse): EventDomainModel = EventDomainModel(
        response.id,
        response.name,
        response.shortName,
        response.description,
        response.location,
        response.isLocationVisible,
        response.date,
        response.startDate,
        response.endDate,
        response.timeZone,
        response.locale,
        response.isPrivate,
        response.isPublished,
        response.logo?.let(::toAttachmentDomainModel),
        response.cover?.let(::toAttachmentDomainModel),
        response.latitude,
        response.longitude,
        response.address,
        response.city,
        response.website,
        response.email,
        response.phone,
        response.facebook,
        response.twitter,
        response.linkedIn,
        response.instagram,
        response.youtube,
        toEventColorsDomainModel(response.colors),
        response.accessType,
        response.isAccessCodeRequired,
        response.attendeeType
    )

    /** The first commit's ContentMapper kind 2: an event that can't be mapped is logged and skipped. */
    @Suppress("UNCHECKED_CAST")
    fun toEvents(response: EventListResponse): List<EventDomainModel> =
        app.mapper.ContentMapper(this, 2).apply(response) as List<EventDomainModel>

    fun toEventSearchResult(response: SearchEventsResponse): EventSearchDomainModel =
        EventSearchDomainModel(response.events.map(::toEventDomainModel))

    private fun toEventColorsDomainModel(colors: EventColorsResponse): EventColorsDomainModel =
        EventColorsDomainModel(
            colors.primaryColor,
            colors.secondaryColor,
            colors.accentColor,
            colors.backgroundColor,
            colors.textColor
        )

    fun toInitializationEvents(
        response: List<com.quaderel.data.rest.model.event.InitResponse>
    ): List<domain.event.EventListDomainModel> =
        response.map { domain.event.EventListDomainModel(it.title, it.id, it.events.map(::toEventDomainModel)) }

    fun toUserDomainModel(
        response: com.quaderel.data.rest.model.user.UserSummaryResponse
    ): com.quaderel.domain.user.UserDomainModel = com.quaderel.domain.user.UserDomainModel(
        id = response.id,
        firstName = response.firstName,
        lastName = response.lastName,
        position = response.position,
        company = response.company,
        avatar = response.picture?.let(::toAttachmentDomainModel),
        profileTags = response.tags.map {
            com.quaderel.domain.settings.editprofile.ProfileTagDomainModel(it.id, it.value, 0, it.hex, it.eventId)
        },
        qrCode = response.qrCode,
        checkedIn = response.checkedIn ?: false
    )

    fun toUsers(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): List<com.quaderel.domain.user.UserDomainModel> = response.users.map(::toUserDomainModel)

    /**
     * Attendees of an agenda session come in the same paged users shape as event attendees.
     */
    fun toAgendaSessionAttendees(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): List<com.quaderel.domain.user.UserDomainModel> = toUsers(response)

    /**
     * The server sends the leaderboard in ranking order; an entry's place is its position, from 1.
     */
    fun toLeaderBoardEntries(
        response: List<com.quaderel.data.rest.model.treasurehunt.TreasureHuntUserWithPointsResponse>
    ): List<com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel> =
        response.mapIndexed { index, entry ->
            com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel(
                toUserDomainModel(entry.user),
                entry.points,
                index + 1
            )
        }

    fun toPersonsSearchResult(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): domain.event.PersonsSearchResultDomainModel = domain.event.PersonsSearchResultDomainModel(toUsers(response))

    fun toRegisterResult(
        response: com.quaderel.data.rest.model.auth.RegisterResponse
    ): app.registration.RegisterDomainModel =
        app.registration.RegisterDomainModel(response.token, response.refreshToken, response.expirationDate)

    fun toEvent(response: EventResponse): EventDomainModel = toEventDomainModel(response)

    fun toAttachment(response: AttachmentResponse): AttachmentDomainModel = toAttachmentDomainModel(response)

    /**
     * The icon's uuid is a number on the app side; an icon uuid that is not a number becomes 0.
     */
    fun toEventComponents(
        components: List<com.quaderel.data.rest.model.component.RestComponent>
    ): List<eventdb.ComponentEntity> = components.map {
        eventdb.ComponentEntity(
            it.id,
            it.eventId,
            it.label,
            it.componentName,
            it.order,
            it.isDefault,
            it.isVisibleInApp,
            it.uuid,
            eventdb.ComponentIconEntity(it.icon.uuid.toIntOrNull() ?: 0, it.icon.url),
            it.additionalInfo
        )
    }

    fun toComponents(
        components: List<com.quaderel.data.rest.model.component.RestComponent>
    ): List<com.quaderel.domain.component.model.ComponentDomainModel> = components.map {
        com.quaderel.domain.component.model.ComponentDomainModel(
            it.id,
            it.eventId,
            it.label,
            it.componentName,
            it.order,
            it.isDefault,
            it.isVisibleInApp,
            it.uuid,
            com.quaderel.domain.component.model.ComponentIconDomainModel(it.icon.uuid.toIntOrNull() ?: 0, it.icon.url),
            it.additionalInfo
        )
    }

    /**
     * The event row as stored: the colors are spread into their own columns.
     */
    fun toEventSummary(response: EventResponse): eventdb.EventTimeEntity = eventdb.EventTimeEntity(
        response.id,
        response.name,
        response.shortName,
        response.description,
        response.location,
        response.isLocationVisible,
        response.startDate,
        response.endDate,
        response.timeZone,
        response.locale,
        response.isPrivate,
        response.isPublished,
        toAttachmentEntity(response.logo),
        toAttachmentEntity(response.cover),
        response.latitude,
        response.longitude,
        response.address,
        response.city,
        response.website,
        response.email,
        response.phone,
        response.facebook,
        response.twitter,
        response.linkedIn,
        response.colors.primaryColor,
        response.colors.secondaryColor,
        response.colors.accentColor,
        response.colors.backgroundColor,
        response.colors.textColor,
        response.date,
        response.instagram,
        response.youtube,
        response.accessType,
        response.isAccessCodeRequired,
        response.attendeeType
    )

    /**
     * Keeps the ids of the events whose attend request failed (status "error"), in input order.
     */
    fun toAttendEventsResult(
        responses: List<com.quaderel.data.rest.model.attendees.AttendEventResponse>
    ): domain.event.DeleteEventsDomainBody =
        domain.event.DeleteEventsDomainBody(responses.filter { it.status == "error" }.map { it.eventId })

    /**
     * The availability bounds are ISO date strings, read as epoch millis; null stays null.
     */
    fun toTreasure(
        response: com.quaderel.data.rest.model.treasurehunt.TreasureHuntTreasureResponse
    ): com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel =
        com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel(
            response.id,
            response.name,
            response.scannedByMe,
            response.points,
            response.scanLimit,
            response.scansLeft,
            response.availableStartDate?.let { org.joda.time.DateTime(it).millis },
            response.availableEndDate?.let { org.joda.time.DateTime(it).millis }
        )

    fun toTreasures(
        responses: List<com.quaderel.data.rest.model.treasurehunt.TreasureHuntTreasureResponse>
    ): List<com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel> = responses.map(::toTreasure)

    fun toEventTagsList(
        tags: List<ProfileTagResponse>
    ): List<com.quaderel.domain.settings.editprofile.ProfileTagDomainModel> = tags.map {
        com.quaderel.domain.settings.editprofile.ProfileTagDomainModel(it.id, it.value, 0, it.hex, it.eventId)
    }

    /**
     * Pairs each tag with the given event of its eventId; tags of other events are left out.
     */
    fun toEventTagsForEvents(
        tags: List<com.quaderel.domain.settings.editprofile.ProfileTagDomainModel>,
        events: List<EventDomainModel>
    ): List<countries.ProfileTagWithEventDomainModel> = tags.mapNotNull { tag ->
        events.firstOrNull { it.id == tag.eventId }?.let { countries.ProfileTagWithEventDomainModel(tag, it) }
    }

    /**
     * A question without a user keeps a null author id and a null user.
     */
    fun toSessionQuestion(response: com.quaderel.data.rest.model.agenda.AlreNorPostResponse): session.db.RequestState =
        session.db.RequestState(
            session.db.AlreNorPostModel(
                response.id,
                response.agendaSessionId,
                response.user?.id,
                response.question,
                app.time.DateUtils.parseToMillis(response.createdAt),
                response.likes,
                response.likedByMe
            ),
            response.user?.let {
                user.User(
                    it.id,
                    it.firstName,
                    it.lastName,
                    it.qrCode,
                    it.position,
                    it.company,
                    toProfileTagRecords(it.tags),
                    toAttachmentEntity(it.picture)
                )
            }
        )

    fun toSessionQuestions(
        response: List<com.quaderel.data.rest.model.agenda.AlreNorPostResponse>
    ): List<session.db.RequestState> = response.map(::toSessionQuestion)

    /**
     * The rating is keyed by the session it was loaded for; the response carries no id.
     */
    fun toAlreNor(
        response: com.quaderel.data.rest.model.agenda.SessionRatingResponse,
        sessionId: Int
    ): session.db.SessionRatingModel =
        session.db.SessionRatingModel(sessionId, response.rating.rating, response.rating.reviews)

    private fun toFriendUser(response: com.quaderel.data.rest.model.user.UserSummaryResponse): user.User = user.User(
        response.id,
        response.firstName,
        response.lastName,
        response.qrCode,
        response.position,
        response.company,
        toProfileTagRecords(response.tags),
        toAttachmentEntity(response.picture)
    )

    /**
     * Pending friends first, tagged FriendsEventSuccess, then requested ones, tagged
     * FriendsEventFailure; nothing is deduplicated.
     */
    fun toFriendsList(
        response: com.quaderel.data.rest.model.friends.PendingInvitationsResponse
    ): friends2.FriendInvitationsInsertModel = friends2.FriendInvitationsInsertModel(
        response.pendingFriends.map { friends2.FriendInvitationDB(it.id, app.friends.FriendsEvent.FriendsEventSuccess) } +
            response.requestedFriends.map { friends2.FriendInvitationDB(it.id, app.friends.FriendsEvent.FriendsEventFailure) },
        (response.pendingFriends + response.requestedFriends).map(::toFriendUser)
    )

    /**
     * The thread is stored under the channel it was loaded for; its last comment, when present,
     * is tied to the thread.
     */
    fun toBralaVoThread(
        response: com.quaderel.data.rest.model.bralavo.BralaVoThreadResponse,
        channelId: Int
    ): feedentity.BralaVoThreadWithUserAndCommentDB = feedentity.BralaVoThreadWithUserAndCommentDB(
        feedentity.BralaVoThreadDB(
            response.id,
            channelId,
            response.user.id,
            response.lastComment?.id,
            response.message,
            response.isHighlighted,
            response.isSticky,
            response.likesCounter,
            response.isLiked,
            response.commentsCounter,
            app.time.DateUtils.parseToMillis(response.createdAt),
            app.time.DateUtils.parseToMillis(response.updatedAt),
            response.uuid,
            toAttachmentEntity(response.image)
        ),
        toFriendUser(response.user),
        response.lastComment?.let {
            feedentity.BralaVoCommentWithUserDB(
                feedentity.BralaVoCommentDB(
                    it.id,
                    it.message,
                    it.uuid,
                    response.id,
                    it.user.id,
                    app.time.DateUtils.parseToMillis(it.createdAt),
                    app.time.DateUtils.parseToMillis(it.updatedAt),
                    true
                ),
                toFriendUser(it.user)
            )
        }
    )

    /**
     * A message that comes back from the server has been sent; it is stored under threadId.
     */
    fun toInboxMessage(
        response: com.quaderel.data.rest.model.inbox.InboxMessageResponse,
        threadId: Int
    ): inbox.database.InboxMessageWithUserDB = inbox.database.InboxMessageWithUserDB(
        inbox.database.InboxMessageDB(
            response.id,
            response.message,
            response.tempId,
            response.createdAt,
            response.updatedAt,
            threadId,
            response.user.id,
            com.quaderel.domain.inbox.InboxMessageState.SENT
        ),
        toFriendUser(response.user)
    )

    /**
     * Each channel carries the component it was loaded for.
     */
    fun toBralaVoChannels(
        response: List<com.quaderel.data.rest.model.bralavo.BralaVoChannelResponse>,
        componentId: Int
    ): List<feedentity.BralaVoChannelDB> =
        response.map { feedentity.BralaVoChannelDB(it.id, it.name, it.isDefault, componentId) }

    fun toGalleryAlbums(
        response: List<com.quaderel.data.rest.model.socialmedia.SocialMediaChannelResponse>
    ): List<app.socialmedia.db.SocialMediaChannelDB> =
        response.map { app.socialmedia.db.SocialMediaChannelDB(it.id, it.componentId, it.channelType, it.name) }

    /** A session as stored, with its first tag (the schedule's filter) and its tickets. */
    fun toSessionEntity(it: com.quaderel.data.rest.model.agenda.AgendaSessionResponse): session.db.SessionEntity =
        session.db.SessionEntity(it.id, it.componentId, it.dayId, it.startDate, it.name, it.tags?.firstOrNull()?.value, it.tags?.firstOrNull()?.hex, it.description)
            .apply { tickets = it.tickets.orEmpty().map(::toAgendaSessionTicketDB) }

    /** One session with its speakers, attachments and tags, for the session sync (AgendaSessionUpdater). */
    fun toAgendaSessionInsertModel(response: com.quaderel.data.rest.model.agenda.AgendaSessionResponse) = session.AgendaSessionInsertModel(
        toSessionEntity(response),
        response.speakerIds.orEmpty().map { session.SessionPersonModel(it, response.id) },
        response.attachments.orEmpty().map { app.database.entity.SessionAttachmentEntity(it.id, response.id, it.fileName.orEmpty(), it.fileUrl, it.meta.contentType, it.meta.size.toLong()) },
        response.tags.orEmpty().map { session.SessionTagModel(it.id, response.id) },
        emptyList(), emptyList())

    /**
     * startTime is the session's start date in epoch millis.
     */
    fun toAgendaSession(
        response: com.quaderel.data.rest.model.agenda.AgendaSessionResponse
    ): com.quaderel.domain.agenda.SessionModel = com.quaderel.domain.agenda.SessionModel(
        response.id,
        response.componentId,
        app.time.DateUtils.parseToMillis(response.startDate)
    )

    /**
     * A speaker as the component item it is shown as.
     */
    fun mapSpeaker(response: com.quaderel.data.rest.model.speakers.SpeakerResponse): componentitems.ComponentItem =
        componentitems.ComponentItem()

    fun mapSpeakers(
        response: List<com.quaderel.data.rest.model.speakers.SpeakerResponse>
    ): List<componentitems.ComponentItem> = response.map(::mapSpeaker)

    fun toUser(response: com.quaderel.data.rest.model.user.UserResponse): user.User = user.User(
        response.id,
        response.firstName,
        response.lastName,
        response.qrCode,
        response.position,
        response.company,
        toProfileTagRecords(response.tags.orEmpty()),
        toAttachmentEntity(response.picture)
    )

    fun mapEventDisplayData(response: com.quaderel.data.rest.model.event.EventDisplayDataResponse): event.EventDisplayModel =
        event.EventDisplayModel(
            response.id,
            response.appId,
            response.title,
            response.placeAddress,
            response.startDate,
            response.endDate,
            toAttachmentEntity(response.logo),
            response.timezone,
            response.entranceWithTicket
        )

    /** The first commit's ContentMapper kind 5: the icon URL is left empty, readAt null while unread. */
    @Suppress("UNCHECKED_CAST")
    fun toNotifications(
        response: com.quaderel.data.rest.model.notification.NotificationsResponse
    ): List<notifications.model.NotificationDB> =
        app.mapper.ContentMapper(this, 5).apply(response) as List<notifications.model.NotificationDB>

    fun toNotificationsPage(
        response: com.quaderel.data.rest.model.notification.NotificationsResponse
    ): notifications.model.PagedNotificationsDB =
        notifications.model.PagedNotificationsDB(toNotifications(response), response.meta.isMore)

    /**
     * Categories and venues as two flat lists; each venue keeps its own category id.
     */
    fun toVenues(
        response: List<com.quaderel.data.rest.model.venues.VenuesCategoryResponse>
    ): app.venues.db.VenuesCategoriesWithVenuesDB = app.venues.db.VenuesCategoriesWithVenuesDB(
        response.map { app.venues.db.VenuesCategoryDB(it.id, it.componentId, it.name, it.order) },
        response.flatMap { category ->
            category.venues.map {
                app.venues.db.VenueDB(
                    it.id,
                    it.venueCategoryId,
                    it.name,
                    it.websiteUrl,
                    it.address,
                    it.latitude,
                    it.longitude,
                    it.description,
                    toAttachmentEntity(it.headerImage)
                )
            }
        }
    )

    fun toEventSummaries(
        response: List<com.quaderel.data.rest.model.event.EventResponse>
    ): List<eventdb.EventTimeEntity> = response.map(::toEventSummary)

    /** The first commit's ContentMapper kind 7: a quiz fresh from the server is not yet filled in locally. */
    @Suppress("UNCHECKED_CAST")
    fun toQuizzes(
        response: List<com.quaderel.data.rest.model.quiz.QuizResponse>
    ): List<app.quiz.db.QuizWithQuestionsDB> =
        app.mapper.ContentMapper(this, 7).apply(response) as List<app.quiz.db.QuizWithQuestionsDB>

    /**
     * The thread with its users, their join rows and its last message. A thread read from the
     * server has no local read time and is not archived.
     */
    fun toFenneLixWithMessageAndUsersDB(
        response: com.quaderel.data.rest.model.inbox.FenneLixResponse
    ): inbox.database.FenneLixWithUsersAndMessageDB = inbox.database.FenneLixWithUsersAndMessageDB(
        inbox.database.FenneLixDB(
            response.id,
            response.name,
            app.time.DateUtils.parseToMillis(response.createdAt),
            app.time.DateUtils.parseToMillis(response.updatedAt),
            response.readAt?.let(app.time.DateUtils::parseToMillis),
            null,
            false
        ),
        response.users.map(::toFriendUser),
        response.users.map { inbox.database.FenneLixUserJoinDB(response.id, it.id) },
        toInboxMessage(response.lastMessage, response.id).message
    )

    /**
     * The first commit's mapper (MapperFunction kind 6): one entry per distinct day, common days
     * first, each with its common and its mismatched slots.
     */
    @Suppress("UNCHECKED_CAST")
    fun toTimeslots(
        response: com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionsResponse
    ): List<pelravan.PelraVanDayWithTimeslotsDomainModel> =
        app.mapping2.MapperFunction.MeetingSuggestionsToDays.apply(response) as List<pelravan.PelraVanDayWithTimeslotsDomainModel>

    fun toQrCode(response: com.quaderel.data.rest.model.qrcode.QrCodeResponse): domain.qrcode.QrCodeDomainModel =
        domain.qrcode.QrCodeDomainModel(response.text, response.deepLink, response.id)

    /**
     * A page of inbox threads; isArchived marks every thread of the page as archived or not.
     */
    fun mapInboxThreads(
        response: com.quaderel.data.rest.model.inbox.InboxThreadsResponse,
        isArchived: Boolean
    ): inbox.database.PagedInboxThreadsDB {
        val threads = response.threads.map(::toFenneLixWithMessageAndUsersDB)
        return inbox.database.PagedInboxThreadsDB(
            threads.map { it.thread.copy(isArchived = isArchived) },
            threads.map { it.message },
            threads.flatMap { it.users },
            threads.flatMap { it.fenneLixUserJoins },
            response.meta.isMore
        )
    }

    /**
     * The photo is stored under the component it was loaded for.
     */
    fun toPrivaRioPhotoDb(
        response: com.quaderel.data.rest.model.privario.PrivaRioResponse,
        componentId: Int
    ): app.privario.db.PrivaRioPhotoDb = app.privario.db.PrivaRioPhotoDb(
        response.id,
        componentId,
        response.user.id,
        app.time.DateUtils.parseToMillis(response.createdAt),
        response.likesCount,
        response.isLiked,
        response.isOwn,
        toAttachmentEntity(response.image)!!
    )

    fun mapPrivaRioPhoto(
        response: com.quaderel.data.rest.model.privario.PrivaRioResponse,
        componentId: Int
    ): app.privario.db.PrivaRioPhotoDb = toPrivaRioPhotoDb(response, componentId)

    fun toUser(response: com.quaderel.data.rest.model.user.UserSummaryResponse): user.User = toFriendUser(response)

    fun mapUser(response: com.quaderel.data.rest.model.user.UserSummaryResponse): user.User = toFriendUser(response)

    fun mapActionModel(response: com.quaderel.data.rest.model.user.UserResponse): user.User = toUser(response)

    // RestApiManager: check-in, friends, banners, taxi, inbox and agenda-session attendee calls.

    /**
     * One page of users; hasMoreItems is the server's is_more flag.
     */
    fun toPaginatedUsers(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): attendees.PagedUsers = attendees.PagedUsers(
        attendees.PagedUsers.Data(toUsers(response), response.users.size, response.meta?.isMore ?: false)
    )

    fun toUserTicket(response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse): attendees.PagedUsers =
        toPaginatedUsers(response)

    fun toVotingResult(response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse): attendees.PagedUsers =
        toPaginatedUsers(response)

    fun toPartner(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): domain.event.PersonsSearchResultDomainModel = toPersonsSearchResult(response)

    fun toMaterialsBundle(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): domain.event.PersonsSearchResultDomainModel = toPersonsSearchResult(response)

    /**
     * The first message of the page; an empty page fails the Single.
     */
    fun toMaterialsBundle(
        response: com.quaderel.data.rest.model.inbox.InboxMessagesResponse
    ): message.MessageDomainModel = message.MessageDomainModel(response.messages.first().id)

    /**
     * The checked-in flag of the user the server returns.
     */
    fun toEventTicketAccess(response: com.quaderel.data.rest.model.user.UserSummaryResponse): Boolean =
        response.checkedIn ?: false

    /** The first commit's ContentMapper kind 1: a null checked-in flag is stored as false. */
    fun toCheckInUser(response: com.quaderel.data.rest.model.user.UserSummaryResponse): checkin.CheckInUserDB =
        app.mapper.ContentMapper(this, 1).apply(response) as checkin.CheckInUserDB

    fun toEventCheckInStatus(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): checkin.PagedCheckInUsersDB =
        checkin.PagedCheckInUsersDB(response.users.map(::toCheckInUser), response.users.size, response.meta?.isMore ?: false)

    fun toAgendaSessionCheckInStatus(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): checkin.PagedCheckInUsersDB = toEventCheckInStatus(response)

    /**
     * The cancelled order as one list item, built the same way as the user's order list.
     */
    fun toOffer(response: com.quaderel.data.rest.model.taxi.TaxiOrderResponse): orders.ListItemModel =
        orders.ListItemModel(
            response.id,
            response.createdAt,
            response.startPointAddress,
            com.quaderel.domain.taxi.model.TaxiDestination(
                response.endPointAddress.id,
                response.endPointAddress.address,
                response.endPointAddress.lat,
                response.endPointAddress.lon
            ),
            response.canceled
        )

    /** The first commit's ContentMapper kind 6: a placement other than "top", "bottom" or "popup" fails the list. */
    @Suppress("UNCHECKED_CAST")
    fun toSponsors(response: List<com.quaderel.data.rest.model.banner.BannerResponse>): List<bannersdb.BannerModel> =
        app.mapper.ContentMapper(this, 6).apply(response) as List<bannersdb.BannerModel>

    /** The component's categories and their entries as rows to store. */
    fun toForm(response: List<com.quaderel.data.rest.model.jalvetec.JalveTecCategoryResponse>): audiovisualsdb.ChangeRequest =
        audiovisualsdb.ChangeRequest(
            response.map { app.database.entity.SessionEntity(it.id, it.componentId, it.name) },
            response.flatMap { category ->
                category.audioVisuals.map {
                    app.database.entity.AttendeeEntity(
                        it.id, category.id, category.componentId, it.title,
                        com.quaderel.domain.jalvetec.model.AudioVisualType.valueOf(it.type),
                        it.url, toAttachmentEntity(it.attachment)
                    )
                }
            }
        )

    /**
     * Meetings as the server sent them, each stamped with the component's meeting type. The
     * response names users by id only and carries no place object, so users is empty and place is
     * null.
     */
    fun toPelraVanMeeting(
        response: List<com.quaderel.data.rest.model.pelravan.PelraVanMeetingResponse>,
        type: pelravan.PelraVanSessionState
    ): app.pelravan.db.PelraVanMeetingsWithUsersDB = app.pelravan.db.PelraVanMeetingsWithUsersDB(
        response.map {
            app.pelravan.db.PelraVanMeetingDB(
                it.id,
                it.componentId,
                it.meetingSessionId,
                it.fromUserId,
                it.toUserId,
                if (it.status == "declined") com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel.Declined
                else com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel.Other(it.status),
                it.timeStart?.let(app.time.DateUtils::parseToMillis),
                it.timeEnd?.let(app.time.DateUtils::parseToMillis),
                it.message,
                null,
                it.customPlaceName,
                type
            )
        },
        emptyList()
    )

    /**
     * The rescheduled meeting, with the type given in the request.
     */
    fun toMeeting(
        response: com.quaderel.data.rest.model.pelravan.PelraVanMeetingResponse,
        params: app.syveno.ReschedulePelraVanMeetingDomainBody
    ): app.pelravan.db.PelraVanMeetingsWithUsersDB = toPelraVanMeeting(listOf(response), params.type)

    fun toAgendaSessionTicketDB(
        response: com.quaderel.data.rest.model.tickets.AgendaSessionTicketResponse
    ): session.db.AgendaSessionTicketDB = session.db.AgendaSessionTicketDB(
        response.id,
        response.agendaSessionId,
        response.name,
        response.description,
        response.price,
        response.quantity,
        response.ticketsLeft,
        response.currency
    )

    /**
     * The ticket name comes from the nested ticket; the session's start date becomes epoch millis.
     */
    fun toAgendaSessionTicketReservationDB(
        response: com.quaderel.data.rest.model.tickets.AgendaSessionTicketReservationResponse
    ): app.reservation.db.AgendaSessionTicketReservationDB = app.reservation.db.AgendaSessionTicketReservationDB(
        response.reservationId,
        mapEventDisplayData(response.eventDisplayData),
        session.db.AgendaSessionDisplayData(
            response.agendaSessionDisplayData.id,
            response.agendaSessionDisplayData.componentId,
            response.agendaSessionDisplayData.name,
            app.time.DateUtils.parseToMillis(response.agendaSessionDisplayData.startDate)
        ),
        response.agendaSessionTicket.name,
        response.reservationToken
    )

    /**
     * One response feeds both records: its nested ticket becomes the ticket record, and the whole
     * response becomes the reservation record.
     */
    fun toAgendaSessionTicketWithReservation(
        response: com.quaderel.data.rest.model.tickets.AgendaSessionTicketReservationResponse
    ): app.reservation.db.AgendaSessionTicketWithReservationDB = app.reservation.db.AgendaSessionTicketWithReservationDB(
        toAgendaSessionTicketDB(response.agendaSessionTicket),
        toAgendaSessionTicketReservationDB(response)
    )

    /**
     * Event ticket reservations and agenda session tickets, each list in response order.
     */
    fun toVotingOverview(
        response: com.quaderel.data.rest.model.tickets.UserTicketReservationsResponse
    ): app.reservation.db.UserTicketReservationsDB = app.reservation.db.UserTicketReservationsDB(
        response.eventTicketReservations.map {
            app.reservation.db.EventTicketReservationDB(
                it.reservationId,
                mapEventDisplayData(it.eventDisplayData),
                it.eventTicket.name,
                it.reservationToken
            )
        },
        response.agendaSessionTickets.map(::toAgendaSessionTicketReservationDB)
    )

    fun toExhibitor(response: List<com.quaderel.data.rest.model.bravano.ExhibitorResponse>): exhibitordb.ExhibitorBundleModel =
        exhibitordb.ExhibitorBundleModel()

    fun toMapComponent(response: List<com.quaderel.data.rest.model.interactivemaps.InteractiveMapResponse>): mapsdb.InteractiveMapsModel =
        mapsdb.InteractiveMapsModel()

    /**
     * One schedule item per unavailability period.
     */
    fun toScheduleItems(
        response: List<com.quaderel.data.rest.model.unavailability.UnavailabilityResponse>,
        days: List<app.day.Day>,
        languageTag: String
    ): List<eventdb.EventDayEntity> = mapWithDays(response, days, languageTag)

    /** The mapper as the Java callers name it. */
    @JvmField
    val instance: RestModelMapper = this

    fun mapAgendaSessionTicketReservation(
        response: com.quaderel.data.rest.model.tickets.AgendaSessionTicketReservationResponse
    ): app.reservation.db.AgendaSessionTicketReservationDB = toAgendaSessionTicketReservationDB(response)

    /**
     * The declined meeting, mapped as the other meeting replies are.
     */
    fun toMeetingDomainModel(
        response: List<com.quaderel.data.rest.model.pelravan.PelraVanMeetingResponse>,
        type: pelravan.PelraVanSessionState
    ): app.pelravan.db.PelraVanMeetingsWithUsersDB = toPelraVanMeeting(response, type)

    // app/mapper's Java mappers: the same mappings under the names they call.

    fun mapEvent(response: EventResponse): EventDomainModel = toEventDomainModel(response)

    /**
     * The stored icon keeps the uuid as a number, as toEventComponents does; a non-numeric uuid is 0.
     */
    fun toComponentIconEntity(icon: com.quaderel.data.rest.model.component.RestComponentIcon): eventdb.ComponentIconEntity =
        eventdb.ComponentIconEntity(icon.uuid.toIntOrNull() ?: 0, icon.url)

    fun mapUsers(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): List<com.quaderel.domain.user.UserDomainModel> = toUsers(response)

    fun mapPaginatedUserSummaries(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): List<com.quaderel.domain.user.UserDomainModel> = toUsers(response)

    fun toPaginatedAttendees(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): List<com.quaderel.domain.user.UserDomainModel> = toUsers(response)

    fun mapPaginatedUsers(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): attendees.PagedUsers = toPaginatedUsers(response)

    fun toDomainList(
        response: List<com.quaderel.data.rest.model.interactivemaps.InteractiveMapResponse>
    ): mapsdb.InteractiveMapsModel = toMapComponent(response)

    /**
     * The result of the quiz quizId is the first entry the server returns; an empty list gives a
     * zero result.
     */
    fun toQuizResults(
        response: List<com.quaderel.data.rest.model.quiz.QuizResultResponse>,
        quizId: Int,
        visibleResults: Boolean
    ): app.quiz.db.QuizResultDB = response.firstOrNull().let {
        // passed carries visibleResults: only a result that may be shown opens the result screen.
        app.quiz.db.QuizResultDB(it?.id ?: 0, quizId, it?.correctAnswers ?: 0, it?.totalCorrectAnswers ?: 0, visibleResults)
    }

    fun toExhibitorListModel(response: com.quaderel.data.rest.model.bravano.ExhibitorResponse): exhibitor.model.ExhibitorListModel =
        exhibitor.model.ExhibitorListModel(response.id)

    fun toEventDB(response: com.quaderel.data.rest.model.event.EventResponse): eventdb.EventTimeEntity = toEventSummary(response)

    fun toPaginatedUserSummaries(
        response: com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
    ): List<com.quaderel.domain.user.UserDomainModel> = mapPaginatedUserSummaries(response)

    // RestApiManager: photo booth, business-matching and event-day calls that take the request too.

    /**
     * The added photo with its author; the photo is stored under the request's component.
     */
    fun toPrivarioPhoto(
        response: com.quaderel.data.rest.model.privario.PrivaRioResponse,
        params: domain.privario.AddPhotoDomainBody
    ): app.privario.db.PrivaRioPhotoWithUserDb =
        app.privario.db.PrivaRioPhotoWithUserDb(mapPrivaRioPhoto(response, params.componentId), mapUser(response.user))

    /**
     * The photos and their authors, in the server's order; every photo is stored under the
     * request's component.
     */
    fun toPrivarioPage(
        response: List<com.quaderel.data.rest.model.privario.PrivaRioResponse>,
        params: domain.privario.LoadPrivaRioPhotosDomainBody
    ): app.privario.db.PrivaRioPhotosWithUsersDb = app.privario.db.PrivaRioPhotosWithUsersDb(
        response.map { toPrivaRioPhotoDb(it, params.componentId) },
        response.map { toUser(it.user) }
    )

    /**
     * Outgoing invitations first, whatever their status, then the ingoing ones except those whose
     * status is "declined"; all get the type given in the request.
     */
    fun toMeeting(
        response: com.quaderel.data.rest.model.pelravan.PelraVanInvitationsResponse,
        params: app.syveno.LoadPelraVanMeetingsDomainBody
    ): app.pelravan.db.PelraVanMeetingsWithUsersDB =
        toPelraVanMeeting(response.outgoing + response.ingoing.filter { it.status != "declined" }, params.pelraVanType)

    /**
     * The component's meeting sessions. Start and end become epoch millis, the period arrives in
     * minutes and is kept in millis, and each session's day takes the event id from the request. A
     * place keeps the tag's id, value and hex, with order 0.
     */
    fun toMeetingPlaces(
        response: List<com.quaderel.data.rest.model.pelravan.MeetingSessionResponse>,
        params: app.syveno.LoadPelraVanMeetingSessionsDomainBody
    ): List<app.pelravan.db.PelraVanMeetingSessionDB> = response.map {
        app.pelravan.db.PelraVanMeetingSessionDB(
            it.id,
            it.componentId,
            app.time.DateUtils.toMillis(it.timeStart),
            app.time.DateUtils.toMillis(it.timeEnd),
            it.timePeriod * 60L * 1000L,
            it.title,
            it.order,
            it.places.map { tag -> pelravan.place.PelraVanPlace(tag.id, tag.value, tag.hex, 0) },
            app.day.Day(it.sessionDay.id, params.eventId, it.sessionDay.date)
        )
    }

    /**
     * The event's days; each takes the event id from the request, as the response gives only an
     * id and a date per day.
     */
    fun toScheduleDays(
        response: List<com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse>,
        params: days.DaysDomainBody
    ): List<app.day.Day> = response.map { app.day.Day(it.id, params.eventId, it.date) }

    /**
     * The first commit's mapper (DispatchingMapper kind 3): one entry per day of the request's
     * event, read in the event's time zone, with the common and the mismatched suggestions that
     * start on that day; days with neither are dropped.
     */
    @Suppress("UNCHECKED_CAST")
    fun toTimeslots(
        response: com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionsResponse,
        params: app.syveno.GetPelraVanMeetingSemiRideSuggestionDomainBody
    ): List<pelravan.PelraVanDayWithTimeslotsDomainModel> =
        app.mapping2.DispatchingMapper(params, 3).apply(response) as List<pelravan.PelraVanDayWithTimeslotsDomainModel>

    /**
     * The user's unavailability periods placed on the event's stored days: each period goes to the
     * day its start falls on in the event's time zone; a period on no listed day is left out.
     */
    fun mapWithDays(
        response: List<com.quaderel.data.rest.model.unavailability.UnavailabilityResponse>,
        days: List<app.day.Day>,
        timezone: String
    ): List<eventdb.EventDayEntity> {
        val zone = org.joda.time.DateTimeZone.forID(timezone)
        return response.mapNotNull { period ->
            val date = app.time.DateUtils.toDayString(org.joda.time.DateTime(app.time.DateUtils.parseToMillis(period.start), zone))
            days.firstOrNull { it.date == date }?.let { eventdb.EventDayEntity(0, it.eventId, it.id, period.start, period.end) }
        }
    }

    /** One user of a paginated users answer, as the domain holds it. */
    fun mapUserSummary(response: com.quaderel.data.rest.model.user.UserSummaryResponse): com.quaderel.domain.user.UserDomainModel =
        toUserDomainModel(response)

    /** A user's picture as it is stored, under the name the merged Java mappers call. */
    fun mapPicture(response: AttachmentResponse?): AttachmentEntity? = toAttachmentEntity(response)

    /** A user's profile tags as they are stored, under the name the merged Java mappers call. */
    fun mapTags(tags: List<ProfileTagResponse>): List<ProfileTagRecord> = toProfileTagRecords(tags)
}
