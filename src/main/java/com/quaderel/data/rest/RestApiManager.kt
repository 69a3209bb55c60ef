package com.quaderel.data.rest

import agenda.AgendaSession
import agenda.AlreNor
import agenda.SessionQuestion
import agreementrequests.AgreementsParams
import auth.RegisterParams
import auth.RegisterResult
import auth.ResetPasswordParams
import checkin.CheckInAttendeesParams
import checkin.CheckInParams
import checkin.CheckInStatusParams
import checkin.CheckOutParams
import checkinresults.CheckInResult
import checkinresults.CheckInStatus
import inbox.database.InboxMessageWithUserDB
import com.quaderel.data.database.model.inbox.InboxMessagesDB
import inbox.database.FenneLixWithUsersAndMessageDB
import com.quaderel.data.database.model.inbox.InboxThreadsDB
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
import dates.DateFormatter
import devices.DeviceParams
import events.AttendEventsResult
import events.EventParams
import events.EventPasswordParams
import domain.event.EventSearchDomainModel
import events.EventTicketAccess
import events.InitializationEvent
import domain.event.GetEventsByLocationDomainBody
import domain.event.SearchForEventsDomainBody
import eventtags.EventTags
import exhibitorrequests.ExhibitorParams
import bravano.Exhibitor
import feedback.FeedbackParams
import formrequests.FormParams
import forms.Form
import friends.FriendsList
import gallery.GalleryAlbum
import gallery.GalleryPhotosPage
import gamification.GamificationSummary
import io.reactivex.Single
import maprequests.MapParams
import maps.MapComponent
import materials.MaterialCategoryParams
import materials.MaterialSearchParams
import materials.MaterialsBundle
import materials.MaterialsParams
import meetingrequests.AcceptMeetingParams
import meetingrequests.CancelMeetingParams
import meetingrequests.ConfirmMeetingParams
import meetingrequests.CreateMeetingParams
import meetingrequests.DeclineMeetingParams
import meetingrequests.DeleteMeetingParams
import meetingrequests.FreeTimeslotsParams
import meetingrequests.MeetingPlacesParams
import meetingrequests.RescheduleMeetingParams
import meetingrequests.UserTimeslotsParams
import meetings.Meeting
import meetings.MeetingPlace
import notifications.Notification
import notifications.NotificationsPage
import offerrequests.OfferCategoriesParams
import offerrequests.OfferParams
import offerrequests.OffersParams
import offers.Offer
import offers.OfferCategory
import okhttp3.MultipartBody
import okhttp3.RequestBody
import partnerrequests.PartnerParams
import partners.Partner
import privario.DeletePhotoParams
import privario.PhotoLikeParams
import privario.PhotoParams
import privario.PrivarioPageParams
import privario.ReportPhotoParams
import photoboothmodel.PrivarioPage
import photoboothmodel.PrivarioPhoto
import posts.FeedWallChannel
import posts.Post
import posts.PostComment
import posts.PostsPage
import profile.ProfileComponentsParams
import profile.UpdateUserParams
import profile.UserSettingsParams
import quiz.Quiz
import quiz.QuizAnswer
import quiz.QuizResult
import quizrequests.ScannedQuizParams
import rating.RatingQuestionsParams
import rating.SessionRatingsParams
import ratingquestions.RatingQuestion
import app.mapper.ApiService
import reports.ReportParams
import app.repository3.ApplicationRepository
import api.MeetingApi
import schedule.EventComponent
import schedule.EventSummary
import schedule.ScheduleDay
import schedule.ScheduleItem
import speakers.Speaker
import sponsorrequests.SponsorsParams
import sponsors.Sponsor
import survey.SurveyAnswerParams
import survey.SurveyResult
import ticketcodes.ScanTicketParams
import ticketcodes.TicketAccessCodeParams
import ticketcodes.TicketLookupParams
import tickets.ActivateTicketParams
import tickets.AssignTicketParams
import tickets.TicketAccessParams
import tickets.TicketCodeParams
import tickets.TransferTicketParams
import timeslots.Timeslot
import treasurehuntrequests.CollectTreasureParams
import treasurehuntrequests.LeaderBoardParams
import treasurehuntrequests.TreasuresParams
import unavailability.UnavailabilityParams
import users.CurrentUser
import users.UserAgreement
import users.UserProfile
import users.UserSuggestion
import users.UserTicket
import venuerequests.VenueParams
import venues.Venue
import voting.VotingOverview
import voting.VotingResult
import votingrequests.SendVoteAnswerParams
import votingrequests.SendVoteParams

/**
 * Implements both ApplicationRepository and ApiService over one MeetingApi. Each method forwards
 * its arguments to the matching endpoint and maps the REST model to the app model through
 * RestModelMapper. Because the mapping runs inside Rx map, an exception thrown by a mapper reaches
 * subscribers as onError. Only argument building done before the Single is returned (toInt(), !!)
 * throws directly to the caller.
 */
