package com.quaderel.data.mapper

import app.privario.PrivaRioDomainModel
import app.privario.db.PrivaRioPhotoWithUserDb
import attachment.AttachmentEntity
import checkin.CheckInUserDB
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.domain.user.UserDomainModel
import resources.ResourceDB
import user.User
import users.ProfileTagRecord

/**
 * Database models to domain models, field by field.
 */
object DataModelMapper {

    /**
     * The name under which the Java mappers reach this object.
     */
    @JvmField
    val api: DataModelMapper = this

    /**
     * The name under which the repositories reach this object.
     */
    @JvmField
    val instance: DataModelMapper = this

    fun toAttachmentDomainModel(entity: AttachmentEntity?): AttachmentDomainModel? = entity?.let {
        AttachmentDomainModel(
            it.id,
            null,
            null,
            it.fileUrl,
            it.contentType,
            null,
            it.width,
            it.height,
            it.size.toLong(),
            it.thumbnail200Url,
            null
        )
    }

    /**
     * A tag stored without a colour gets an empty colour string.
     */
    fun toProfileTagDomainModel(record: ProfileTagRecord): ProfileTagDomainModel =
        ProfileTagDomainModel(record.id, record.name, record.parentId, record.color.orEmpty(), record.eventId)

    /**
     * A missing first or last name becomes an empty string.
     * componentId is ignored: the domain user has no field for it.
     */
    @JvmOverloads
    fun toUserDomainModel(user: User, componentId: Int? = null): UserDomainModel = UserDomainModel(
        id = user.id,
        // The identity token that user/{user_identity_token} and the calls with a user take is the id.
        uuid = user.id,
        firstName = user.firstName.orEmpty(),
        lastName = user.lastName.orEmpty(),
        position = user.position,
        company = user.company,
        avatar = toAttachmentDomainModel(user.picture),
        profileTags = user.tags.map(::toProfileTagDomainModel),
        qrCode = user.qrCode
    )

    fun toUserDomainModel(user: CheckInUserDB): UserDomainModel = UserDomainModel(
        id = user.id,
        firstName = user.firstName,
        lastName = user.lastName,
        position = user.position,
        company = user.company,
        avatar = toAttachmentDomainModel(user.avatarAttachment),
        qrCode = user.qrCode,
        checkedIn = user.checkedIn
    )

    /**
     * The stored html becomes the content; the css has no field in the domain model and is dropped.
     */
    fun mapResourceDatabaseModels(resources: List<ResourceDB>): List<ResourceDomainModel> = resources.map {
        ResourceDomainModel(it.id, it.title, it.resourcesCategoryId, it.order, it.resourceType, it.url, it.html)
    }

    /**
     * A stored photo with its author; the photo's isOwn flag fills the domain model's isReported.
     */
    fun mapPrivaRioPhoto(photoWithUser: PrivaRioPhotoWithUserDb): PrivaRioDomainModel = PrivaRioDomainModel(
        photoWithUser.photo.id,
        photoWithUser.photo.createdAt,
        photoWithUser.photo.likesCount,
        photoWithUser.photo.isLiked,
        photoWithUser.photo.isOwn,
        toAttachmentDomainModel(photoWithUser.photo.attachment)!!,
        toUserDomainModel(photoWithUser.user, null)
    )

    /**
     * The stored user row as a domain user (the Java mappers call the row an action model).
     */
    fun mapActionModel(user: User): UserDomainModel = toUserDomainModel(user)

    /**
     * An exhibitor's contact user as a domain user. exhibitorId is ignored: the domain user has
     * no field for it.
     */
    fun mapContactUser(contactUser: exhibitor.model.ContactUserModel, exhibitorId: Int): UserDomainModel = UserDomainModel(
        id = contactUser.id.toString(),
        firstName = contactUser.firstName,
        lastName = contactUser.lastName,
        email = contactUser.email,
        position = contactUser.position,
        company = contactUser.company,
        avatar = toAttachmentDomainModel(contactUser.picture),
        phoneNumber = contactUser.phoneNumber,
        profileTags = contactUser.tags.map(::toProfileTagDomainModel)
    )

