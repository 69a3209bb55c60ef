/*
 * Wraps each network call of the MeetingApi client behind the ApplicationRepository and ApiService
 * interfaces, turning the raw responses into domain or database models. Nearly every method
 * follows one path: it reads its arguments or a domain body, builds any request body the route
 * needs, makes one api call and maps the emitted response with RestModelMapper or one of the
 * app.mapper classes. A few methods choose between two api calls, either on a like flag or on the
 * subtype of a check-in source. The only state is the api reference, so the methods do not depend
 * on each other and can be called in any order. Errors from the api reach the subscriber
 * unchanged, except in isLoggedIn, which turns any error into false.
 */
package com.quaderel.data.rest

import inbox.database.InboxMessageWithUserDB
import inbox.database.FenneLixWithUsersAndMessageDB
import com.quaderel.data.mapper.RestModelMapper
import com.quaderel.data.rest.model.admin.body.CheckInUserRequestBody
import com.quaderel.data.rest.model.admin.body.CheckInUserTicketRequestBody
import com.quaderel.data.rest.model.admin.body.CheckOutUserRequestBody
import com.quaderel.data.rest.model.agenda.AttendancesResponse
import com.quaderel.data.rest.model.agenda.SendDiscussionQuestionBody
import com.quaderel.data.rest.model.agenda.rating.AgendaSessionRatingRequestBody
import com.quaderel.data.rest.model.agenda.rating.AgendaSessionRatingsRequestBody
import com.quaderel.data.rest.model.attendees.AttendEventsRequestBody
import com.quaderel.data.rest.model.auth.AdditionalParams
import com.quaderel.data.rest.model.auth.RegisterRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanAcceptMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanCreateMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanRescheduleMeetingRequestBody
import com.quaderel.data.rest.model.event.LeaveEventResponse
import com.quaderel.data.rest.model.event.LeaveEventsRequestBody
import com.quaderel.data.rest.model.inbox.CreateFenneLixBody
import com.quaderel.data.rest.model.notification.PatchNotificationsIsReadRequestBody
import com.quaderel.data.rest.model.quiz.QuizResponseRequestBody
import com.quaderel.data.rest.model.quiz.SubmitQuizRequestBody
import com.quaderel.data.rest.model.unavailability.UnavailabilityListRequestBody
import com.quaderel.data.rest.model.unavailability.UnavailabilityRequestBody
import com.quaderel.data.rest.model.user.UpdateUserBody
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel
import com.quaderel.domain.user.UserDomainModel
import common.Optional
import dateformat.DateFormatter
import domain.event.EventSearchDomainModel
import domain.event.GetEventsByLocationDomainBody
import domain.event.SearchForEventsDomainBody
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.mapper.ApiService
import app.repository3.ApplicationRepository
import api.MeetingApi

/**
 * The suppression turns off the static-analysis rule on function count, since the class has one
 * method for each repository or service call it implements.
 */
