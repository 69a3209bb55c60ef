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

    /** startDate is the server's date string; the model keeps it as epoch milliseconds. */
    fun map(session: session.db.SessionEntity): com.quaderel.domain.agenda.SessionModel =
        com.quaderel.domain.agenda.SessionModel(session.id, session.componentId, app.time.DateUtils.parseToMillis(session.startDate))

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
}