    /** The cached check-in users as domain models, in the order of the list. */
    fun toUserDataModels(users: List<CheckInUserDB>): List<UserDomainModel> = users.map { toUserDomainModel(it) }

    /** Each user with its own check-in state. */
    fun toCheckInUsers(users: List<UserDomainModel>): List<checkin.CheckInUser> =
        users.map { checkin.CheckInUser(it, it.checkedIn) }

    /** The id of the page's first user (null for an empty page) and whether more users match. */
    fun toCheckInSettings(page: checkin.PagedCheckInUsersDB): usercheckin.CheckInUserId =
        usercheckin.CheckInUserId(page.users.firstOrNull()?.id, page.hasMoreItems)

    /** The stored profile tags of an event as domain models. */
    fun mapProfileTags(records: List<ProfileTagRecord>): List<ProfileTagDomainModel> =
        records.map { toProfileTagDomainModel(it) }

    fun toComponentDomainModel(entity: eventdb.ComponentEntity): com.quaderel.domain.component.model.ComponentDomainModel =
        com.quaderel.domain.component.model.ComponentDomainModel(
            entity.id,
            entity.eventId,
            entity.label,
            entity.componentName,
            entity.order,
            entity.isDefault,
            entity.isVisibleInApp,
            entity.uuid,
            com.quaderel.domain.component.model.ComponentIconDomainModel(entity.icon.uuid, entity.icon.url),
            entity.additionalInfo
        )

    fun mapComponentsToDomain(entities: List<eventdb.ComponentEntity>): List<com.quaderel.domain.component.model.ComponentDomainModel> =
        entities.map { toComponentDomainModel(it) }

    /** The first of the stored rows, or null when none is stored. */
    fun mapComponentToDomain(entities: List<eventdb.ComponentEntity>): com.quaderel.domain.component.model.ComponentDomainModel? =
        entities.firstOrNull()?.let { toComponentDomainModel(it) }

    fun mapEventToDomain(entity: eventdb.EventTimeEntity): com.quaderel.domain.event.model.EventDomainModel =
        com.quaderel.domain.event.model.EventDomainModel(
            entity.id, entity.name, entity.shortName, entity.description, entity.location, entity.isLocationVisible,
            entity.date, entity.startDate, entity.endDate, entity.timezone, entity.locale, entity.isPrivate,
            entity.isPublished, toAttachmentDomainModel(entity.logo), toAttachmentDomainModel(entity.cover),
            entity.latitude, entity.longitude, entity.address, entity.city, entity.website, entity.email, entity.phone,
            entity.facebook, entity.twitter, entity.linkedIn, entity.instagram, entity.youtube,
            com.quaderel.domain.event.model.EventColorsDomainModel(
                entity.primaryColor, entity.secondaryColor, entity.accentColor, entity.backgroundColor, entity.textColor
            ),
            entity.accessType, entity.isAccessCodeRequired, entity.attendeeType
        )

    fun mapEventsToDomain(entities: List<eventdb.EventTimeEntity>): List<com.quaderel.domain.event.model.EventDomainModel> =
        entities.map { mapEventToDomain(it) }

    /** A fetched event with its fetched components. */
    fun mapEventDetailsToDomain(
        eventWithComponents: Pair<eventdb.EventTimeEntity, List<eventdb.ComponentEntity>>
    ): domain.event.EventWithComponentsDomainModel = domain.event.EventWithComponentsDomainModel(
        mapEventToDomain(eventWithComponents.first),
        mapComponentsToDomain(eventWithComponents.second)
    )

    /** A stored event with its stored components. */
    fun mapEventWithComponentsToDomain(stored: eventdata.EventWithComponents): domain.event.EventWithComponentsDomainModel =
        domain.event.EventWithComponentsDomainModel(mapEventToDomain(stored.event), mapComponentsToDomain(stored.components))