@Suppress("TooManyFunctions")
class RestApiManager(
    val api: MeetingApi
) : ApplicationRepository, ApiService {

    /**
     * Creates a PelraVan meeting from the body's times, receiver, place, custom place name and
     * message. The device's default time zone ID is read at call time and sent with the request,
     * so the same times can reach the server with different zones on differently set phones. The
     * single meeting in the response is wrapped in listOf so the list-based mapper can be reused,
     * and params.type is passed to it as well.
     */
    override fun fetchProfileByRequest(params: app.syveno.CreatePelraVanMeetingDomainBody): Single<app.pelravan.db.PelraVanMeetingsWithUsersDB> =
        api.createPelraVanMeeting(
            params.eventId,
            params.componentId,
            PelraVanCreateMeetingRequestBody(
                params.timeStart,
                params.timeEnd,
                params.toUserId,
                params.placeId,
                params.customPlaceName,
                params.message,
                java.util.TimeZone.getDefault().id
            )
        ).map { RestModelMapper.toPelraVanMeeting(listOf(it), params.type) }

    /**
     * Buys a ticket for an agenda session, named by the event, component, session and ticket ids
     * in that order, and maps the response into the ticket together with its reservation.
     */
    override fun fetchChatMessages(params: agenda.domain.BuyAgendaSessionTicketDomainBody): Single<app.reservation.db.AgendaSessionTicketWithReservationDB> =
        api.buyAgendaSessionTicket(params.eventId, params.componentId, params.sessionId, params.ticketId)
            .map(RestModelMapper::toAgendaSessionTicketWithReservation)

    /**
     * Only body.sessionId reaches the api; the session details come back as a SessionResult.
     * getAgendaSessionDetails below uses the same route but maps the result to a SessionModel.
     */
    override fun fetchAgendaSession(body: app.session.body.AgendaSessionBody): Single<session.db.SessionResult> =
        api.getAgendaSessionDetails(body.sessionId).map(RestModelMapper::toAgendaSessionInsertModel)

    /**
     * Loads one agenda session named by event, component and session id and maps it to a
     * SessionModel.
     */
    override fun fetchAgendaCounters(eventId: Int, componentId: Int, sessionId: Int): Single<com.quaderel.domain.agenda.SessionModel> =
        api.getAgendaSession(eventId, componentId, sessionId)
            .map { RestModelMapper.toAgendaSession(it) }

    /**
     * Marks the inbox thread as read, but the emitted model is built from params.threadId, not
     * from the response. Whatever the server returns, a successful call emits a model holding the
     * thread id that was passed in; a failed call still ends in an error.
     */
    override fun updateMessage(params: message.UpdateMessageDomainBody): Single<message.MessageDomainModel> =
        api.markFenneLixRead(params.threadId)
            .map { message.MessageDomainModel(params.threadId) }

    /**
     * Loads a page of threads in one channel; lastId and limit are forwarded unchanged. The mapper
     * is given channelId so each mapped thread is tied to its channel, and the result is cast to a
     * list of BralaVoThreadWithUserAndCommentDB.
     */
    override fun fetchEventListFiltered(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        lastId: Long?,
        limit: Int
    ): Single<List<feedentity.BralaVoThreadWithUserAndCommentDB>> =
        api.getBralaVoThreads(eventId, componentId, channelId, lastId, limit)
            .map { app.mapper.BralaVoThreadMapper2(channelId, 0).apply(it) as List<feedentity.BralaVoThreadWithUserAndCommentDB> }

    /**
     * speakerId is converted with toInt before the request is built. A value such as "12a"
     * therefore throws NumberFormatException straight from this method, not as an error inside the
     * Single.
     */
    override fun fetchSettingsByKey(eventId: Int, componentId: Int, speakerId: String): Single<componentitems.ComponentItem> =
        api.getSpeaker(eventId, componentId, speakerId.toInt())
            .map(RestModelMapper::mapSpeaker)

    /**
     * Loads the quizzes of a survey component, each with its questions.
     */
    override fun fetchAgendaItems(eventId: Int, componentId: Int): Single<List<app.quiz.db.QuizWithQuestionsDB>> =
        api.getSurveyQuizzes(eventId, componentId)
            .map(RestModelMapper::toQuizzes)

    /**
     * Sends raw bytes as a multipart upload and maps the stored attachment from the response.
     */
    override fun uploadAttachment(bytes: ByteArray): Single<AttachmentDomainModel> {
        // The part is always named "file" with the filename "file.jpg", whatever the bytes hold.
        // The null media type means the part carries no content type of its own.
        val part = MultipartBody.Part.createFormData("file", "file.jpg", RequestBody.create(null, bytes))
        return api.uploadAttachment(part)
            .map(RestModelMapper::toAttachment)
    }

    /**
     * Loads one page of comments on a thread. Each comment is mapped on its own with threadId so
     * it keeps the thread it belongs to, and each mapped element is cast to
     * BralaVoCommentWithUserDB.
     */
    override fun fetchSessionsPage(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        lastId: Long?,
        limit: Int
    ): Single<List<feedentity.BralaVoCommentWithUserDB>> =
        api.getBralaVoComments(eventId, componentId, channelId, threadId, lastId, limit)
            .map { it.bralaVoComments.map { comment -> app.mapper.RatingCommentMapper(threadId, 1).apply(comment) as feedentity.BralaVoCommentWithUserDB } }

    /**
     * Loads a page of the current user's friends, using limit and lastFriendId, and maps it into
     * PagedUsers with the same mapper the attendee lists use.
     */
    override fun createBusinessRequest(params: friends.GetPaginatedUsersDomainBody): Single<attendees.PagedUsers> =
        api.getFriends(params.limit, params.lastFriendId)
            .map(RestModelMapper::toUserTicket)

    /**
     * Friend suggestions go through the same toUserTicket mapper as the friends list, but only the
     * users are kept. When data or its users list is null, the Single emits an empty list instead
     * of failing.
     */
    override fun getDalteMex(limit: Int, lastId: String?): Single<List<com.quaderel.domain.user.UserDomainModel>> =
        api.getFriendSuggestions(limit, lastId)
            .map { RestModelMapper.toUserTicket(it).data?.users.orEmpty() }

    /**
     * Sends a profile update built from params.user and the body's tag ids, then maps the returned
     * profile to a User.
     */
    override fun fetchSessionRatings(params: request.UpdateMyProfileDomainBody): Single<user.User> {
        val user: UserDomainModel = params.user
        val tagIds = params.userTags
        // UpdateUserBody's arguments are passed by position, so any change to the order of its
        // parameters must be made here too. A null avatar sends a null avatar id.
        return api.updateCurrentUser(
            UpdateUserBody(
                user.firstName,
                user.lastName,
                user.email,
                user.languageTag,
                user.position,
                user.company,
                user.businessId,
                user.state,
                user.city,
                user.zip,
                user.address,
                user.addressNumber,
                user.addressAdditionalInfo,
                user.entityAdditionalInfo,
                user.phoneNumber,
                user.isPublic,
                user.avatar?.id,
                tagIds
            )
        ).map(RestModelMapper::toUser)
    }

    /**
     * Loads components for the event, sent together with the user's uuid, and maps them to
     * ComponentDomainModel.
     */
    override fun getComponents(params: request.GetCommonComponentListDomainBody): Single<List<ComponentDomainModel>> =
        api.getUsersSimilarComponents(params.eventId, params.userUuid)
            .map(RestModelMapper::toComponents)

    /**
     * Sends the current password, the new password and its confirmation in that order. A refused
     * change that still gets a normal response emits false as a value, not as an error.
     */
    override fun checkCredentials(
        currentPassword: String,
        newPassword: String,
        newPasswordConfirmation: String
    ): Single<Boolean> =
        api.changePassword(currentPassword, newPassword, newPasswordConfirmation)
            .map { it.success }

    /**
     * isLiked chooses the route: true calls the like route and false the unlike route for the
     * post. Both branches emit the post's likes count from the response, so the caller gets the
     * server's count rather than working it out itself.
     */
    override fun updateAttendanceStatus(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        postId: Int,
        isLiked: Boolean
    ): Single<Int> =
        if (isLiked) {
            api.likeAlreNorPost(eventId, componentId, sessionId, postId)
                .map { it.likesCount }
        } else {
            api.unlikeAlreNorPost(eventId, componentId, sessionId, postId)
                .map { it.likesCount }
        }

    /**
     * limit is nullable here, unlike fetchMessagesThread, and is passed through as is to the
     * update route.
     */
    override fun fetchNotificationsPage(limit: Int?, timestamp: Long?): Single<List<notifications.model.NotificationDB>> =
        api.getUpdatedNotifications(limit, timestamp)
            .map(RestModelMapper::toNotifications)

    /**
     * The times and the other user are passed through unchanged; the mapper uses only the response.
     */
    override fun getSessions(params: app.syveno.GetPelraVanFreeRideSuggestionsDomainBody): Single<List<pelravan.PelraVanDayWithTimeslotsDomainModel>> =
        api.getPelraVanFreePlaces(params.eventId, params.componentId, params.toUserId, params.startTime, params.endTime)
            .map { RestModelMapper.toTimeslots(it) }

    /**
     * The code is sent with its event and component id.
     */
    override fun sendRequest(params: domain.qrcode.SendUserGroupsQrCodeDomainBody): Single<domain.qrcode.QrCodeDomainModel> =
        api.scanQrCode(params.eventId, params.componentId, params.qrCodeUuid)
            .map(RestModelMapper::toQrCode)

    /**
     * Loads the friends that changed since lastUpdateTimestamp and maps them into PagedUsers with
     * toVotingResult.
     */
    override fun createMeetingRequest(params: friends.UpdateMyFriendsDomainBody): Single<attendees.PagedUsers> =
        api.getFriendsUpdated(params.lastUpdateTimestamp)
            .map { RestModelMapper.toVotingResult(it) }

    /**
     * Loads the events of a group; the page number may be null and is forwarded unchanged.
     */
    override fun getEvents(groupId: Int, page: Int?): Single<List<EventDomainModel>> =
        api.getEvents(groupId, page)
            .map(RestModelMapper::toEvents)

    /**
     * Loads pending friend invitations into the same FriendInvitationsInsertModel that the accept,
     * decline and send invitation methods emit, so every invitation call yields results of one
     * shape.
     */
    override fun fetchCurrentUserInfo(): Single<friends2.FriendInvitationsInsertModel> =
        api.getPendingFriends()
            .map(RestModelMapper::toFriendsList)

    /**
     * Reports a photo named by event, component and photo id, and emits whether the response was
     * successful.
     */
    override fun reportPhoto(params: domain.privario.ReportPhotoDomainBody): Single<Boolean> =
        api.reportPrivaRio(params.eventId, params.componentId, params.photoId)
            .map { it.isSuccessful }

    /**
     * Uses the body's bravanoComponentId, not a general component id, to load the exhibitor
     * bundle.
     */
    override fun fetchSearchResults(params: exhibitor.LoadBravanoDomainBody): Single<exhibitordb.ExhibitorBundleModel> =
        api.getBravano(params.eventId, params.bravanoComponentId)
            .map(RestModelMapper::toExhibitor)

    /**
     * Checks a user in by user id, with the body's signature in the request body. The when is used
     * as an expression, so it must cover every source subtype, and a new subtype will not compile
     * here until it gets a branch. The agenda-session branch sends eventId and sessionId;
     * componentId is not used.
     */
    override fun fetchBooking(params: checkinrequest.CheckInParams.ById): Single<checkin.CheckInUserDB> =
        when (val source = params.source) {
            is CheckInUserSourceDomainModel.Event ->
                api.checkInUserFromEvent(source.eventId, params.userId, CheckInUserRequestBody(params.signature))
                    .map(RestModelMapper::toCheckInUser)
            is CheckInUserSourceDomainModel.AgendaSession ->
                api.checkInUserToAgendaSessionByUuid(
                    source.eventId,
                    source.sessionId,
                    params.userId,
                    CheckInUserRequestBody(params.signature)
                ).map(RestModelMapper::toCheckInUser)
        }

    /**
     * Searches friends with query, limit and maxId, and maps the hits into a
     * PersonsSearchResultDomainModel.
     */
    override fun getUserProfile(params: friends.SearchFriendsDomainBody): Single<domain.event.PersonsSearchResultDomainModel> =
        api.searchFriends(params.searchQuery, params.limit, params.maxId)
            .map(RestModelMapper::toPartner)

    /**
     * Accepts a meeting with the chosen start, end, place, session and custom place name. The
     * response goes through DispatchingMapper, which is built with params, and the result is cast
     * to PelraVanMeetingsWithUsersDB.
     */
    override fun fetchProfileById(params: app.syveno.AcceptPelraVanMeetingDomainBody): Single<app.pelravan.db.PelraVanMeetingsWithUsersDB> =
        api.acceptPelraVanMeeting(
            params.eventId,
            params.componentId,
            params.meetingId,
            PelraVanAcceptMeetingRequestBody(
                params.timeStart,
                params.timeEnd,
                params.placeId,
                params.sessionId,
                params.customPlaceName
            )
        ).map { app.mapping2.DispatchingMapper(params, 4).apply(it) as app.pelravan.db.PelraVanMeetingsWithUsersDB }

    /**
     * Loads venue categories with their venues for the component.
     */
    override fun fetchFileUpload(params: venuesdomain.LoadVenuesDomainBody): Single<app.venues.db.VenuesCategoriesWithVenuesDB> =
        api.getVenues(params.eventId, params.componentId)
            .map(RestModelMapper::toVenues)

    /**
     * Loads every speaker of a component; fetchSettingsByKey loads just one.
     */
    override fun fetchFavoriteEvents(eventId: Int, componentId: Int): Single<List<componentitems.ComponentItem>> =
        api.getSpeakers(eventId, componentId)
            .map(RestModelMapper::mapSpeakers)

    /**
     * Loads resource categories with their resources through ContentMapper, and casts the result.
     */
    override fun fetchDocument(params: resourcesdomain.LoadResourcesDomainBody): Single<resources.ResourceCategoriesWithResourcesDB> =
        api.getWwwResources(params.eventId, params.componentId)
            .map { app.mapper.ContentMapper(RestModelMapper, 8).apply(it) as resources.ResourceCategoriesWithResourcesDB }

    /**
     * Posts the given attendances for the event. The response is a list of sessions, and each one
     * is mapped to a SessionModel in order.
     */
    override fun saveAttendances(eventId: Int, attendances: AttendancesResponse): Single<List<com.quaderel.domain.agenda.SessionModel>> =
        api.postAgendaSessionAttendances(eventId, attendances)
            .map { sessions -> sessions.map(RestModelMapper::toAgendaSession) }

    /**
     * Uses the private checkInUser below, which picks the route by source, and then reduces the
     * returned user summary to a Boolean with toEventTicketAccess.
     */
    override fun checkIn(params: checkin.CheckInDomainBody): Single<Boolean> =
        checkInUser(params)
            .map(RestModelMapper::toEventTicketAccess)

    /**
     * Deletes a comment named by the full path of event, component, channel, thread and comment
     * id, and emits the response's isSuccess flag.
     */
    override fun checkEnrollment(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        commentId: Int
    ): Single<Boolean> =
        api.deleteBralaVoComment(eventId, componentId, channelId, threadId, commentId)
            .map { it.isSuccess }

    /**
     * Declines a meeting. As with creation, the single returned meeting is wrapped in a list for
     * the list-based mapper, together with params.type.
     */
    override fun fetchProfileUpdate(params: app.syveno.RejectPelraVanMeetingDomainBody): Single<app.pelravan.db.PelraVanMeetingsWithUsersDB> =
        api.declinePelraVanMeeting(params.eventId, params.componentId, params.meetingId)
            .map { RestModelMapper.toPelraVanMeeting(listOf(it), params.type) }

    /**
     * Sends an inbox message with the caller's tempId. The emitted model holds the id from the
     * response, while updateMessage emits the thread id it was given.
     */
    override fun sendMessage(params: message.SendMessageDomainBody): Single<message.MessageDomainModel> =
        api.sendInboxMessage(params.threadId, params.message, params.tempId)
            .map { message.MessageDomainModel(it.id) }

    /**
     * Longitude and latitude are passed unchanged; no range checking is done here.
     */
    override fun searchEvents(params: GetEventsByLocationDomainBody): Single<List<EventDomainModel>> =
        api.getNearbyEvents(params.longitude, params.latitude, params.lastEventId)
            .map(RestModelMapper::toEvents)

    /**
     * Deletes a photo named by event, component and photo id, and emits whether the response was
     * successful.
     */
    override fun verifyPinCode(params: domain.privario.DeletePhotoDomainBody): Single<Boolean> =
        api.deletePrivaRioPhoto(params.eventId, params.componentId, params.photoId)
            .map { it.isSuccessful }

    /**
     * Loads a full event. fetchSpeakerInfo calls the same route but maps only to EventTimeEntity,
     * so each of the two makes its own request.
     */
    override fun getEvent(eventId: Int): Single<EventDomainModel> =
        api.getEvent(eventId)
            .map(RestModelMapper::toEvent)

    /**
     * Loads a page of notifications. Here limit cannot be null; lastId can.
     */
    override fun fetchMessagesThread(limit: Int, lastId: Long?): Single<notifications.model.PagedNotificationsDB> =
        api.getNotifications(limit, lastId)
            .map(RestModelMapper::toNotificationsPage)

    /**
     * The events are never sent to the server. All available tags are fetched and mapped first,
     * and then toEventTagsForEvents pairs them with the given events on the device.
     */
    override fun mapEvents(events: List<EventDomainModel>): Single<List<countries.ProfileTagWithEventDomainModel>> =
        api.getAvailableProfileTags()
            .map(RestModelMapper::toEventTagsList)
            .map { RestModelMapper.toEventTagsForEvents(it, events) }

    /**
     * The domain body itself is sent as the request argument, with no request body built from it.
     */
    override fun saveSetting(params: app.registration.ResendEmailConfirmationDomainBody): Single<Boolean> =
        api.resendEmailConfirmation(params)
            .map { it.isSuccessful }

    /**
     * Same like and unlike choice as for agenda posts, here for a feed thread. Both routes emit
     * the thread's likes count.
     */
    override fun updateTicketStatus(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        isLiked: Boolean
    ): Single<Int> =
        if (isLiked) {
            api.likeBralaVoThread(eventId, componentId, channelId, threadId)
                .map { it.likesCount }
        } else {
            api.unlikeBralaVoThread(eventId, componentId, channelId, threadId)
                .map { it.likesCount }
        }

    /**
     * Same request as getEvent, mapped to the smaller EventTimeEntity summary.
     */
    override fun fetchSpeakerInfo(eventId: Int): Single<eventdb.EventTimeEntity> =
        api.getEvent(eventId)
            .map(RestModelMapper::toEventSummary)

    /**
     * Cancels the taxi order named by the body's ids, and maps the order in the response to a
     * ListItemModel.
     */
    override fun getSurvey(params: taxirequest.TaxiOrderRequest): Single<orders.ListItemModel> =
        api.cancelTaxiOrder(params.eventId, params.componentId, params.orderId)
            .map(RestModelMapper::toOffer)

    /**
     * Calls the sign-out route and emits its success flag. Nothing stored on the device is touched
     * here.
     */
    override fun clearCache(): Single<Boolean> =
        api.signOut()
            .map { it.success }

    /**
     * Marks the listed notifications as read in one request. An empty list still sends a request,
     * with an empty id list.
     */
    override fun deleteFavorites(notificationIds: List<Int>): Single<Boolean> =
        api.markNotificationsRead(PatchNotificationsIsReadRequestBody(notificationIds))
            .map { it.isSuccess }

    /**
     * Loads the component's current agenda session as a SessionModel.
     */
    override fun fetchUnreadCount(eventId: Int, componentId: Int): Single<com.quaderel.domain.agenda.SessionModel> =
        api.getCurrentAgendaSession(eventId, componentId)
            .map(RestModelMapper::toAgendaSession)

    /**
     * Sends every answer of the rating form in one request. Each answer becomes a request item
     * with its question id, chosen choice ids and comment, in the order the body lists them.
     */
    override fun updateProfile(params: domain.agendarating.SendAgendaSessionRatingDomainBody): Single<Boolean> =
        api.postAgendaSessionRatings(
            params.eventId,
            params.agendaComponentId,
            params.sessionId,
            AgendaSessionRatingsRequestBody(
                params.responses.map { rating ->
                    AgendaSessionRatingRequestBody(rating.questionId, rating.choiceIds, rating.comment)
                }
            )
        ).map { it.isSuccessful }

    /**
     * Loads the component's banners and maps them with toSponsors.
     */
    override fun fetchTags(params: banners.LoadBannersDomainBody): Single<List<bannersdb.BannerModel>> =
        api.getBanners(params.eventId, params.componentId)
            .map(RestModelMapper::toSponsors)

    /**
     * Loads a page of an event's attendees, using limit and lastAttendeeId, and maps it into
     * PagedUsers.
     */
    override fun submitEventFeedback(params: app.attendee.domainbody.LoadAttendeesFromEventDomainBody): Single<attendees.PagedUsers> =
        api.getEventAttendees(params.eventId, params.limit, params.lastAttendeeId)
            .map(RestModelMapper::toUserTicket)

    /**
     * Accepts the invitation from the user with this uuid; the response is mapped like the pending
     * invitations list.
     */
    override fun fetchLocationByCode(userUUID: String): Single<friends2.FriendInvitationsInsertModel> =
        api.acceptFriendInvitation(userUUID)
            .map(RestModelMapper::toFriendsList)

    /**
     * Returns the api's LeaveEventResponse list with no mapping; submitUnavailability is the only
     * other method here that does the same.
     */
    override fun leaveEvents(eventIds: List<Int>): Single<List<LeaveEventResponse>> =
        api.leaveEvents(LeaveEventsRequestBody(eventIds))

    /**
     * Same threads route as fetchEventListFiltered, with sessionId sent in the channel position.
     * Alongside the mapped threads it keeps the response's meta.isMore, so a caller can tell
     * whether another page exists after this one.
     */
    override fun fetchNetworkingSlots(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        lastId: Long?,
        limit: Int
    ): Single<feedentity.BralaVoInsertModelWithMeta> =
        api.getBralaVoThreads(eventId, componentId, sessionId, lastId, limit)
            .map { feedentity.BralaVoInsertModelWithMeta(app.mapper.BralaVoThreadMapper2(sessionId, 0).apply(it) as List<feedentity.BralaVoThreadWithUserAndCommentDB>, it.meta.isMore) }

    /**
     * Loads one treasure by the QR uuid that was scanned, within the event.
     */
    override fun getTreasure(params: treasurehunt.TreasureHuntTreasureDomainBody): Single<TreasureHuntTreasureDomainModel> =
        api.getTreasureHuntTreasure(params.eventId, params.qrUuid)
            .map(RestModelMapper::toTreasure)

    /**
     * Emits only the count field of the unread notifications response for the event.
     */
    override fun fetchCountByEvent(eventId: Int): Single<Int> =
        api.getUnreadNotificationsCount(eventId)
            .map { it.count }

    /**
     * The check-out twin of fetchBooking: it uses the same source dispatch and the same
     * toCheckInUser mapper, but the check-out routes and CheckOutUserRequestBody.
     */
    override fun fetchBookingDetails(params: checkinrequest.CheckInUserParams): Single<checkin.CheckInUserDB> =
        when (val source = params.source) {
            is CheckInUserSourceDomainModel.Event ->
                api.checkOutUserFromEvent(source.eventId, params.userId, CheckOutUserRequestBody(params.signature))
                    .map(RestModelMapper::toCheckInUser)
            is CheckInUserSourceDomainModel.AgendaSession ->
                api.checkOutUserFromAgendaSession(
                    source.eventId,
                    source.sessionId,
                    params.userId,
                    CheckOutUserRequestBody(params.signature)
                ).map(RestModelMapper::toCheckInUser)
        }

    /**
     * Loads every treasure point of a treasure hunt component.
     */
    override fun getTreasures(params: treasurehunt.TreasureHuntTreasuresDomainBody): Single<List<TreasureHuntTreasureDomainModel>> =
        api.getTreasureHuntPoints(params.eventId, params.componentId)
            .map(RestModelMapper::toTreasures)

    /**
     * Looks up the thread with these recipients when subscribed; the Single emits an empty
     * Optional when the server returns no thread.
     */
    override fun fetchUserGroups(recipientsIds: List<String>): Single<Optional<FenneLixWithUsersAndMessageDB>> =
        Single.fromCallable { app.mapper.ThreadLoadCallable(this, recipientsIds, 0).call() as Optional<FenneLixWithUsersAndMessageDB> }

    /**
     * Loads the current user's tickets and reservations and maps them with toVotingOverview.
     */
    override fun fetchPendingRequests(): Single<app.reservation.db.UserTicketReservationsDB> =
        api.getCurrentUserTickets()
            .map(RestModelMapper::toVotingOverview)

    /**
     * Posts the body's unavailability periods and returns the event's schedule built from the
     * response. The days and languageTag are used only by the mapper and are never sent.
     */
    override fun submitSurvey(
        params: schedule.ScheduleDomainBody,
        days: List<app.day.Day>,
        languageTag: String
    ): Single<List<eventdb.EventDayEntity>> =
        api.submitUnavailability(
            params.eventId,
            UnavailabilityListRequestBody(
                params.unavailability.map {
                    // Each period's start and end are turned into strings with
                    // DateFormatter.formatDateTime, and the periods keep their order.
                    UnavailabilityRequestBody(
                        DateFormatter.formatDateTime(it.start),
                        DateFormatter.formatDateTime(it.end)
                    )
                }
            )
        ).map { RestModelMapper.toScheduleItems(it, days, languageTag) }

    /**
     * Loads one inbox thread with its users and message by thread id.
     */
    override fun fetchPersonById(threadId: Int): Single<FenneLixWithUsersAndMessageDB> =
        api.getFenneLix(threadId)
            .map(RestModelMapper::toFenneLixWithMessageAndUsersDB)

    /**
     * The response is the plain component list, passed to the mapper as it is.
     */
    override fun fetchVenueRooms(eventId: Int): Single<List<eventdb.ComponentEntity>> =
        api.getEventComponents(eventId)
            .map(RestModelMapper::toEventComponents)

    /**
     * Joins all the listed events in one request and maps the result into a
     * DeleteEventsDomainBody.
     */
    override fun getBookmarks(eventIds: List<Int>): Single<domain.event.DeleteEventsDomainBody> =
        api.joinEvents(AttendEventsRequestBody(eventIds))
            .map(RestModelMapper::toAttendEventsResult)

    /**
     * Loads the current user's events as EventTimeEntity summaries.
     */
    override fun fetchAllCategories(): Single<List<eventdb.EventTimeEntity>> =
        api.getMyEvents()
            .map(RestModelMapper::toEventSummaries)

    /**
     * Sends the push token to the server and emits its success flag.
     */
    override fun deleteItem(token: String): Single<Boolean> =
        api.registerFirebaseToken(token)
            .map { it.success }

    /**
     * Loads the treasure hunt leaderboard of the component.
     */
    override fun getLeaderBoard(
        params: treasurehunt.TreasureHuntLeaderboardDomainBody
    ): Single<List<TreasureHuntLeaderBoardEntryDomainModel>> =
        api.getTreasureHuntLeaderboard(params.eventId, params.componentId)
            .map(RestModelMapper::toLeaderBoardEntries)

    /**
     * Loads a user by id through ResponseMapper and casts the result to UserFriendModel.
     */
    override fun fetchCompanyByCode(userId: String): Single<users.UserFriendModel> =
        api.getUser(userId)
            .map { app.mapper.ResponseMapper(RestModelMapper, 4).apply(it) as users.UserFriendModel }

    /**
     * Loads partner categories with their partners and contact persons through ResponseMapper.
     */
    override fun fetchPollResults(eventId: Int, componentId: Int): Single<partner.db.PartnersCategoriesWithPartnersAndContactPersonsDB> =
        api.getPartnerCategories(eventId, componentId)
            .map { app.mapper.ResponseMapper(RestModelMapper, 9).apply(it) as partner.db.PartnersCategoriesWithPartnersAndContactPersonsDB }

    /**
     * Dispatches on the subtype of the body's source. The agenda-session branch
     * also needs componentId and sessionId and uses its own attendee mapper. Both branches pass
     * maxId, query and limit through unchanged; with a query the search route is used.
     */
    override fun getUsers(params: users.GetUsersDomainBody): Single<List<UserDomainModel>> =
        when (val source = params.source) {
            is CheckInUserSourceDomainModel.Event ->
                (params.query?.let { api.searchAdminEventUsers(source.eventId, it, params.limit, params.maxId) }
                    ?: api.getEventAdminUsers(source.eventId, params.limit, params.maxId))
                    .map { RestModelMapper.toUsers(it) }
            is CheckInUserSourceDomainModel.AgendaSession ->
                (params.query?.let {
                    api.searchAgendaSessionAdminUsers(source.eventId, source.componentId, source.sessionId, it, params.limit, params.maxId)
                } ?: api.getAgendaSessionAdminUsers(
                    source.eventId,
                    source.componentId,
                    source.sessionId,
                    params.limit,
                    params.maxId
                ))
                    .map { RestModelMapper.toAgendaSessionAttendees(it) }
        }

    /**
     * Deletes one notification and emits the response's isSuccess flag.
     */
    override fun fetchIsBlocked(notificationId: Int): Single<Boolean> =
        api.deleteNotification(notificationId)
            .map { it.isSuccess }

    /**
     * Not part of either interface, so only code holding this class directly can reach it. It
     * deletes the current account and emits isSuccess.
     */
    fun deleteAccount(): Single<Boolean> =
        api.deleteUser()
            .map { it.isSuccess }

    /**
     * Asks for the current user only to find out whether the call succeeds; the user data is
     * thrown away. Every error, including a network failure, becomes false, so being offline and
     * being signed out look the same to the caller.
     */
    override fun isLoggedIn(): Single<Boolean> =
        api.getCurrentUser()
            .map { true }
            .onErrorReturnItem(false)

    /**
     * Adds a photo by the id of an attachment already uploaded with uploadAttachment. The mapper
     * also receives params to build the stored photo.
     */
    override fun fetchAccessCode(params: domain.privario.AddPhotoDomainBody): Single<app.privario.db.PrivaRioPhotoWithUserDb> =
        api.uploadPrivaRioPhoto(params.eventId, params.componentId, params.attachmentId)
            .map { RestModelMapper.toPrivarioPhoto(it, params) }

    /**
     * Sends a friend invitation by code and maps the response like the other invitation calls.
     */
    override fun fetchEventByCode(code: String): Single<friends2.FriendInvitationsInsertModel> =
        api.sendFriendInvitation(code)
            .map(RestModelMapper::toFriendsList)

    /**
     * Searches event attendees with no limit or maxId, and maps the hits to UserDomainModel.
     */
    override fun searchUsers(eventId: Int, query: String): Single<List<UserDomainModel>> =
        api.searchEventAttendees(eventId, query, null, null)
            .map { RestModelMapper.toUsers(it) }

    /**
     * Loads a quiz's results using the ids in params. params.quizId and params.visibleResults are
     * passed to QuizResultMapper along with the response.
     */
    override fun fetchExhibitorStand(params: quiz.GetQuizResultDomainBody, eventId: Int): Single<app.quiz.db.QuizResultDB> =
        api.getSurveyQuizResults(params.eventId, params.componentId, params.quizId)
            .map { app.mapper.QuizResultMapper(params.quizId, params.visibleResults).apply(it) as app.quiz.db.QuizResultDB }

    /**
     * Archives the inbox thread and emits whether the response was successful.
     */
    override fun fetchIsFollowing(threadId: Int): Single<Boolean> =
        api.archiveFenneLix(threadId)
            .map { it.isSuccessful }

    /**
     * Same route as updateMessage, but this one emits the response's success flag instead of a
     * message model.
     */
    override fun markInboxThreadAsRead(threadId: Int): Single<Boolean> =
        api.markFenneLixRead(threadId)
            .map { it.isSuccessful }

    /**
     * Loads one page of a thread's messages; limit and lastId may be null. InboxMessagesMapper is
     * given threadId so the messages belong to the thread.
     */
    override fun fetchTicketList(threadId: Int, limit: Int?, lastId: Long?): Single<inbox.database.PagedInboxMessagesDB> =
        api.getFenneLixMessages(threadId, limit, lastId)
            .map { app.mapper.InboxMessagesMapper(threadId).apply(it) as inbox.database.PagedInboxMessagesDB }

    /**
     * Loads the component's taxi destinations through ResponseListMapper and casts them to a list
     * of TaxiDestination.
     */
    override fun getSurveyQuestions(params: com.quaderel.domain.taxi.request.TaxiOrderRequest): Single<List<com.quaderel.domain.taxi.model.TaxiDestination>> =
        api.getTaxiDestinations(params.eventId, params.componentId)
            .map { app.mapper.ResponseListMapper(RestModelMapper, 1).apply(it) as List<com.quaderel.domain.taxi.model.TaxiDestination> }

    /**
     * Same friend search as getUserProfile, but with no limit or maxId, and each user in the
     * response is mapped to a User on its own.
     */
    override fun fetchCompaniesByName(query: String): Single<List<user.User>> =
        api.searchFriends(query, null, null)
            .map { it.users.map(RestModelMapper::toUser) }

    /**
     * Deletes a feed thread named by event, component, channel and thread id, and emits isSuccess.
     */
    override fun fetchMeetingStatus(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int
    ): Single<Boolean> =
        api.deleteBralaVoPost(eventId, componentId, channelId, threadId)
            .map { it.isSuccess }

    /**
     * Edits a thread's message and attachment. The api expects attachmentId before message, so the
     * two are swapped from this method's order, and a null attachmentId is forwarded unchanged.
     */
    override fun fetchPlacesFiltered(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        message: String,
        attachmentId: Int?
    ): Single<feedentity.BralaVoThreadWithUserAndCommentDB> =
        api.updateBralaVoThread(eventId, componentId, channelId, threadId, attachmentId, message)
            .map { app.mapper.BralaVoThreadMapper2(channelId, 1).apply(it) as feedentity.BralaVoThreadWithUserAndCommentDB }

    /**
     * Calls the startup route and maps its events with toInitializationEvents.
     */
    override fun initialize(): Single<List<domain.event.EventListDomainModel>> =
        api.initialize()
            .map(RestModelMapper::toInitializationEvents)

    /**
     * The value in friendId is sent as the id of the inbox thread to unarchive.
     */
    override fun fetchIsFavorite(friendId: Int): Single<Boolean> =
        api.unarchiveFenneLix(friendId)
            .map { it.isSuccessful }

    /**
     * Loads the component's social media channels and maps them with toGalleryAlbums.
     */
    override fun fetchNetworkMembers(eventId: Int, componentId: Int): Single<List<app.socialmedia.db.SocialMediaChannelDB>> =
        api.getSocialMediaChannels(eventId, componentId)
            .map(RestModelMapper::toGalleryAlbums)

    /**
     * Loads the JalveTec data with the body's venuesComponentId and maps it with toForm.
     */
    override fun sendContactForm(params: app.galritec.GetJalveTecDomainBody): Single<audiovisualsdb.ChangeRequest> =
        api.getJalveTec(params.eventId, params.venuesComponentId)
            .map(RestModelMapper::toForm)

    /**
     * Loads the component's photos; params goes to the mapper along with the response to build the
     * page.
     */
    override fun fetchCompanyProfile(params: domain.privario.LoadPrivaRioPhotosDomainBody): Single<app.privario.db.PrivaRioPhotosWithUsersDb> =
        api.getPrivaRio(params.eventId, params.componentId)
            .map { RestModelMapper.toPrivarioPage(it, params) }

    /**
     * Loads a page of active inbox threads for the event; fetchEventTickets loads the archived
     * ones through a separate ResultMapper.
     */
    override fun fetchUserTickets(eventId: Int, page: Int?): Single<inbox.database.PagedInboxThreadsDB> =
        api.getInboxThreads(eventId, page)
            .map { app.ui.callbacks.ResultMapper(6).apply(it) as inbox.database.PagedInboxThreadsDB }

    /**
     * Same messages route as fetchTicketList, but params.timestamp fills the slot where that
     * method passes lastId, and the result is mapped with toMaterialsBundle.
     */
    override fun getMessage(params: message.MessagesDomainBody): Single<message.MessageDomainModel> =
        api.getFenneLixMessages(params.threadId, params.limit, params.timestamp)
            .map(RestModelMapper::toMaterialsBundle)

    /**
     * Same comments route as fetchSessionsPage, with sessionId in the channel position and postId
     * as the thread. The mapper's apply is mapped over the comments, and the whole list is cast at
     * the end.
     */
    override fun fetchSessionsByDay(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        postId: Int,
        lastId: Long?,
        limit: Int
    ): Single<List<feedentity.BralaVoCommentWithUserDB>> =
        api.getBralaVoComments(eventId, componentId, sessionId, postId, lastId, limit)
            .map { it.bralaVoComments.map(app.mapper.RatingCommentMapper(postId, 1)::apply) as List<feedentity.BralaVoCommentWithUserDB> }

    /**
     * Loads the feed channels; componentId is passed to the mapper so every channel records its
     * component.
     */
    override fun fetchSponsorList(eventId: Int, componentId: Int): Single<List<feedentity.BralaVoChannelDB>> =
        api.getBralaVoChannels(eventId, componentId)
            .map { RestModelMapper.toBralaVoChannels(it, componentId) }

    /**
     * Loads the component's interactive maps.
     */
    override fun fetchProductList(params: app.interactivemap.LoadInteractiveMapsDomainBody): Single<mapsdb.InteractiveMapsModel> =
        api.getInteractiveMaps(params.eventId, params.componentId)
            .map(RestModelMapper::toMapComponent)

    /**
     * Deletes a meeting and emits whether the response was successful.
     */
    override fun isRegistered(params: app.syveno.DeletePelraVanMeetingDomainBody): Single<Boolean> =
        api.deletePelraVanMeeting(params.eventId, params.componentId, params.meetingId)
            .map { it.isSuccessful }

    /**
     * isCurrentUserLiked chooses between liking and unliking the photo, and both routes emit the
     * new likes count.
     */
    override fun fetchBadgeCount(params: domain.privario.ResponseRequest): Single<Int> =
        if (params.isCurrentUserLiked) {
            api.likePrivaRio(params.eventId, params.componentId, params.privaRioPhotoId)
                .map { it.likesCount }
        } else {
            api.unlikePrivaRio(params.eventId, params.componentId, params.privaRioPhotoId)
                .map { it.likesCount }
        }

    /**
     * Loads the current user's taxi orders through ResponseListMapper.
     */
    override fun getSurveyAnswers(params: taxirequest.TaxiListItemsRequest): Single<List<orders.ListItemModel>> =
        api.getUserTaxiOrders(params.eventId, params.componentId)
            .map { app.mapper.ResponseListMapper(RestModelMapper, 0).apply(it) as List<orders.ListItemModel> }

    /**
     * Loads one page of an album's social media posts; lastId is forwarded for paging and may be
     * null.
     */
    override fun fetchRoomSchedule(
        eventId: Int,
        componentId: Int,
        albumId: Int,
        lastId: Long?
    ): Single<socialmedia.SocialMediaPage> =
        api.getSocialMedia(eventId, componentId, albumId, lastId)
            .map { app.mapper.SocialAndTicketMapper(RestModelMapper, 6).apply(it) as socialmedia.SocialMediaPage }

    /**
     * Loads meeting invitations; the mapper receives params along with the response.
     */
    override fun fetchProfileByToken(params: app.syveno.LoadPelraVanMeetingsDomainBody): Single<app.pelravan.db.PelraVanMeetingsWithUsersDB> =
        api.getPelraVanInvitations(params.eventId, params.componentId)
            .map { RestModelMapper.toMeeting(it, params) }

    /**
     * Loads a page of an agenda session's attendees, using limit and lastAttendeeId.
     */
    override fun fetchSurveyAnswers(params: app.attendee.domainbody.LoadAttendeesFromAgendaSessionDomainBody): Single<attendees.PagedUsers> =
        api.getAgendaSessionAttendees(params.eventId, params.agendaSessionId, params.limit, params.lastAttendeeId)
            .map { app.mapper.ResponseListMapper(RestModelMapper, 4).apply(it) as attendees.PagedUsers }

    /**
     * Checks in by ticket code. ticketCode.toInt() runs when the request is built, so a code that
     * is not a number throws NumberFormatException straight from this method. The agenda-session
     * branch uses only the source's eventId and no session id, and the two branches map the
     * response with different mapper settings.
     */
    override fun fetchBookingByCode(params: checkinrequest.CheckInParams.ByCode): Single<checkin.CheckInUserDB> =
        when (val source = params.source) {
            is CheckInUserSourceDomainModel.Event ->
                api.checkInUserTicket(source.eventId, params.ticketCode.toInt(), CheckInUserTicketRequestBody(params.signature))
                    .map { app.mapper.SocialAndTicketMapper(RestModelMapper, 0).apply(it) as checkin.CheckInUserDB }
            is CheckInUserSourceDomainModel.AgendaSession ->
                api.checkInUserToAgendaSession(
                    source.eventId,
                    params.ticketCode.toInt(),
                    CheckInUserTicketRequestBody(params.signature)
                ).map { app.mapper.SocialAndTicketMapper(RestModelMapper, 1).apply(it) as checkin.CheckInUserDB }
        }

    /**
     * Loads one thread of a channel and maps it with the channel id.
     */
    override fun fetchPlaceSlots(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int
    ): Single<feedentity.BralaVoThreadWithUserAndCommentDB> =
        api.getBralaVoThread(eventId, componentId, channelId, threadId)
            .map { app.mapper.BralaVoThreadMapper2(channelId, 1).apply(it) as feedentity.BralaVoThreadWithUserAndCommentDB }

    /**
     * Same swap as updateBralaVoThread: MeetingApi expects attachmentId before message, while
     * this method receives message first.
     */
    override fun fetchVenueMap(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        message: String,
        attachmentId: Int?
    ): Single<feedentity.BralaVoThreadWithUserAndCommentDB> =
        api.createBralaVoThread(eventId, componentId, channelId, attachmentId, message)
            .map { app.mapper.BralaVoThreadMapper2(channelId, 1).apply(it) as feedentity.BralaVoThreadWithUserAndCommentDB }

    /**
     * Posts a new comment on a thread; the created comment is mapped with threadId so it keeps its
     * thread.
     */
    override fun fetchCalendarEntries(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        message: String
    ): Single<feedentity.BralaVoCommentWithUserDB> =
        api.createBralaVoComment(eventId, componentId, channelId, threadId, message)
            .map { app.mapper.RatingCommentMapper(threadId, 1).apply(it) as feedentity.BralaVoCommentWithUserDB }

    /**
     * Loads the event's profile tag users through ResponseListMapper.
     */
    override fun fetchDirectory(params: usertags.LoadEventUserTagsDomainBody): Single<List<users.ProfileTagRecord>> =
        api.getProfileTagUsers(params.eventId)
            .map { app.mapper.ResponseListMapper(RestModelMapper, 3).apply(it) as List<users.ProfileTagRecord> }

    /**
     * Creates an inbox thread whose first message and recipients go in one body, and returns the
     * new thread with its users and message.
     */
    override fun fetchCatalogItems(message: String, recipientsIds: List<String>): Single<FenneLixWithUsersAndMessageDB> =
        api.createFenneLix(CreateFenneLixBody(message, recipientsIds))
            .map(RestModelMapper::toFenneLixWithMessageAndUsersDB)

    /**
     * sessionId is passed to the mapper so the rating carries its session.
     */
    override fun fetchAgendaDay(eventId: Int, componentId: Int, sessionId: Int): Single<session.db.SessionRatingModel> =
        api.getAgendaSessionRating(eventId, componentId, sessionId)
            .map { RestModelMapper.toAlreNor(it, sessionId) }

    /**
     * Returns a bought agenda session ticket, named by the same four ids used to buy it.
     */
    override fun sendChatMessage(params: agenda.domain.DeleteAgendaSessionTicketDomainBody): Single<Boolean> =
        api.returnAgendaSessionTicket(params.eventId, params.componentId, params.sessionId, params.ticketId)
            .map { it.isSuccessful }

    /**
     * Loads the component's meeting sessions; params goes to the mapper.
     */
    override fun fetchProfileSettings(params: app.syveno.LoadPelraVanMeetingSessionsDomainBody): Single<List<app.pelravan.db.PelraVanMeetingSessionDB>> =
        api.getPelraVanMeetings(params.eventId, params.componentId)
            .map { RestModelMapper.toMeetingPlaces(it, params) }

    /**
     * Loads the current user through the same route as isLoggedIn, but here errors are not caught
     * and reach the subscriber.
     */
    override fun fetchCurrentConfig(): Single<user.User> =
        api.getCurrentUser()
            .map { app.mapper.ResponseMapper2(RestModelMapper, 7).apply(it) as user.User }

    /**
     * Sends a sign-up request and maps the server's answer into a RegisterDomainModel.
     */
    override fun getSettings(params: app.registration.RegisterDomainBody): Single<app.registration.RegisterDomainModel> {
        val eventId = params.eventId
        // AdditionalParams is sent only when the body has an event id; without one, null is sent
        // in its place.
        val additionalParams = if (eventId == null) {
            null
        } else {
            AdditionalParams(eventId.toInt())
        }
        // RegisterRequestBody takes firstName, email, password and lastName in that order, so
        // lastName comes after the password, unlike the order in which names usually appear.
        return api.signUp(
            RegisterRequestBody(params.firstName, params.email, params.password, params.lastName, additionalParams)
        ).map(RestModelMapper::toRegisterResult)
    }

    /**
     * Loads the event's days; the mapper receives params along with the response.
     */
    override fun fetchTagList(params: days.DaysDomainBody): Single<List<app.day.Day>> =
        api.getEventDays(params.eventId)
            .map { RestModelMapper.toScheduleDays(it, params) }

    /**
     * Loads the current user's ratings for one agenda session.
     */
    override fun fetchOrderItems(params: domain.agendarating.LoadMyAgendaSessionRatingDomainBody): Single<List<agenda.rating.AgendaSessionRatingResponseDB>> =
        api.getMyAgendaSessionRatings(params.eventId, params.componentId, params.agendaSessionId)
            .map { app.mapper.SocialAndTicketMapper(RestModelMapper, 5).apply(it) as List<agenda.rating.AgendaSessionRatingResponseDB> }

    /**
     * Searches events by text and type; maxId is forwarded for paging.
     */
    override fun getSession(params: SearchForEventsDomainBody): Single<EventSearchDomainModel> =
        api.searchEvents(params.text, params.typeId, params.maxId)
            .map(RestModelMapper::toEventSearchResult)

    /**
     * Same send route as sendMessage, with uuid in the tempId slot. Here the whole sent message
     * with its user is kept, mapped with threadId.
     */
    override fun fetchLinkedContacts(message: String, uuid: String, threadId: Int): Single<InboxMessageWithUserDB> =
        api.sendInboxMessage(threadId, message, uuid)
            .map { app.mapper.BralaVoThreadMapper2(threadId, 3).apply(it) as InboxMessageWithUserDB }

    /**
     * Declines the invitation from the user with this uuid and returns the updated invitation
     * data.
     */
    override fun fetchLocationByName(userUUID: String): Single<friends2.FriendInvitationsInsertModel> =
        api.declineFriendInvitation(userUUID)
            .map(RestModelMapper::toFriendsList)

    /**
     * Emits true whenever the call succeeds and ignores the response body; a failure ends in an
     * error instead of false.
     */
    override fun removeFriend(userUUID: String): Single<Boolean> =
        api.removeFriend(userUUID).map { true }

    /**
     * Searches one event's attendees with query, limit and maxId, and maps the hits into a
     * PersonsSearchResultDomainModel.
     */
    override fun getPerson(params: app.attendee.domainbody.SearchAttendeesDomainBody): Single<domain.event.PersonsSearchResultDomainModel> =
        api.searchEventAttendees(params.eventId, params.searchQuery, params.limit, params.maxId)
            .map(RestModelMapper::toPersonsSearchResult)

    /**
     * Searches the users with access to one component; the body's currentUserUuid is not sent.
     * A null limit or maxId is left out of the query.
     * Callers route only component searches to this method.
     */
    override fun fetchPerson(params: app.attendee.domainbody.SearchComponentAttendeesDomainBody): Single<domain.event.PersonsSearchResultDomainModel> =
        api.searchUsersWithAccess(
            params.eventId,
            params.componentId,
            params.searchQuery,
            params.limit,
            params.maxId
        ).map(RestModelMapper::toPersonsSearchResult)

    /**
     * Loads a page of archived inbox threads; the page number may be null.
     */
    override fun fetchEventTickets(eventId: Int, page: Int?): Single<inbox.database.PagedInboxThreadsDB> =
        api.getArchivedInboxThreads(eventId, page)
            .map { app.ui.callbacks.ResultMapper(5).apply(it) as inbox.database.PagedInboxThreadsDB }

    /**
     * Loads a page of users with access to one component, using limit and lastAttendeeId.
     */
    override fun fetchFeedbackForm(params: app.attendee.domainbody.LoadAttendeesFromComponentDomainBody): Single<attendees.PagedUsers> =
        api.getUsersWithAccess(params.eventId, params.componentId, params.limit, params.lastAttendeeId)
            .map { app.mapper.ResponseListMapper(RestModelMapper, 4).apply(it) as attendees.PagedUsers }

    /**
     * Asks to join the event and emits whether the response was successful.
     */
    override fun bookmarkSession(params: domain.event.EventIdDomainBody): Single<Boolean> =
        api.requestJoinEvent(params.eventId)
            .map { it.isSuccessful }

    /**
     * The agenda-session users call also needs source.componentId and source.sessionId. The event
     * branch needs neither. Both send query and limit together.
     */
    override fun fetchBookingSummary(params: checkinrequest.CheckInUsersParams): Single<checkin.PagedCheckInUsersDB> =
        when (val source = params.source) {
            is CheckInUserSourceDomainModel.Event ->
                api.searchAdminEventUsers(source.eventId, params.query, params.limit, null)
                    .map(RestModelMapper::toEventCheckInStatus)
            is CheckInUserSourceDomainModel.AgendaSession ->
                api.searchAgendaSessionAdminUsers(
                    source.eventId,
                    source.componentId,
                    source.sessionId,
                    params.query,
                    params.limit, null
                ).map(RestModelMapper::toAgendaSessionCheckInStatus)
        }

    /**
     * Posts a question to an agenda session along with the anonymous flag, and maps the stored
     * question.
     */
    override fun fetchNewsFeed(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        question: String,
        isAnonymous: Boolean
    ): Single<session.db.RequestState> =
        api.sendAlreNorQuestion(eventId, componentId, sessionId, SendDiscussionQuestionBody(question, isAnonymous))
            .map(RestModelMapper::toSessionQuestion)

    /**
     * Checks the access code for the event and emits the success of the response, so a rejected
     * code shows up as false or as an error, depending on how the api reports it.
     */
    override fun rateSession(params: domain.event.ValidateAccessCodeDomainBody): Single<Boolean> =
        api.checkEventAccessCode(params.eventId, params.accessCode)
            .map { it.isSuccessful }

    /**
     * Reschedules a meeting. The request body takes placeId and customPlaceName before toUserId
     * and message, which is not the order of the create body, so arguments must not be copied
     * across between the two.
     */
    override fun updateProfile(params: app.syveno.ReschedulePelraVanMeetingDomainBody): Single<app.pelravan.db.PelraVanMeetingsWithUsersDB> =
        api.reschedulePelraVanMeeting(
            params.eventId,
            params.componentId,
            params.meetingId,
            PelraVanRescheduleMeetingRequestBody(
                params.timeStart,
                params.timeEnd,
                params.placeId,
                params.customPlaceName,
                params.toUserId,
                params.message
            )
        ).map { RestModelMapper.toMeeting(it, params) }

    /**
     * Asks to join a video call with the user named by uuid.
     */
    override fun addComponent(params: request.JoinVideoCallWithUserDomainBody): Single<Boolean> =
        api.joinVideoCallWithUser(params.userUuid)
            .map { it.isSuccessful }

    /**
     * Deletes an uploaded attachment by id and emits the success flag.
     */
    override fun removeAttachment(params: app.attachment.AttachmentIdDomainBody): Single<Boolean> =
        api.deleteAttachment(params.attachmentId)
            .map { it.success }

    /**
     * Not part of the interfaces. It maps the same route as fetchAgendaSession to a SessionModel
     * instead of a SessionResult.
     */
    fun getAgendaSessionDetails(sessionId: Int): Single<com.quaderel.domain.agenda.SessionModel> =
        api.getAgendaSessionDetails(sessionId)
            .map(RestModelMapper::toAgendaSession)

    /** The user's scheduled sessions of the event (GET events/{event_id}/attendance/my_sessions). */
    override fun fetchRoomById(eventId: Int): Single<List<com.quaderel.domain.agenda.SessionModel>> =
        api.getMyAgendaSessions(eventId)
            .map { sessions -> sessions.map(RestModelMapper::toAgendaSession) }

    /**
     * Joins a PelraVan video call with the user named by uuid, within the event component.
     */
    override fun registerDevice(params: app.syveno.JoinPelraVanVideoCallDomainBody): Single<Boolean> =
        api.joinPelraVanVideo(params.eventId, params.componentId, params.toUserUuid)
            .map { it.isSuccessful }

    /**
     * Deletes one question from an agenda session, named by the body's event, component, session
     * and question ids.
     */
    override fun validateCoupon(params: app.alrenor.DeleteAgendaSessionQuestionDomainBody): Single<Boolean> =
        api.deleteAlreNorQuestion(params.eventId, params.agendaComponentId, params.agendaSessionId, params.agendaSessionQuestionId)
            .map { it.isSuccessful }

    /**
     * Loads all questions of an agenda session.
     */
    override fun fetchMatchList(eventId: Int, componentId: Int, sessionId: Int): Single<List<session.db.RequestState>> =
        api.getAgendaAlreNorQuestions(eventId, componentId, sessionId)
            .map(RestModelMapper::toSessionQuestions)

    /**
     * Each answer becomes a request item with its answer id, question id and free text, in the
     * given order. isFinished is passed to QuizResultMapper with the returned result.
     */
    override fun fetchFilteredBravano(
        eventId: Int,
        componentId: Int,
        quizId: Int,
        answers: List<app.quiz.db.QuizResponseDB>,
        questionsCount: Int,
        isFinished: Boolean
    ): Single<app.quiz.db.QuizResultDB> =
        api.submitSurveyQuizResponses(
            eventId,
            componentId,
            quizId,
            SubmitQuizRequestBody(
                answers.map { QuizResponseRequestBody(it.quizAnswerId, it.quizQuestionId, it.text) }
            )
        ).map { app.mapper.QuizResultMapper(quizId, isFinished).apply(it) as app.quiz.db.QuizResultDB }

    /**
     * Only reads the event's saved unavailability and sends nothing, then builds schedule items
     * from the given days and languageTag. loadChats below does the same.
     */
    override fun submitTagSelection(
        params: days.DaysDomainBody,
        days: List<app.day.Day>,
        languageTag: String
    ): Single<List<eventdb.EventDayEntity>> =
        api.getEventUnavailability(params.eventId)
            .map { RestModelMapper.toScheduleItems(it, days, languageTag) }

    /**
     * Edits a comment's text and returns the updated comment, mapped with its thread id.
     */
    override fun fetchSessionSchedule(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        commentId: Int,
        message: String
    ): Single<feedentity.BralaVoCommentWithUserDB> =
        api.updateBralaVoComment(eventId, componentId, channelId, threadId, commentId, message)
            .map { app.mapper.RatingCommentMapper(threadId, 1).apply(it) as feedentity.BralaVoCommentWithUserDB }

    /**
     * The !! on sessionId throws NullPointerException from this method when the body has no
     * session id, before any request is made.
     */
    override fun getPersonDetail(params: app.attendee.domainbody.SearchAttendeesDomainBody): Single<domain.event.PersonsSearchResultDomainModel> =
        api.searchAgendaSessionAttendees(params.eventId, params.sessionId!!, params.searchQuery, params.limit, params.maxId)
            .map(RestModelMapper::toMaterialsBundle)

    /**
     * Loads suggested time slots with the other user; unlike getSessions, the mapper also receives
     * params.
     */
    override fun getSessionsByFilter(params: app.syveno.GetPelraVanMeetingSemiRideSuggestionDomainBody): Single<List<pelravan.PelraVanDayWithTimeslotsDomainModel>> =
        api.getPelraVanSuggestedAvailability(params.eventId, params.componentId, params.toUserId)
            .map { RestModelMapper.toTimeslots(it, params) }

    /**
     * Shared by checkIn: it picks the event or agenda-session check-in route by source and returns
     * the raw user summary for the caller to map. It sends the body's userUuid and userHash, where
     * fetchBooking sends userId and signature to the same routes.
     */
    private fun checkInUser(params: checkin.CheckInDomainBody): Single<com.quaderel.data.rest.model.user.UserSummaryResponse> =
        when (val source = params.source) {
            is CheckInUserSourceDomainModel.Event ->
                api.checkInUserFromEvent(source.eventId, params.userUuid, CheckInUserRequestBody(params.userHash))
            is CheckInUserSourceDomainModel.AgendaSession ->
                api.checkInUserToAgendaSessionByUuid(source.eventId, source.sessionId, params.userUuid, CheckInUserRequestBody(params.userHash))
        }

    /**
     * All available tags come in one request; only those of the given events are kept.
     */
    override fun fetchTagsByIds(eventIds: List<Int>): Single<List<users.ProfileTagRecord>> =
        api.getAvailableProfileTags()
            .map { tags -> RestModelMapper.toProfileTagRecords(tags.filter { it.eventId in eventIds }) }

    /**
     * Loads a component's agenda sessions and maps each one to a SessionEntity.
     */
    override fun fetchAgendaSessions(eventId: Int, componentId: Int): Single<List<session.db.SessionEntity>> =
        api.getAgendaSessions(eventId, componentId)
            .map { sessions -> sessions.map(RestModelMapper::toSessionEntity) }

    /**
     * Reads the whole response body into one String, so a large document is held in memory at
     * once. use closes the body even when reading fails.
     */
    override fun downloadDocument(document: dr.DocumentRequest): Single<String> =
        api.downloadDocument(document.url).map { it.use { body -> body.string() } }

    /** Each period's start and end are formatted with DateFormatter.formatDateTime, as in submitSurvey. */
    override fun submitUnavailability(
        body: unavailabilitybody.SendUnavailabilityDomainBody
    ): Single<List<com.quaderel.data.rest.model.unavailability.UnavailabilityResponse>> =
        api.submitUnavailability(
            body.eventId,
            UnavailabilityListRequestBody(
                body.unavailabilities.map {
                    UnavailabilityRequestBody(DateFormatter.formatDateTime(it.start), DateFormatter.formatDateTime(it.end))
                }
            )
        )

    /**
     * The token is passed to the schedule mapper in the slot where the other unavailability
     * methods pass a language tag. Like submitTagSelection, it reads the saved unavailability and
     * sends nothing.
     */
    override fun loadChats(
        body: domain.event.EventIdDomainBody,
        eventDays: List<app.day.Day>,
        token: String
    ): Single<List<eventdb.EventDayEntity>> =
        api.getEventUnavailability(body.eventId)
            .map { RestModelMapper.toScheduleItems(it, eventDays, token) }
}