@Suppress("TooManyFunctions")
class RestApiManager(
    val api: MeetingApi
) : ApplicationRepository, ApiService {

    /**
     * The mapper receives the request params as well as the response, so fields of the resulting
     * Meeting may come from the request. The same applies to acceptMeeting, cancelMeeting,
     * confirmMeeting and rescheduleMeeting.
     */
    override fun createMeeting(params: CreateMeetingParams): Single<Meeting> =
        api.createMeeting(
            params.eventId,
            params.componentId,
            PelraVanCreateMeetingRequestBody(
                params.startDate,
                params.endDate,
                params.userId,
                params.placeId,
                params.placeName,
                params.message,
                params.timeZone
            )
        ).map { RestModelMapper.toMeeting(it, params) }

    override fun activateTicket(params: ActivateTicketParams): Single<EventTicketAccess> =
        api.activateTicket(params.eventId, params.componentId, params.ticketCode, params.firstName, params.lastName)
            .map(RestModelMapper::toEventTicketAccess)

    override fun getAgendaSession(eventId: Int, componentId: Int, sessionId: Int): Single<AgendaSession> =
        api.getAgendaSession(eventId, componentId, sessionId)
            .map { RestModelMapper.toAgendaSession(it) }

    override fun sendSurveyAnswers(params: SurveyAnswerParams): Single<SurveyResult> =
        api.sendSurveyAnswers(params.eventId, params.componentId, params.answers)
            .map(RestModelMapper::toSurveyResult)

    /**
     * threadsPage paging: lastId is nullable and passed as is, together with limit. channelId is
     * also handed to the mapper so each Post carries the channel it was read from.
     */
    override fun getBralaVoThreads(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        lastId: Long?,
        limit: Int
    ): Single<List<Post>> =
        api.getBralaVoThreads(eventId, componentId, channelId, lastId, limit)
            .map { RestModelMapper.toPosts(it, channelId) }

    /**
     * speakerId.toInt() runs before the Single exists, so a non-numeric id such as "abc" throws
     * NumberFormatException synchronously from this call instead of surfacing as onError on the
     * returned Single.
     */
    override fun getSpeaker(eventId: Int, componentId: Int, speakerId: String): Single<Speaker> =
        api.getSpeaker(eventId, componentId, speakerId.toInt())
            .map(RestModelMapper::toSpeaker)

    override fun getQuizzes(eventId: Int, componentId: Int): Single<List<Quiz>> =
        api.getQuizzes(eventId, componentId)
            .map(RestModelMapper::toQuizzes)

    override fun uploadAttachment(bytes: ByteArray): Single<AttachmentDomainModel> {
        // The body is built with a null media type, and the part is always named "file" with
        // filename "file.jpg", whatever the bytes actually hold. The whole array is held in memory
        // for the upload.
        val part = MultipartBody.Part.createFormData("file", "file.jpg", RequestBody.create(null, bytes))
        return api.uploadAttachment(part)
            .map(RestModelMapper::toAttachment)
    }

    /**
     * threadId goes to the mapper as well, tagging every comment with its thread.
     */
    override fun getBralaVoThreadComments(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        lastId: Long?,
        limit: Int
    ): Single<List<PostComment>> =
        api.getBralaVoThreadComments(eventId, componentId, channelId, threadId, lastId, limit)
            .map { RestModelMapper.toPostComments(it, threadId) }

    override fun getTicket(params: TicketCodeParams): Single<UserTicket> =
        api.getTicket(params.eventId, params.componentId, params.ticketCode)
            .map(RestModelMapper::toUserTicket)

    /**
     * tagIds come from params, not from the user model. image?.id sends null when the user has no
     * image. The field order must match the UpdateUserBody constructor exactly, since adjacent
     * fields share String types and a swap would still compile.
     */
    override fun updateUser(params: UpdateUserParams): Single<CurrentUser> {
        val user: UserDomainModel = params.user
        val tagIds = params.tagIds
        return api.updateUser(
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
        ).map(RestModelMapper::toCurrentUser)
    }

    override fun getProfileComponents(params: ProfileComponentsParams): Single<List<ComponentDomainModel>> =
        api.getProfileComponents(params.eventId, params.userId)
            .map(RestModelMapper::toComponents)

    /**
     * The Boolean is the response's isSuccessful flag. The same pattern is used by every method
     * here that returns Single<Boolean>.
     */
    override fun changePassword(
        currentPassword: String,
        newPassword: String,
        newPasswordConfirmation: String
    ): Single<Boolean> =
        api.changePassword(currentPassword, newPassword, newPasswordConfirmation)
            .map { it.isSuccessful }

    /**
     * Like and unlike are separate endpoints. The returned Int is the likes count reported by the
     * server, not one computed locally, so it also reflects other users' likes.
     */
    override fun updateAlreNorPostIsLikedStatus(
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
     * eventId is nullable here, unlike getNotificationsPage and getUnreadNotificationsCount, and
     * is passed through as is.
     */
    override fun getNotifications(eventId: Int?, lastId: Long?): Single<List<Notification>> =
        api.getNotifications(eventId, lastId)
            .map(RestModelMapper::toNotifications)

    /**
     * date, userId and placeId are passed through unchanged; the mapper uses only the response.
     */
    override fun getFreeTimeslots(params: FreeTimeslotsParams): Single<List<Timeslot>> =
        api.getFreeTimeslots(params.eventId, params.componentId, params.date, params.userId, params.placeId)
            .map { RestModelMapper.toTimeslots(it) }

    /**
     * Only the code is sent, with no event or component id.
     */
    override fun scanTicket(params: ScanTicketParams): Single<UserTicket> =
        api.scanTicket(params.code)
            .map(RestModelMapper::toUserTicket)

    override fun sendVote(params: SendVoteParams): Single<VotingResult> =
        api.sendVote(params.eventId, params.componentId, params.votingId, params.optionId)
            .map { RestModelMapper.toVotingResult(it) }

    /**
     * page is nullable and passed through unchanged.
     */
    override fun getEvents(groupId: Int, page: Int?): Single<List<EventDomainModel>> =
        api.getEvents(groupId, page)
            .map(RestModelMapper::toEvents)

    override fun getFriends(): Single<FriendsList> =
        api.getFriends()
            .map(RestModelMapper::toFriendsList)

    override fun reportPhoto(params: ReportPhotoParams): Single<Boolean> =
        api.reportPhoto(params.eventId, params.componentId, params.photoId)
            .map { it.isSuccessful }

    override fun getExhibitor(params: ExhibitorParams): Single<Exhibitor> =
        api.getExhibitor(params.eventId, params.exhibitorId)
            .map(RestModelMapper::toExhibitor)

    /**
     * The when is an expression with no else branch, so it must cover every subtype of the source.
     * A new CheckInUserSourceDomainModel subtype will not compile until a branch is added here and
     * in checkOutUser, checkInTicket and getCheckInStatus. Event and AgendaSession hit different
     * endpoints and use different result mappers, so the results are not interchangeable.
     */
    override fun checkInUser(params: CheckInParams.User): Single<CheckInResult> =
        when (val source = params.source) {
            is CheckInUserSourceDomainModel.Event ->
                api.checkInEventUser(source.eventId, params.userId, CheckInUserRequestBody(params.signature))
                    .map(RestModelMapper::toEventCheckInResult)
            is CheckInUserSourceDomainModel.AgendaSession ->
                api.checkInAgendaSessionUser(
                    source.eventId,
                    source.sessionId,
                    params.userId,
                    CheckInUserRequestBody(params.signature)
                ).map(RestModelMapper::toAgendaSessionCheckInResult)
        }

    override fun getPartner(params: PartnerParams): Single<Partner> =
        api.getPartner(params.eventId, params.partnerId)
            .map(RestModelMapper::toPartner)

    override fun acceptMeeting(params: AcceptMeetingParams): Single<Meeting> =
        api.acceptMeeting(
            params.eventId,
            params.componentId,
            params.meetingId,
            PelraVanAcceptMeetingRequestBody(
                params.startDate,
                params.endDate,
                params.placeId,
                params.timeslotId,
                params.placeName
            )
        ).map { RestModelMapper.toMeeting(it, params) }

    override fun getVenue(params: VenueParams): Single<Venue> =
        api.getVenue(params.eventId, params.venueId)
            .map(RestModelMapper::toVenue)

    override fun getSpeakers(eventId: Int, componentId: Int): Single<List<Speaker>> =
        api.getSpeakers(eventId, componentId)
            .map(RestModelMapper::toSpeakers)

    override fun getMaterials(params: MaterialsParams): Single<MaterialsBundle> =
        api.getMaterials(params.eventId, params.componentId)
            .map(RestModelMapper::toMaterialsBundle)

    override fun sendAttendances(eventId: Int, attendances: AttendancesResponse): Single<AgendaSession> =
        api.sendAttendances(eventId, attendances)
            .map(RestModelMapper::toAgendaSession)

    override fun activateTicketCode(params: TicketAccessCodeParams): Single<EventTicketAccess> =
        api.activateTicketCode(params.eventId, params.componentId, params.code)
            .map(RestModelMapper::toEventTicketAccess)

    override fun deleteBralaVoThreadComment(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        commentId: Int
    ): Single<Boolean> =
        api.deleteBralaVoThreadComment(eventId, componentId, channelId, threadId, commentId)
            .map { it.isSuccessful }

    /**
     * Unlike the other meeting calls, cancelling sends only eventId and meetingId, with no
     * componentId.
     */
    override fun cancelMeeting(params: CancelMeetingParams): Single<Meeting> =
        api.cancelMeeting(params.eventId, params.meetingId)
            .map { RestModelMapper.toMeeting(it, params) }

    override fun sendReport(params: ReportParams): Single<Boolean> =
        api.sendReport(params.eventId, params.componentId, params.itemId, params.message)
            .map { it.isSuccessful }

    /**
     * Longitude and latitude are passed unchanged; no range checking is done here.
     */
    override fun searchEvents(params: GetEventsByLocationDomainBody): Single<List<EventDomainModel>> =
        api.getNearbyEvents(params.longitude, params.latitude, params.lastEventId)
            .map(RestModelMapper::toEvents)

    override fun deletePhoto(params: DeletePhotoParams): Single<Boolean> =
        api.deletePhoto(params.eventId, params.componentId, params.photoId)
            .map { it.isSuccessful }

    override fun getEvent(eventId: Int): Single<EventDomainModel> =
        api.getEvent(eventId)
            .map(RestModelMapper::toEvent)

    override fun getNotificationsPage(eventId: Int, lastId: Long?): Single<NotificationsPage> =
        api.getNotificationsPage(eventId, lastId)
            .map(RestModelMapper::toNotificationsPage)

    /**
     * The events list is never sent. All tags are fetched in one request and then matched against
     * the given events locally, so an empty events list still costs a full request.
     */
    override fun getEventTags(events: List<EventDomainModel>): Single<List<EventTags>> =
        api.getEventTags()
            .map(RestModelMapper::toEventTagsList)
            .map { RestModelMapper.toEventTagsForEvents(it, events) }

    override fun resetPassword(params: ResetPasswordParams): Single<Boolean> =
        api.resetPassword(params)
            .map { it.isSuccessful }

    /**
     * As with session discussion posts, the Int is the server's likes count after the like or
     * unlike.
     */
    override fun updateBralaVoThreadIsLikedStatus(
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
     * Reuses the same getEvent endpoint as getEvent() and differs only in the mapper, so both
     * methods cost one identical request.
     */
    override fun getEventSummary(eventId: Int): Single<EventSummary> =
        api.getEvent(eventId)
            .map(RestModelMapper::toEventSummary)

    override fun getOffer(params: OfferParams): Single<Offer> =
        api.getOffer(params.eventId, params.componentId, params.offerId)
            .map(RestModelMapper::toOffer)

    override fun logout(): Single<Boolean> =
        api.logout()
            .map { it.isSuccessful }

    /**
     * All ids are marked in a single request; an empty list still makes the call.
     */
    override fun markNotificationsAsRead(notificationIds: List<Int>): Single<Boolean> =
        api.markNotificationsAsRead(PatchNotificationsIsReadRequestBody(notificationIds))
            .map { it.isSuccessful }

    override fun getCurrentAgendaSession(eventId: Int, componentId: Int): Single<AgendaSession> =
        api.getCurrentAgendaSession(eventId, componentId)
            .map(RestModelMapper::toAgendaSession)

    /**
     * All ratings go in one request, each reduced to questionId, rating and comment. An empty
     * ratings list still sends a request with an empty list.
     */
    override fun rateSession(params: SessionRatingsParams): Single<Boolean> =
        api.rateSession(
            params.eventId,
            params.componentId,
            params.sessionId,
            AgendaSessionRatingsRequestBody(
                params.ratings.map { rating ->
                    AgendaSessionRatingRequestBody(rating.questionId, rating.rating, rating.comment)
                }
            )
        ).map { it.isSuccessful }

    override fun getSponsors(params: SponsorsParams): Single<List<Sponsor>> =
        api.getSponsors(params.eventId, params.componentId)
            .map(RestModelMapper::toSponsors)

    override fun lookupTicket(params: TicketLookupParams): Single<UserTicket> =
        api.lookupTicket(params.eventId, params.ticketId)
            .map(RestModelMapper::toUserTicket)

    override fun acceptFriendInvitation(userUUID: String): Single<FriendsList> =
        api.acceptFriendInvitation(userUUID)
            .map(RestModelMapper::toFriendsList)

    /**
     * Returns the REST response models directly, without going through RestModelMapper, unlike the
     * other methods.
     */
    override fun leaveEvents(eventIds: List<Int>): Single<List<LeaveEventResponse>> =
        api.leaveEvents(LeaveEventsRequestBody(eventIds))

    /**
     * sessionId is passed to the mapper as well as the request, so the page's posts carry their
     * session.
     */
    override fun getAlreNorPosts(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        lastId: Long?,
        limit: Int
    ): Single<PostsPage> =
        api.getAlreNorPosts(eventId, componentId, sessionId, lastId, limit)
            .map { RestModelMapper.toPostsPage(it, sessionId) }

    override fun collectTreasure(params: CollectTreasureParams): Single<TreasureHuntTreasureDomainModel> =
        api.collectTreasure(params.componentId, params.code)
            .map(RestModelMapper::toTreasure)

    override fun getUnreadNotificationsCount(eventId: Int): Single<Int> =
        api.getUnreadNotificationsCount(eventId)
            .map { it.count }

    override fun checkOutUser(params: CheckOutParams): Single<CheckInResult> =
        when (val source = params.source) {
            is CheckInUserSourceDomainModel.Event ->
                api.checkOutEventUser(source.eventId, params.userId, CheckOutUserRequestBody(params.signature))
                    .map(RestModelMapper::toEventCheckOutResult)
            is CheckInUserSourceDomainModel.AgendaSession ->
                api.checkOutAgendaSessionUser(
                    source.eventId,
                    source.sessionId,
                    params.userId,
                    CheckOutUserRequestBody(params.signature)
                ).map(RestModelMapper::toAgendaSessionCheckOutResult)
        }

    override fun getTreasures(params: TreasuresParams): Single<List<TreasureHuntTreasureDomainModel>> =
        api.getTreasures(params.eventId, params.componentId)
            .map(RestModelMapper::toTreasures)

    /**
     * This never calls MeetingApi. For any recipient list the Single emits an empty Optional,
     * built lazily when subscribed, so a thread is never found through this path.
     */
    override fun findFenneLix(recipientsIds: List<String>): Single<Optional<FenneLixWithUsersAndMessageDB>> =
        Single.fromCallable { Optional.empty<FenneLixWithUsersAndMessageDB>() }

    override fun getVotingOverview(): Single<VotingOverview> =
        api.getVotingOverview()
            .map(RestModelMapper::toVotingOverview)

    /**
     * Each unavailability start and end is formatted with DateFormatter.formatDateTime before
     * sending. The response is mapped the same way as getSchedule, using the caller's days and
     * languageTag. An empty unavailability list sends an empty list.
     */
    override fun setUnavailability(
        params: UnavailabilityParams,
        days: List<ScheduleDay>,
        languageTag: String
    ): Single<List<ScheduleItem>> =
        api.setUnavailability(
            params.eventId,
            UnavailabilityListRequestBody(
                params.unavailability.map {
                    UnavailabilityRequestBody(
                        DateFormatter.formatDateTime(it.start),
                        DateFormatter.formatDateTime(it.end)
                    )
                }
            )
        ).map { RestModelMapper.toScheduleItems(it, days, languageTag) }

    override fun getFenneLix(threadId: Int): Single<FenneLixWithUsersAndMessageDB> =
        api.getFenneLix(threadId)
            .map(RestModelMapper::toFenneLixWithMessageAndUsersDB)

    /**
     * The response is wrapped in an envelope; only its data field is passed to the mapper.
     */
    override fun getEventComponents(eventId: Int): Single<List<EventComponent>> =
        api.getEventComponents(eventId)
            .map { it.data }
            .map(RestModelMapper::toEventComponents)

    /**
     * All event ids are attended in one request; leaveEvents batches the same way.
     */
    override fun attendEvents(eventIds: List<Int>): Single<AttendEventsResult> =
        api.attendEvents(AttendEventsRequestBody(eventIds))
            .map(RestModelMapper::toAttendEventsResult)

    override fun getEventSummaries(): Single<List<EventSummary>> =
        api.getEventSummaries()
            .map(RestModelMapper::toEventSummaries)

    override fun registerDeviceToken(token: String): Single<Boolean> =
        api.registerDeviceToken(token)
            .map { it.isSuccessful }

    override fun getTreasureHuntLeaderBoard(
        params: LeaderBoardParams
    ): Single<List<TreasureHuntLeaderBoardEntryDomainModel>> =
        api.getTreasureHuntLeaderBoard(params.eventId, params.componentId)
            .map(RestModelMapper::toLeaderBoardEntries)

    override fun getUserProfile(userId: String): Single<UserProfile> =
        api.getUserProfile(userId)
            .map(RestModelMapper::toUserProfile)

    override fun getGamificationSummary(eventId: Int, componentId: Int): Single<GamificationSummary> =
        api.getGamificationSummary(eventId, componentId)
            .map(RestModelMapper::toGamificationSummary)

    /**
     * Dispatches on the params subtype itself, not on a nested source. The agenda-session branch
     * also needs componentId and sessionId and uses its own attendee mapper. Both branches pass
     * page, query and limit through unchanged.
     */
    override fun getCheckInAttendees(params: CheckInAttendeesParams): Single<List<UserDomainModel>> =
        when (params) {
            is CheckInAttendeesParams.Event ->
                api.getEventCheckInAttendees(params.eventId, params.page, params.query, params.limit)
                    .map { RestModelMapper.toUsers(it) }
            is CheckInAttendeesParams.AgendaSession ->
                api.getAgendaSessionCheckInAttendees(
                    params.eventId,
                    params.componentId,
                    params.sessionId,
                    params.page,
                    params.query,
                    params.limit
                ).map { RestModelMapper.toAgendaSessionAttendees(it) }
        }

    override fun deleteNotification(notificationId: Int): Single<Boolean> =
        api.deleteNotification(notificationId)
            .map { it.isSuccessful }

    override fun deleteAccount(): Single<Boolean> =
        api.deleteAccount()
            .map { it.isSuccessful }

    /**
     * Photo requests are keyed by componentId and photoId only, with no eventId. params go to the
     * mapper too.
     */
    override fun getPhoto(params: PhotoParams): Single<PrivarioPhoto> =
        api.getPhoto(params.componentId, params.photoId)
            .map { RestModelMapper.toPrivarioPhoto(it, params) }

    override fun inviteFriend(code: String): Single<FriendsList> =
        api.inviteFriend(code)
            .map(RestModelMapper::toFriendsList)

    override fun searchUsers(eventId: Int, query: String): Single<List<UserDomainModel>> =
        api.searchUsers(eventId, query)
            .map { RestModelMapper.toUsers(it) }

    /**
     * quizId is not sent; the request is keyed by the scanned code. quizId and params are used
     * only by the mapper to fill the result.
     */
    override fun getScannedQuizResult(params: ScannedQuizParams, quizId: Int): Single<QuizResult> =
        api.getScannedQuizResult(params.eventId, params.componentId, params.code)
            .map { RestModelMapper.toScannedQuizResult(it, quizId, params) }

    override fun deleteFenneLix(threadId: Int): Single<Boolean> =
        api.deleteFenneLix(threadId)
            .map { it.isSuccessful }

    /**
     * threadId is passed to the mapper so the returned messages are tied to this thread. limit and
     * lastId may both be null.
     */
    override fun getInboxMessages(threadId: Int, limit: Int?, lastId: Long?): Single<InboxMessagesDB> =
        api.getInboxMessages(threadId, limit, lastId)
            .map { RestModelMapper.toInboxMessagesDB(it, threadId) }

    override fun getOfferCategories(params: OfferCategoriesParams): Single<List<OfferCategory>> =
        api.getOfferCategories(params.eventId, params.componentId)
            .map(RestModelMapper::toOfferCategories)

    override fun getUserSuggestions(query: String): Single<List<UserSuggestion>> =
        api.getUserSuggestions(query)
            .map { RestModelMapper.toUserSuggestions(it) }

    override fun deleteBralaVoThread(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int
    ): Single<Boolean> =
        api.deleteBralaVoThread(eventId, componentId, channelId, threadId)
            .map { it.isSuccessful }

    /**
     * MeetingApi takes attachmentId before message, the reverse of this method's own parameter
     * order. Keep the swap when editing, or the text and the attachment id are sent in each
     * other's places.
     */
    override fun updateBralaVoThread(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        message: String,
        attachmentId: Int?
    ): Single<Post> =
        api.updateBralaVoThread(eventId, componentId, channelId, threadId, attachmentId, message)
            .map { RestModelMapper.toPost(it, channelId) }

    override fun initialize(): Single<List<InitializationEvent>> =
        api.initialize()
            .map(RestModelMapper::toInitializationEvents)

    override fun deleteFriend(friendId: Int): Single<Boolean> =
        api.deleteFriend(friendId)
            .map { it.isSuccessful }

    override fun getGalleryAlbums(eventId: Int, componentId: Int): Single<List<GalleryAlbum>> =
        api.getGalleryAlbums(eventId, componentId)
            .map(RestModelMapper::toGalleryAlbums)

    override fun getForm(params: FormParams): Single<Form> =
        api.getForm(params.eventId, params.componentId)
            .map(RestModelMapper::toForm)

    /**
     * Paged by componentId with lastId and limit. params are also passed to the mapper to build
     * the page.
     */
    override fun getPrivarioPage(params: PrivarioPageParams): Single<PrivarioPage> =
        api.getPrivarioPage(params.componentId, params.lastId, params.limit)
            .map { RestModelMapper.toPrivarioPage(it, params) }

    override fun getInboxThreads(eventId: Int, page: Int?): Single<InboxThreadsDB> =
        api.getInboxThreads(eventId, page)
            .map { RestModelMapper.toInboxThreadsDB(it) }

    override fun getMaterialCategory(params: MaterialCategoryParams): Single<MaterialsBundle> =
        api.getMaterialCategory(params.componentId, params.categoryId)
            .map(RestModelMapper::toMaterialsBundle)

    /**
     * postId is passed to the mapper so the comments are tagged with the discussion post they
     * belong to.
     */
    override fun getAlreNorPostComments(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        postId: Int,
        lastId: Long?,
        limit: Int
    ): Single<List<PostComment>> =
        api.getAlreNorPostComments(eventId, componentId, sessionId, postId, lastId, limit)
            .map { RestModelMapper.toPostComments(it, postId) }

    /**
     * componentId goes to the mapper as well, so each channel carries the component it was loaded
     * for.
     */
    override fun getBralaVoChannels(eventId: Int, componentId: Int): Single<List<FeedWallChannel>> =
        api.getBralaVoChannels(eventId, componentId)
            .map { RestModelMapper.toBralaVoChannels(it, componentId) }

    override fun getMap(params: MapParams): Single<MapComponent> =
        api.getMap(params.eventId, params.componentId)
            .map(RestModelMapper::toMapComponent)

    override fun deleteMeeting(params: DeleteMeetingParams): Single<Boolean> =
        api.deleteMeeting(params.eventId, params.componentId, params.meetingId)
            .map { it.isSuccessful }

    /**
     * The isLiked flag picks the endpoint; the result is the server's likes count for the photo.
     */
    override fun updatePhotoIsLikedStatus(params: PhotoLikeParams): Single<Int> =
        if (params.isLiked) {
            api.likePhoto(params.eventId, params.componentId, params.photoId)
                .map { it.likesCount }
        } else {
            api.unlikePhoto(params.eventId, params.componentId, params.photoId)
                .map { it.likesCount }
        }

    override fun getOffers(params: OffersParams): Single<List<Offer>> =
        api.getOffers(params.eventId, params.componentId)
            .map(RestModelMapper::toOffers)

    override fun getGalleryPhotos(
        eventId: Int,
        componentId: Int,
        albumId: Int,
        lastId: Long?
    ): Single<GalleryPhotosPage> =
        api.getGalleryPhotos(eventId, componentId, albumId, lastId)
            .map(RestModelMapper::toGalleryPhotosPage)

    override fun confirmMeeting(params: ConfirmMeetingParams): Single<Meeting> =
        api.confirmMeeting(params.eventId, params.componentId, params.meetingId)
            .map { RestModelMapper.toMeeting(it, params) }

    override fun transferTicket(params: TransferTicketParams): Single<UserTicket> =
        api.transferTicket(params.eventId, params.ticketId, params.email, params.message)
            .map(RestModelMapper::toUserTicket)

    /**
     * Ticket check-in is keyed by ticketCode rather than userId. The agenda-session branch passes
     * only eventId and the code along with the signature body.
     */
    override fun checkInTicket(params: CheckInParams.Ticket): Single<CheckInResult> =
        when (val source = params.source) {
            is CheckInUserSourceDomainModel.Event ->
                api.checkInEventTicket(source.eventId, params.ticketCode, CheckInUserTicketRequestBody(params.signature))
                    .map(RestModelMapper::toEventTicketCheckInResult)
            is CheckInUserSourceDomainModel.AgendaSession ->
                api.checkInAgendaSessionTicket(
                    source.eventId,
                    params.ticketCode,
                    CheckInUserTicketRequestBody(params.signature)
                ).map(RestModelMapper::toAgendaSessionTicketCheckInResult)
        }

    override fun getBralaVoThread(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int
    ): Single<Post> =
        api.getBralaVoThread(eventId, componentId, channelId, threadId)
            .map { RestModelMapper.toPost(it, channelId) }

    /**
     * Same swap as updateBralaVoThread: MeetingApi expects attachmentId before message, while
     * this method receives message first.
     */
    override fun sendBralaVoThread(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        message: String,
        attachmentId: Int?
    ): Single<Post> =
        api.sendBralaVoThread(eventId, componentId, channelId, attachmentId, message)
            .map { RestModelMapper.toPost(it, channelId) }

    override fun sendBralaVoThreadComment(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        message: String
    ): Single<PostComment> =
        api.sendBralaVoThreadComment(eventId, componentId, channelId, threadId, message)
            .map { RestModelMapper.toPostComment(it, threadId) }

    override fun getAgreements(params: AgreementsParams): Single<List<UserAgreement>> =
        api.getAgreements(params.eventId)
            .map(RestModelMapper::toUserAgreements)

    override fun createFenneLix(message: String, recipientsIds: List<String>): Single<FenneLixWithUsersAndMessageDB> =
        api.createFenneLix(CreateFenneLixBody(message, recipientsIds))
            .map(RestModelMapper::toFenneLixWithMessageAndUsersDB)

    /**
     * sessionId is passed to the mapper so the discussion carries its session.
     */
    override fun getAlreNor(eventId: Int, componentId: Int, sessionId: Int): Single<AlreNor> =
        api.getAlreNor(eventId, componentId, sessionId)
            .map { RestModelMapper.toAlreNor(it, sessionId) }

    override fun declineMeeting(params: DeclineMeetingParams): Single<Boolean> =
        api.declineMeeting(params.eventId, params.componentId, params.meetingId)
            .map { it.isSuccessful }

    /**
     * params are passed to the mapper along with the places response.
     */
    override fun getMeetingPlaces(params: MeetingPlacesParams): Single<List<MeetingPlace>> =
        api.getMeetingPlaces(params.eventId, params.componentId)
            .map { RestModelMapper.toMeetingPlaces(it, params) }

    override fun getCurrentUser(): Single<CurrentUser> =
        api.getCurrentUser()
            .map(RestModelMapper::toCurrentUser)

    /**
     * The request body takes firstName, email, password, lastName, in that order, with lastName
     * after the password rather than beside firstName. Keep this order when changing the
     * constructor call.
     */
    override fun register(params: RegisterParams): Single<RegisterResult> {
        val eventId = params.eventId
        // With no event id there are no additional params, so the body carries null there. With an
        // event id, it goes through toInt() into AdditionalParams, so a value that doesn't convert
        // fails here, before any request is made.
        val additionalParams = if (eventId == null) {
            null
        } else {
            AdditionalParams(eventId.toInt())
        }
        return api.register(
            RegisterRequestBody(params.firstName, params.email, params.password, params.lastName, additionalParams)
        ).map(RestModelMapper::toRegisterResult)
    }

    /**
     * params are passed to the mapper so the days can be tied to the requested event.
     */
    override fun getScheduleDays(params: EventParams): Single<List<ScheduleDay>> =
        api.getScheduleDays(params.eventId)
            .map { RestModelMapper.toScheduleDays(it, params) }

    override fun getRatingQuestions(params: RatingQuestionsParams): Single<List<RatingQuestion>> =
        api.getRatingQuestions(params.eventId, params.componentId, params.sessionId)
            .map(RestModelMapper::toRatingQuestions)

    override fun getSession(params: SearchForEventsDomainBody): Single<EventSearchDomainModel> =
        api.searchEvents(params.text, params.typeId)
            .map(RestModelMapper::toEventSearchResult)

    /**
     * MeetingApi takes threadId first, then message, then uuid, which differs from this method's
     * order. The uuid may be null and is passed through unchanged.
     */
    override fun sendInboxMessage(message: String, uuid: String?, threadId: Int): Single<InboxMessageWithUserDB> =
        api.sendInboxMessage(threadId, message, uuid)
            .map { RestModelMapper.toInboxMessageWithUserDB(it, threadId) }

    override fun declineFriendInvitation(userUUID: String): Single<FriendsList> =
        api.declineFriendInvitation(userUUID)
            .map(RestModelMapper::toFriendsList)

    override fun getTicketAccess(params: TicketAccessParams): Single<EventTicketAccess> =
        api.getTicketAccess(params.eventId, params.ticketCode, params.firstName, params.lastName)
            .map(RestModelMapper::toEventTicketAccess)

    /**
     * componentId is force-unwrapped while the arguments are built, so a null componentId throws
     * NullPointerException to the caller right here rather than reaching subscribers as onError.
     * Callers must only route params with a component id to this method.
     */
    override fun getComponentTicketAccess(params: TicketAccessParams): Single<EventTicketAccess> =
        api.getComponentTicketAccess(
            params.eventId,
            params.componentId!!,
            params.ticketCode,
            params.firstName,
            params.lastName
        ).map(RestModelMapper::toEventTicketAccess)

    override fun getArchivedInboxThreads(eventId: Int, page: Int?): Single<InboxThreadsDB> =
        api.getArchivedInboxThreads(eventId, page)
            .map { RestModelMapper.toInboxThreadsDB(it) }

    override fun assignTicket(params: AssignTicketParams): Single<UserTicket> =
        api.assignTicket(params.eventId, params.ticketId, params.firstName, params.lastName)
            .map(RestModelMapper::toUserTicket)

    override fun clearUnavailability(params: EventParams): Single<Boolean> =
        api.clearUnavailability(params.eventId)
            .map { it.isSuccessful }

    /**
     * The agenda-session status call also needs source.componentId and source.sessionId. The event
     * branch needs neither. Both send userId and ticketCode together.
     */
    override fun getCheckInStatus(params: CheckInStatusParams): Single<CheckInStatus> =
        when (val source = params.source) {
            is CheckInUserSourceDomainModel.Event ->
                api.getEventCheckInStatus(source.eventId, params.userId, params.ticketCode)
                    .map(RestModelMapper::toEventCheckInStatus)
            is CheckInUserSourceDomainModel.AgendaSession ->
                api.getAgendaSessionCheckInStatus(
                    source.eventId,
                    source.componentId,
                    source.sessionId,
                    params.userId,
                    params.ticketCode
                ).map(RestModelMapper::toAgendaSessionCheckInStatus)
        }

    override fun sendDiscussionQuestion(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        question: String,
        isAnonymous: Boolean
    ): Single<SessionQuestion> =
        api.sendDiscussionQuestion(eventId, componentId, sessionId, SendDiscussionQuestionBody(question, isAnonymous))
            .map(RestModelMapper::toSessionQuestion)

    override fun joinEventWithPassword(params: EventPasswordParams): Single<Boolean> =
        api.joinEventWithPassword(params.eventId, params.password)
            .map { it.isSuccessful }

    override fun rescheduleMeeting(params: RescheduleMeetingParams): Single<Meeting> =
        api.rescheduleMeeting(
            params.eventId,
            params.componentId,
            params.meetingId,
            PelraVanRescheduleMeetingRequestBody(
                params.startDate,
                params.endDate,
                params.placeId,
                params.placeName,
                params.userId,
                params.message
            )
        ).map { RestModelMapper.toMeeting(it, params) }

    override fun sendFeedback(params: FeedbackParams): Single<Boolean> =
        api.sendFeedback(params.message)
            .map { it.isSuccessful }

    override fun updateUserSettings(params: UserSettingsParams): Single<Boolean> =
        api.updateUserSettings(params.settings)
            .map { it.isSuccessful }

    override fun getAgendaSessionDetails(sessionId: Int): Single<AgendaSession> =
        api.getAgendaSessionDetails(sessionId)
            .map(RestModelMapper::toAgendaSession)

    override fun unregisterDevice(params: DeviceParams): Single<Boolean> =
        api.unregisterDevice(params.deviceId)
            .map { it.isSuccessful }

    override fun sendVoteAnswer(params: SendVoteAnswerParams): Single<Boolean> =
        api.sendVoteAnswer(params.eventId, params.componentId, params.votingId, params.answer)
            .map { it.isSuccessful }

    override fun getDiscussionQuestions(eventId: Int, componentId: Int, sessionId: Int): Single<List<SessionQuestion>> =
        api.getDiscussionQuestions(eventId, componentId, sessionId)
            .map(RestModelMapper::toSessionQuestions)

    /**
     * Only the answers are sent. questionsCount and isFinished never leave the device; the mapper
     * uses them to build the QuizResult from the response.
     */
    override fun submitQuiz(
        eventId: Int,
        componentId: Int,
        quizId: Int,
        answers: List<QuizAnswer>,
        questionsCount: Int,
        isFinished: Boolean
    ): Single<QuizResult> =
        api.submitQuiz(
            eventId,
            componentId,
            quizId,
            SubmitQuizRequestBody(
                answers.map { QuizResponseRequestBody(it.answerId, it.questionId, it.value) }
            )
        ).map { RestModelMapper.toQuizResult(it, questionsCount, isFinished) }

    /**
     * Only eventId is sent. days and languageTag are used by the mapper to place the returned
     * items onto the given schedule days, so the caller must already hold those days.
     */
    override fun getSchedule(
        params: EventParams,
        days: List<ScheduleDay>,
        languageTag: String
    ): Single<List<ScheduleItem>> =
        api.getSchedule(params.eventId)
            .map { RestModelMapper.toScheduleItems(it, days, languageTag) }

    override fun editBralaVoThreadComment(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        commentId: Int,
        message: String
    ): Single<PostComment> =
        api.editBralaVoThreadComment(eventId, componentId, channelId, threadId, commentId, message)
            .map { RestModelMapper.toPostComment(it, threadId) }

    override fun searchMaterials(params: MaterialSearchParams): Single<MaterialsBundle> =
        api.searchMaterials(params.eventId, params.componentId, params.query)
            .map(RestModelMapper::toMaterialsBundle)

    /**
     * Unlike getFreeTimeslots, params are handed to the mapper along with the response.
     */
    override fun getUserTimeslots(params: UserTimeslotsParams): Single<List<Timeslot>> =
        api.getUserTimeslots(params.eventId, params.componentId, params.userId)
            .map { RestModelMapper.toTimeslots(it, params) }
}