    /** The stored event of a lookup by id, or null when it is not stored. */
    fun mapEventWithComponentsToDomain(stored: List<eventdata.EventWithComponents>): domain.event.EventWithComponentsDomainModel? =
        stored.firstOrNull()?.let { mapEventWithComponentsToDomain(it) }

    /** Each stored day with the items placed on it; the item times become milliseconds. */
    fun mapScheduleToDomain(days: List<eventdata.DayWithEventDays>): List<pelravan.PelraVanBundle> = days.map { stored ->
        pelravan.PelraVanBundle(
            pelravan.PelraVanDay(stored.day.id, stored.day.date),
            stored.items.map {
                pelravan.PelraVanItem(it.id, app.time.DateUtils.parseToMillis(it.start), app.time.DateUtils.parseToMillis(it.end))
            }
        )
    }

    /** The stored rating of an agenda session. */
    fun map(model: session.db.SessionRatingModel): app.domain.rating.RatingSummary =
        app.domain.rating.RatingSummary(model.id, model.rating, model.reviews)

    /** The stored answers to the rating questions: answer ids and open text as they were given. */
    fun map(responses: List<agenda.rating.AgendaSessionRatingResponseDB>): List<rating.RatingResponse> = responses.map {
        rating.RatingResponse(it.id, it.agendaSessionRatingId, it.agendaSessionId, it.answerIdsResponse, it.openQuestionResponse)
    }

    /**
     * Stored quizzes to list rows: answered questions are those with a stored response; a row opens
     * a section where the quiz mode changes from the row before.
     */
    fun mapAttendeeEntities(quizzes: List<app.quiz.db.QuizWithCountersDB>): List<app.quiz.QuizListItem> =
        quizzes.mapIndexed { index, it ->
            app.quiz.QuizListItem(
                mapQuiz(it.quiz, it.responseCounter),
                index == 0 || !quizzes[index - 1].quiz.mode.equals(it.quiz.mode, true)
            )
        }

    fun mapQuiz(db: app.quiz.db.QuizDB, questionsAnswered: Int): quiz.QuizDomainModel = quiz.QuizDomainModel(
        db.id,
        db.componentId,
        db.order,
        db.title,
        com.quaderel.domain.quiz.QuizModeDomainModel.valueOf(db.mode.toUpperCase(java.util.Locale.ROOT)),
        db.visibleResults,
        db.questionCounter,
        questionsAnswered,
        db.isCompleted,
        db.isFilled,
        db.isLoginRequired
    )

    /** Stored questions with their answers, each answer paired with its stored response or null. */
    fun mapAttendees(questions: List<app.quiz.db.QuizQuestionWithAnswersAndResponsesDB>): List<quiz.QuizQuestionDomainModel> =
        questions.map { question ->
            quiz.QuizQuestionDomainModel(
                question.quizQuestion.id,
                question.quizQuestion.quizId,
                question.quizQuestion.text,
                question.quizQuestion.mode,
                question.quizQuestion.order,
                question.quizAnswers.sortedBy { it.order }.associate { answer ->
                    quiz.QuizAnswerDomainModel(answer.id, answer.quizQuestionId, answer.text, answer.isCorrect, answer.mode, answer.order) to
                        question.quizResponses.firstOrNull { it.quizAnswerId == answer.id }?.let { quiz.QuizResponseDomainModel(it.quizAnswerId, it.text) }
                }
            )
        }

    fun mapQuizResult(result: app.quiz.db.QuizResultDB): com.quaderel.domain.quiz.model.QuizResultDomainModel =
        com.quaderel.domain.quiz.model.QuizResultDomainModel(result.id, result.quizId, result.correctAnswers, result.totalAnswers, result.passed)

    /**
     * A stored notification as the screens show it: the message is its description and the
     * creation time becomes an ISO-8601 timestamp.
     */
    fun mapNotification(notification: notifications.model.NotificationDB): com.quaderel.domain.notifications.NotificationDomainModel =
        com.quaderel.domain.notifications.NotificationDomainModel(
            notification.id,
            notification.title,
            notification.message,
            org.joda.time.DateTime(notification.createdAtTimestamp).toString(),
            notification.deepLink,
            notification.event?.let {
                com.quaderel.domain.event.model.EventDisplayDataDomainModel(it.id, it.title, toAttachmentDomainModel(it.logo))
            },
            com.quaderel.domain.notifications.NotificationSubtype.fromValue(notification.subtype)
        )

    /** An agenda session read with its full data, as the session domain model. */
    fun map(stored: session.db.SessionWithFullDataDB): com.quaderel.domain.agenda.SessionModel = map(stored.session)
        .apply { tickets = stored.tickets.map { agenda.domain.AgendaSessionTicket(it.id, it.price, it.ticketsLeft) } }

    /** startDate is the server's date string; the model keeps it as epoch milliseconds. */
    fun map(session: session.db.SessionEntity): com.quaderel.domain.agenda.SessionModel =
        com.quaderel.domain.agenda.SessionModel(session.id, session.componentId, app.time.DateUtils.parseToMillis(session.startDate), session.name,
            session.description, session.tagName?.let { com.quaderel.domain.agenda.SessionModel.Tag(it) }, session.tagColor)

    fun map(day: app.day.Day): pelravan.PelraVanDay = pelravan.PelraVanDay(day.id, day.date)

    @JvmName("mapSessionAttachments")
    fun map(attachments: List<app.database.entity.SessionAttachmentEntity>): List<com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel> =
        attachments.map { com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel(it.id, it.name, it.url, it.mimeType, it.size) }

    /** A stored schedule change: the action, the session and the time of the change. */
    @JvmName("mapScheduleItems")
    fun map(attendances: List<dbentities.SessionAttendance>): List<app.schedule.ScheduleUpdateItem> =
        attendances.map { app.schedule.ScheduleUpdateItem(it.actionType, it.agendaSessionId, it.updatedAt) }

    fun map(state: session.db.RequestState): discussion.AlreNorPostDomainModel = discussion.AlreNorPostDomainModel(
        state.post.id,
        state.post.message,
        state.post.createdAtTimestamp,
        state.user?.let { toUserDomainModel(it) },
        state.post.likesCount,
        state.post.isLiked
    )

    /** The ticket part of a bought ticket with its reservation, as it is stored. */
    fun map(response: app.reservation.db.AgendaSessionTicketWithReservationDB): session.db.AgendaSessionTicketDB = response.ticket

    /** "insert" gives an Insert of the stored session, "delete" a Delete; any other action throws. */
    @JvmName("mapScheduleAttendanceUpdates")
    fun map(updates: List<app.database.entity.ScheduleAttendanceUpdate>): List<attendance.SessionAttendanceDomainModel> = updates.map {
        when (it.item.action) {
            "insert" -> attendance.SessionAttendanceDomainModel.Insert(map(it.session!!))
            "delete" -> attendance.SessionAttendanceDomainModel.Delete(it.item.sessionId)
            else -> throw IllegalStateException("Illegal action type for SessionAttendanceDomainModel")
        }
    }

    /** The sessions in the user's schedule, each as an Insert. */
    @JvmName("mapScheduledSessions")
    fun map(sessions: List<com.quaderel.domain.agenda.SessionModel>): List<attendance.SessionAttendanceDomainModel> =
        sessions.map { attendance.SessionAttendanceDomainModel.Insert(it) }

    /** Each stored resource category with its resources, both by order. */
    fun mapResourceCategoryDataModels(categories: List<resources.ResourceCategoryWithResourcesDB>): List<com.quaderel.domain.resources.ResourceCategoryDomainModel> =
        categories.map {
            com.quaderel.domain.resources.ResourceCategoryDomainModel(
                it.category.id,
                it.category.name,
                it.category.eventComponentId,
                mapResourceDatabaseModels(it.resources.sortedBy { resource -> resource.order }),
                it.category.order
            )
        }

    /** A stored event ticket reservation as the ticket lists show it: the ticket name and its event. */
    fun toEventTicketReservation(
        reservation: app.reservation.db.EventTicketReservationDB
    ): com.quaderel.domain.tickets.model.EventTicketReservationDomainModel =
        com.quaderel.domain.tickets.model.EventTicketReservationDomainModel(
            reservation.ticketName, toEventDisplayData(reservation.eventDisplayData)
        )

    /** A stored session ticket reservation as the ticket lists show it: the ticket name, its event and its session. */
    fun toAgendaSessionTicketReservation(
        reservation: app.reservation.db.AgendaSessionTicketReservationDB
    ): com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel =
        com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel(
            reservation.ticketName,
            toEventDisplayData(reservation.eventDisplayData),
            reservation.agendaSessionDisplayData.let {
                com.quaderel.domain.agenda.AgendaSessionDomainModel(it.id, it.componentId, it.name, it.startTimestamp)
            }
        )

    private fun toEventDisplayData(event: event.EventDisplayModel) =
        com.quaderel.domain.event.model.EventDisplayDataDomainModel(event.id, event.title, toAttachmentDomainModel(event.logo))

    /** The stored row of a user; a tag keeps its id, name, group and colour, with event id 0. */
    fun toUser(model: UserDomainModel): User = User(
        model.id,
        model.firstName,
        model.lastName,
        model.qrCode,
        model.position,
        model.company,
        model.profileTags.orEmpty().map { ProfileTagRecord(it.id, it.name, it.parentId, 0, it.color) },
        model.avatar?.let {
            AttachmentEntity(it.id, it.url.orEmpty(), it.thumbnailUrl, null, it.mimeType, it.height ?: 0, it.width ?: 0, (it.size ?: 0L).toDouble())
        }
    )

    /** A page of users as the API gives it; a page without data is an empty last page. */
    fun asDomain(page: attendees.PagedUsers): app.user.paging.PagedUsersDomainModel =
        app.user.paging.PagedUsersDomainModel(
            page.data?.users.orEmpty(),
            page.data?.allItems ?: 0,
            page.data?.hasMoreItems ?: false
        )

    /**
     * People of a list grouped by section: VIPs share one, everyone else goes by the upper-cased
     * first letter of the last name. The first person of each section carries its header, so the
     * people must arrive grouped by section.
     */
    fun asDomain(people: List<UserDomainModel>): List<app.user.usecase.PersonListItem> {
        val sections = HashSet<String>()
        return people.map { person ->
            val section = if (person.isVip) "VIP" else person.lastName.take(1).uppercase()
            app.user.usecase.PersonListItem(person, sections.add(section))
        }
    }

    fun toPagedUsersDomainModel(page: attendees.PagedUsers): app.user.paging.PagedUsersDomainModel = asDomain(page)

    fun toFriendsDomainModel(page: attendees.PagedUsers): app.user.paging.PagedUsersDomainModel = asDomain(page)

    /** A friend of the paged friends list, paired with the signed-in user's id. */
    fun toPersonListItem(item: Pair<frienddb.FriendListRow, String?>): app.user.usecase.PersonListItem =
        app.user.usecase.PersonListItem(toUserDomainModel(item.first.user), item.first.hasSection)

    /**
     * Received invitations (FriendsEventSuccess) and sent ones (FriendsEventFailure); an invitation
     * whose user is not stored is left out.
     */
    fun toInvitationStatuses(invitations: List<friends2.FriendInvitationWithUserDB>): List<app.friends.InvitationStatus> =
        invitations.mapNotNull { row ->
            row.user.firstOrNull()?.let { user ->
                when (row.friendInvitation.type) {
                    app.friends.FriendsEvent.FriendsEventSuccess -> app.friends.InvitationStatus.ReceivedInvitation(toUserDomainModel(user))
                    app.friends.FriendsEvent.FriendsEventFailure -> app.friends.InvitationStatus.SentInvitation(toUserDomainModel(user))
                }
            }
        }

    /** The feed-wall mapping (TaggedCallback) reads the attachment mapping under this name. */
    fun toAttachment(entity: AttachmentEntity?): AttachmentDomainModel? = toAttachmentDomainModel(entity)

    fun toUser(user: User): UserDomainModel = toUserDomainModel(user)

    fun toSharedPost(stored: posts.SharedPostWithAuthor): postmodels.SharedPostDomainModel = postmodels.SharedPostDomainModel(
        stored.post.id, stored.post.title, stored.post.message, toUserDomainModel(stored.author),
        stored.post.createdAt, toAttachmentDomainModel(stored.post.attachment)
    )

    /**
     * An agenda session read with its full data, as the merged handlers map it with the device's
     * 24-hour setting and the event's time zone; the session model keeps only epoch milliseconds,
     * so neither changes it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun toSessionDomainModel(
        stored: session.db.SessionWithFullDataDB,
        is24HourFormat: Boolean,
        timeZone: String
    ): com.quaderel.domain.agenda.SessionModel = map(stored)

    /** A stored session with its full data, carrying the event day it is on, as the agenda grouping reads it. */
    fun toSessionModel(
        stored: session.db.SessionWithFullDataDB,
        is24HourFormat: Boolean,
        timeZone: String
    ): com.quaderel.domain.agenda.SessionModel =
        toSessionDomainModel(stored, is24HourFormat, timeZone).apply { day = map(stored.eventDay) }

    /** An attendee of the event [eventId] as the server listed it. */
    fun toAttendeeDomainModel(user: web.WebUser, eventId: Int): UserDomainModel =
        UserDomainModel(
            id = user.id,
            firstName = user.firstName,
            lastName = user.lastName,
            position = user.position,
            company = user.company
        )

    /** The signed-in user that a user action's result carries. */
    fun toUserDomainModel(model: actions.ActionModel): UserDomainModel = toUserDomainModel(model.data)

    /** A stored location of a map, with its id, map and name. */
    fun mapInteractiveMapLocation(location: app.database.entity.InteractiveMapLocationEntity): com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel =
        com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel(location.id, location.mapId, location.name)

    /** Stored files in their order; a file that is missing gives no entry. */
    fun mapAttachmentEntities(attachments: List<AttachmentEntity?>): List<AttachmentDomainModel> =
        attachments.mapNotNull { toAttachmentDomainModel(it) }

    /** A stored session's attached files. */
    fun mapAttachments(attachments: List<app.database.entity.SessionAttachmentEntity>): List<com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel> =
        map(attachments)

    /** A stored event's components, in their stored order. */
    fun mapComponentList(entities: List<eventdb.ComponentEntity>): List<com.quaderel.domain.component.model.ComponentDomainModel> =
        mapComponentsToDomain(entities)

    fun mapComponents(entities: List<eventdb.ComponentEntity>): List<com.quaderel.domain.component.model.ComponentDomainModel> =
        mapComponentsToDomain(entities)

    fun mapEvent(entity: eventdb.EventTimeEntity): com.quaderel.domain.event.model.EventDomainModel = mapEventToDomain(entity)

    /** An agenda session with its full data, under the name the session list mapper calls. */
    fun toAgendaSessionDomainModel(
        stored: session.db.SessionWithFullDataDB,
        is24HourFormat: Boolean,
        timeZone: String
    ): com.quaderel.domain.agenda.SessionModel = toSessionDomainModel(stored, is24HourFormat, timeZone)

    /** A news component's stored social media channels. */
    fun mapAppMedias(channels: List<app.socialmedia.db.SocialMediaChannelDB>): List<app.socialmedia.SocialMediaChannelDomainModel> =
        channels.map { app.socialmedia.SocialMediaChannelDomainModel(it.id, it.componentId, it.channelType, it.name) }

    /** The stored check-in rows as users, in their order. */
    fun mapCheckInLineItems(users: List<CheckInUserDB>): List<UserDomainModel> = toUserDataModels(users)

    /** The stored events, in their order. */
    fun mapWorldEntities(entities: List<eventdb.EventTimeEntity>): List<com.quaderel.domain.event.model.EventDomainModel> =
        mapEventsToDomain(entities)

    /** The stored profile tags, in their order. */
    fun mapCheckOutLineItems(records: List<ProfileTagRecord>): List<ProfileTagDomainModel> = mapProfileTags(records)

    /** A component's stored resources, in their order. */
    fun mapEntityList(resources: List<ResourceDB>): List<ResourceDomainModel> = mapResourceDatabaseModels(resources)

    /**
     * The user's ticket reservations by event, each event with its event ticket and its session
     * tickets; the event with the id [currentEventId] (the one the user is inside) comes first.
     */
    fun toEventWithAllTickets(
        eventReservations: List<app.reservation.db.EventTicketReservationDB>,
        sessionReservations: List<app.reservation.db.AgendaSessionTicketReservationDB>,
        currentEventId: Int?
    ): List<app.agenda.tickets.EventWithAllTicketsDomainModel> {
        val events = (eventReservations.map { it.eventDisplayData } + sessionReservations.map { it.eventDisplayData })
            .distinctBy { it.id }
            .sortedByDescending { it.id == currentEventId }
        return events.map { event ->
            app.agenda.tickets.EventWithAllTicketsDomainModel(
                toEventDisplayData(event),
                eventReservations.firstOrNull { it.eventDisplayData.id == event.id }?.let(::toEventTicketReservation),
                sessionReservations.filter { it.eventDisplayData.id == event.id }.map(::toAgendaSessionTicketReservation)
            )
        }
    }

    /** A stored exhibitor, observed by the id [exhibitorId] it was stored under. */
    @Suppress("UNUSED_PARAMETER")
    fun toExhibitorDomain(stored: exhibitordb.ExhibitorModel, exhibitorId: Int): app.exhibitor.model.ExhibitorDomainModel =
        stored.exhibitor

    /** A stored exhibitor that the exhibitor search found, with its team. */
    fun toExhibitorDetailsDomain(stored: bravano.ExhibitorDetails): app.exhibitor.model.ExhibitorDomainModel =
        stored.exhibitor.exhibitor

    /** A stored user as the domain holds it, under the name the merged Java mappers call. */
    fun mapUser(user: User, componentId: Int?): UserDomainModel = toUserDomainModel(user, componentId)

    /** A stored user as the domain holds it, under the name the single-user mapping calls. */
    fun mapUserEntity(user: User): UserDomainModel = toUserDomainModel(user)

    /** A stored user row that a result carries, as the user's domain model. */
    fun toDomainModel(user: User): UserDomainModel = toUserDomainModel(user)

    /** A stored inbox thread with its other user and last message, as the inbox lists show it. */
    fun mapThread(row: inbox.database.FenneLixWithUsersAndLastMessageDB): inbox.InboxThread = inbox.InboxThread(
        row.thread.id, row.thread.name, row.user?.let { toUserDomainModel(it) },
        row.lastMessage, row.lastMessageTimestamp, row.thread.updatedAt, row.thread.readAt, row.thread.localReadAt
    )

    /**
     * A stored my-schedule session as the agenda list shows it (DispatchingCallback's my-schedule
     * step); the session model keeps epoch milliseconds, so the 24-hour setting and the user's
     * access token change nothing in it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun mapSession(
        stored: session.db.SessionWithFullDataDB,
        is24HourFormat: Boolean,
        userAccessToken: String
    ): com.quaderel.domain.agenda.SessionModel = map(stored)

    /** ListMapper's check-in users: the stored attendees as users. */
    fun toDomainList(users: List<CheckInUserDB>): List<UserDomainModel> = toUserDataModels(users)

    /** ListMapper's profile tags: the stored tags, in their order. */
    fun toDomainModels(records: List<ProfileTagRecord>): List<ProfileTagDomainModel> = mapProfileTags(records)

    /** ListMapper's resources: a category's stored resources. */
    fun mapDbList(resources: List<ResourceDB>): List<ResourceDomainModel> = mapResourceDatabaseModels(resources)
}
