/*
 * Declares the remote calls of the data layer, each returning an RxJava Single that emits exactly
 * one result or one error, so a caller subscribes once per request. Most calls take either plain
 * ids, such as event, component and session, or a single body object. The four default methods
 * have no logic of their own: each forwards its arguments to another call of this interface. Many
 * calls share a return type, and the notes on each call point to these shared types.
 */
package app.mapper

import app.attendee.domainbody.LoadAttendeesFromAgendaSessionDomainBody
import app.attendee.domainbody.LoadAttendeesFromComponentDomainBody
import app.attendee.domainbody.LoadAttendeesFromEventDomainBody
import app.galritec.GetJalveTecDomainBody
import app.pelravan.db.PelraVanMeetingSessionDB
import app.pelravan.db.PelraVanMeetingsWithUsersDB
import app.syveno.AcceptPelraVanMeetingDomainBody
import app.syveno.CreatePelraVanMeetingDomainBody
import app.syveno.DeletePelraVanMeetingDomainBody
import app.syveno.LoadPelraVanMeetingSessionsDomainBody
import app.syveno.LoadPelraVanMeetingsDomainBody
import app.syveno.RejectPelraVanMeetingDomainBody
import app.syveno.ReschedulePelraVanMeetingDomainBody
import app.privario.db.PrivaRioPhotoWithUserDb
import app.privario.db.PrivaRioPhotosWithUsersDb
import app.quiz.db.QuizResponseDB
import app.quiz.db.QuizResultDB
import app.quiz.db.QuizWithQuestionsDB
import request.UpdateMyProfileDomainBody
import app.reservation.db.AgendaSessionTicketWithReservationDB
import app.reservation.db.UserTicketReservationsDB
import app.alrenor.DeleteAgendaSessionQuestionDomainBody
import app.venues.db.VenuesCategoriesWithVenuesDB
import agenda.domain.BuyAgendaSessionTicketDomainBody
import agenda.domain.DeleteAgendaSessionTicketDomainBody
import agenda.rating.AgendaSessionRatingResponseDB
import user.User as ActionModel
import attendees.PagedUsers
import users.ProfileTagRecord
import user.User
import users.UserFriendModel as UserDetails
import audiovisualsdb.ChangeRequest
import banners.LoadBannersDomainBody
import bannersdb.BannerModel
import io.reactivex.Single
import checkin.CheckInUserDB
import checkin.PagedCheckInUsersDB
import checkinrequest.CheckInParams
import checkinrequest.CheckInUserParams
import checkinrequest.CheckInUsersParams
import componentitems.ComponentItem
import days.DaysDomainBody
import domain.agendarating.LoadMyAgendaSessionRatingDomainBody
import domain.privario.AddPhotoDomainBody
import domain.privario.DeletePhotoDomainBody
import domain.privario.LoadPrivaRioPhotosDomainBody
import domain.privario.ReportPhotoDomainBody
import domain.privario.ResponseRequest
import eventdb.ComponentEntity
import app.day.Day
import eventdb.EventDayEntity
import eventdb.EventTimeEntity
import exhibitor.LoadBravanoDomainBody
import exhibitordb.ExhibitorBundleModel
import feedentity.BralaVoChannelDB
import feedentity.BralaVoCommentWithUserDB
import feedentity.BralaVoInsertModelWithMeta
import feedentity.BralaVoThreadWithUserAndCommentDB
import friends.GetPaginatedUsersDomainBody
import friends.UpdateMyFriendsDomainBody
import friends2.FriendInvitationsInsertModel
import inbox.database.InboxMessageWithUserDB
import inbox.database.FenneLixWithUsersAndMessageDB
import inbox.database.PagedInboxMessagesDB
import inbox.database.PagedInboxThreadsDB
import app.interactivemap.LoadInteractiveMapsDomainBody
import mapsdb.InteractiveMapsModel
import notifications.model.NotificationDB
import notifications.model.PagedNotificationsDB
import partner.db.PartnersCategoriesWithPartnersAndContactPersonsDB
import quiz.GetQuizResultDomainBody
import resources.ResourceCategoriesWithResourcesDB
import resourcesdomain.LoadResourcesDomainBody
import schedule.ScheduleDomainBody
import session.db.RequestState
import com.quaderel.domain.agenda.SessionModel
import session.db.SessionRatingModel
import app.socialmedia.db.SocialMediaChannelDB as SocialMediaItem
import socialmedia.SocialMediaPage
import usertags.LoadEventUserTagsDomainBody
import venuesdomain.LoadVenuesDomainBody
import common.Optional
import com.quaderel.data.rest.model.agenda.AttendancesResponse
import com.quaderel.data.rest.model.event.LeaveEventResponse

/**
 * Every call returns a Single of the listed type; ids and bodies are passed through as given, with
 * no defaults.
 */
interface ApiService {

    /**
     * Yields one PelraVanMeetingsWithUsersDB for the create body; fetchProfileById,
     * fetchProfileByToken, fetchProfileUpdate and updateProfile return the same type for the
     * accept, load, reject and reschedule bodies.
     */
    fun fetchProfileByRequest(body: CreatePelraVanMeetingDomainBody): Single<PelraVanMeetingsWithUsersDB>

    /**
     * Addresses one session by event, component and session id and yields one SessionModel;
     * fetchUnreadCount yields the same type from an event id and an Int timestamp.
     */
    fun fetchAgendaCounters(eventId: Int, componentId: Int, sessionId: Int): Single<SessionModel>

    /** One agenda session with its speakers, attachments and tags, as the session sync stores it. */
    fun fetchAgendaSession(body: app.session.body.AgendaSessionBody): Single<session.db.SessionResult>

    /**
     * Takes the event, component and session triple, a nullable Long timestamp and an Int limit;
     * fetchNetworkingSlots takes identical parameters but yields one BralaVoInsertModelWithMeta
     * instead of a list.
     */
    fun fetchEventListFiltered(eventId: Int, componentId: Int, sessionId: Int, timestamp: Long?, limit: Int): Single<List<BralaVoThreadWithUserAndCommentDB>>

    /**
     * Looks up one ComponentItem by a String key within an event component; fetchFavoriteEvents
     * yields a list of that type for the same event and component pair.
     */
    fun fetchSettingsByKey(eventId: Int, componentId: Int, configKey: String): Single<ComponentItem>

    /**
     * Takes only the event and component ids and yields a list of QuizWithQuestionsDB.
     */
    fun fetchAgendaItems(eventId: Int, componentId: Int): Single<List<QuizWithQuestionsDB>>

    /**
     * Same shape as fetchEventListFiltered with an extra agendaId, and yields
     * BralaVoCommentWithUserDB rows instead of threads.
     */
    fun fetchSessionsPage(eventId: Int, componentId: Int, sessionId: Int, agendaId: Int, timestamp: Long?, limit: Int): Single<List<BralaVoCommentWithUserDB>>

    /**
     * One of five calls that yield PagedUsers, each with its own body: this event body, the
     * component body in fetchFeedbackForm, the agenda session body in fetchSurveyAnswers, and the
     * bodies of createMeetingRequest and createBusinessRequest.
     */
    fun submitEventFeedback(body: LoadAttendeesFromEventDomainBody): Single<PagedUsers>

    /**
     * Yields a user.User, imported here as ActionModel; fetchCurrentConfig yields the same type
     * with no arguments.
     */
    fun fetchSessionRatings(body: UpdateMyProfileDomainBody): Single<ActionModel>

    /**
     * Sends a Boolean status for one attendee of a session and yields one Int; updateTicketStatus
     * has the same shape keyed by exhibitorId.
     */
    fun updateAttendanceStatus(eventId: Int, componentId: Int, sessionId: Int, attendeeId: Int, status: Boolean): Single<Int>

    /**
     * Both arguments are nullable, and the result is a plain NotificationDB list;
     * fetchMessagesThread yields the paged PagedNotificationsDB form instead.
     */
    fun fetchNotificationsPage(lastId: Int?, timestamp: Long?): Single<List<NotificationDB>>

    fun createMeetingRequest(body: UpdateMyFriendsDomainBody): Single<PagedUsers>

    /**
     * Yields the ticket with its reservation for a buy body; sendChatMessage takes the matching
     * delete-ticket body and yields only a Boolean.
     */
    fun fetchChatMessages(body: BuyAgendaSessionTicketDomainBody): Single<AgendaSessionTicketWithReservationDB>

    /**
     * Takes no arguments; fetchLocationByCode, fetchLocationByName and fetchEventByCode yield the
     * same FriendInvitationsInsertModel from a single String.
     */
    fun fetchCurrentUserInfo(): Single<FriendInvitationsInsertModel>

    /**
     * Yields only a Boolean for a DeletePhotoDomainBody; reportPhoto does the same for a
     * ReportPhotoDomainBody.
     */
    fun verifyPinCode(body: DeletePhotoDomainBody): Single<Boolean>

    fun sendContactForm(body: GetJalveTecDomainBody): Single<ChangeRequest>

    /**
     * Three calls yield one CheckInUserDB: this one for CheckInParams.ById, fetchBookingByCode for
     * CheckInParams.ByCode and fetchBookingDetails for CheckInUserParams. fetchBookingSummary
     * yields the paged PagedCheckInUsersDB.
     */
    fun fetchBooking(body: CheckInParams.ById): Single<CheckInUserDB>

    fun fetchDocument(body: LoadResourcesDomainBody): Single<ResourceCategoriesWithResourcesDB>

    fun fetchProfileById(body: AcceptPelraVanMeetingDomainBody): Single<PelraVanMeetingsWithUsersDB>

    fun fetchProductList(body: LoadInteractiveMapsDomainBody): Single<InteractiveMapsModel>

    fun fetchFavoriteEvents(eventId: Int, componentId: Int): Single<List<ComponentItem>>

    /**
     * Sends an AttendancesResponse for one event and yields a SessionModel list, the type that
     * fetchRoomById also lists for a component.
     */
    fun saveAttendances(eventId: Int, body: AttendancesResponse): Single<List<SessionModel>>

    /**
     * Its timestamp is a non-null Int, as in fetchMeetingStatus, not the nullable Long that the
     * listing calls take.
     */
    fun checkEnrollment(eventId: Int, componentId: Int, sessionId: Int, placeId: Int, timestamp: Int): Single<Boolean>

    fun fetchProfileByToken(body: LoadPelraVanMeetingsDomainBody): Single<PelraVanMeetingsWithUsersDB>

    fun validateCoupon(body: DeleteAgendaSessionQuestionDomainBody): Single<Boolean>

    fun reportPhoto(body: ReportPhotoDomainBody): Single<Boolean>

    /**
     * Pages by a nullable Long timestamp within one campaign id; no limit is passed.
     */
    fun fetchMessagesThread(campaignId: Int, timestamp: Long?): Single<PagedNotificationsDB>

    fun updateTicketStatus(eventId: Int, componentId: Int, sessionId: Int, exhibitorId: Int, status: Boolean): Single<Int>

    /**
     * Yields one EventTimeEntity for an id; fetchAllCategories yields the full list of that type
     * with no arguments.
     */
    fun fetchSpeakerInfo(speakerId: Int): Single<EventTimeEntity>

    /**
     * One Boolean answers for the whole list of ids, so the result cannot show which single id
     * failed.
     */
    fun deleteFavorites(bravano: List<Int>): Single<Boolean>

    fun fetchUnreadCount(eventId: Int, unreadCountTimestamp: Int): Single<SessionModel>

    fun fetchTags(body: LoadBannersDomainBody): Single<List<BannerModel>>

    fun createBusinessRequest(body: GetPaginatedUsersDomainBody): Single<PagedUsers>

    fun fetchLocationByCode(code: String): Single<FriendInvitationsInsertModel>

    /**
     * Unlike deleteFavorites, yields one LeaveEventResponse list for the batch of event ids rather
     * than a single Boolean.
     */
    fun leaveEvents(eventIds: List<Int>): Single<List<LeaveEventResponse>>

    fun fetchNetworkingSlots(eventId: Int, componentId: Int, sessionId: Int, timestamp: Long?, limit: Int): Single<BralaVoInsertModelWithMeta>

    fun fetchCountByEvent(eventId: Int): Single<Int>

    fun fetchBookingDetails(body: CheckInUserParams): Single<CheckInUserDB>

    /**
     * RxJava 2 Singles cannot emit null, so this result comes wrapped in common.Optional;
     * fetchPersonById yields the same thread type without the wrapper.
     */
    fun fetchUserGroups(goals: List<String>): Single<Optional<FenneLixWithUsersAndMessageDB>>

    fun fetchPendingRequests(): Single<UserTicketReservationsDB>

    /**
     * Yields an EventDayEntity list from a body, a list of Day and a String; submitTagSelection
     * has the same shape with a DaysDomainBody, and loadChats with an EventIdDomainBody.
     */
    fun submitSurvey(body: ScheduleDomainBody, daysNamedDays: List<Day>, instagramInputText: String): Single<List<EventDayEntity>>

    fun fetchPersonById(profileId: Int): Single<FenneLixWithUsersAndMessageDB>

    /** The inbox thread [threadId] with its users and last message, under the name the merged thread mapper calls. */
    fun getThread(threadId: Int): Single<FenneLixWithUsersAndMessageDB> = fetchPersonById(threadId)

    /** Marks the inbox thread [threadId] as read on the server (inbox/threads/{thread_id}/mark_as_read). */
    fun markInboxThreadAsRead(threadId: Int): Single<Boolean>

    fun fetchVenueRooms(componentId: Int): Single<List<ComponentEntity>>

    fun fetchAllCategories(): Single<List<EventTimeEntity>>

    /**
     * Yields users.UserFriendModel, imported here as UserDetails, for a String code.
     */
    fun fetchCompanyByCode(code: String): Single<UserDetails>

    fun fetchPollResults(eventId: Int, categoryId: Int): Single<PartnersCategoriesWithPartnersAndContactPersonsDB>

    /**
     * fetchIsFavorite and fetchIsBlocked share this shape: one user id in, one Boolean out.
     */
    fun fetchIsFollowing(userId: Int): Single<Boolean>

    /**
     * Yields all photos with their users; fetchAccessCode yields the single-photo type
     * PrivaRioPhotoWithUserDb for an AddPhotoDomainBody.
     */
    fun fetchCompanyProfile(body: LoadPrivaRioPhotosDomainBody): Single<PrivaRioPhotosWithUsersDb>

    fun fetchLocationByName(name: String): Single<FriendInvitationsInsertModel>

    /** Ends the friendship with the user of this token (PATCH friends/remove). */
    fun removeFriend(userUUID: String): Single<Boolean>

    /**
     * Yields a QuizResultDB for the quiz body and an Int; fetchFilteredBravano yields the same
     * type from the responses list, the attempt number and the completion flag.
     */
    fun fetchExhibitorStand(body: GetQuizResultDomainBody, eventId: Int): Single<QuizResultDB>

    fun fetchIsFavorite(userId: Int): Single<Boolean>

    /**
     * Both threadId and timestamp are nullable; the result is the paged PagedInboxMessagesDB.
     */
    fun fetchTicketList(eventId: Int, threadId: Int?, timestamp: Long?): Single<PagedInboxMessagesDB>

    fun fetchCompaniesByName(name: String): Single<List<User>>

    fun fetchMeetingStatus(eventId: Int, componentId: Int, sessionId: Int, timestamp: Int): Single<Boolean>

    /**
     * fetchPlaceSlots and fetchVenueMap also yield one BralaVoThreadWithUserAndCommentDB for a
     * place in a session; only fetchVenueMap takes placeId as a String.
     */
    fun fetchPlacesFiltered(eventId: Int, componentId: Int, sessionId: Int, placeId: Int, code: String, imageId: Int?): Single<BralaVoThreadWithUserAndCommentDB>

    fun fetchIsBlocked(userId: Int): Single<Boolean>

    /**
     * Yields app.socialmedia.db.SocialMediaChannelDB items, imported here as SocialMediaItem.
     */
    fun fetchNetworkMembers(eventId: Int, componentId: Int): Single<List<SocialMediaItem>>

    fun fetchFileUpload(body: LoadVenuesDomainBody): Single<VenuesCategoriesWithVenuesDB>

    fun fetchAccessCode(request: AddPhotoDomainBody): Single<PrivaRioPhotoWithUserDb>

    /**
     * Yields the paged PagedInboxThreadsDB for an event, with a nullable second id;
     * fetchEventTickets has the same shape.
     */
    fun fetchUserTickets(eventId: Int, exhibitorId: Int?): Single<PagedInboxThreadsDB>

    /**
     * Here filter is a nullable Long and timestamp an Int, while fetchSessionSchedule takes filter
     * as an Int and timestamp as a String.
     */
    fun fetchSessionsByDay(eventId: Int, componentId: Int, sessionId: Int, speakerId: Int, filter: Long?, timestamp: Int): Single<List<BralaVoCommentWithUserDB>>

    fun fetchSponsorList(eventId: Int, componentId: Int): Single<List<BralaVoChannelDB>>

    fun fetchSearchResults(body: LoadBravanoDomainBody): Single<ExhibitorBundleModel>

    fun isRegistered(body: DeletePelraVanMeetingDomainBody): Single<Boolean>

    /**
     * Yields one Int for a ResponseRequest body; fetchCountByEvent yields an Int from an event id
     * alone.
     */
    fun fetchBadgeCount(body: ResponseRequest): Single<Int>

    fun fetchRoomSchedule(eventId: Int, componentId: Int, sessionId: Int, timestamp: Long?): Single<SocialMediaPage>

    fun fetchProfileUpdate(body: RejectPelraVanMeetingDomainBody): Single<PelraVanMeetingsWithUsersDB>

    fun fetchFeedbackForm(
        body: LoadAttendeesFromComponentDomainBody
    ): Single<PagedUsers>

    fun fetchBookingByCode(body: CheckInParams.ByCode): Single<CheckInUserDB>

    fun fetchPlaceSlots(eventId: Int, componentId: Int, sessionId: Int, placeId: Int): Single<BralaVoThreadWithUserAndCommentDB>

    fun fetchVenueMap(eventId: Int, componentId: Int, sessionId: Int, placeId: String, agendaId: Int?): Single<BralaVoThreadWithUserAndCommentDB>

    /**
     * Takes speakerId as a String, where fetchSessionsByDay and fetchSessionSchedule take an Int.
     */
    fun fetchCalendarEntries(eventId: Int, componentId: Int, sessionId: Int, day: Int, speakerId: String): Single<BralaVoCommentWithUserDB>

    /**
     * Yields a ProfileTagRecord list for a tags body; fetchTagsByIds yields the same type for a
     * list of event ids.
     */
    fun fetchDirectory(body: LoadEventUserTagsDomainBody): Single<List<ProfileTagRecord>>

    /**
     * Both the customer id and the ids in the list are Strings, unlike the Int ids of
     * fetchNewsFeed.
     */
    fun fetchCatalogItems(customerId: String, opportunityIds: List<String>): Single<FenneLixWithUsersAndMessageDB>

    fun fetchAgendaDay(eventId: Int, agendaId: Int, sessionId: Int): Single<SessionRatingModel>

    /**
     * Yields the list form PelraVanMeetingSessionDB, unlike the meeting calls that yield one
     * PelraVanMeetingsWithUsersDB.
     */
    fun fetchProfileSettings(body: LoadPelraVanMeetingSessionsDomainBody): Single<List<PelraVanMeetingSessionDB>>

    fun fetchCurrentConfig(): Single<ActionModel>

    fun fetchTagList(body: DaysDomainBody): Single<List<Day>>

    fun fetchOrderItems(body: LoadMyAgendaSessionRatingDomainBody): Single<List<AgendaSessionRatingResponseDB>>

    fun fetchLinkedContacts(contact: String, keyword: String, contributorStatus: Int): Single<InboxMessageWithUserDB>

    fun fetchEventByCode(code: String): Single<FriendInvitationsInsertModel>

    fun fetchEventTickets(eventId: Int, ticketId: Int?): Single<PagedInboxThreadsDB>

    fun fetchSurveyAnswers(body: LoadAttendeesFromAgendaSessionDomainBody): Single<PagedUsers>

    fun fetchBookingSummary(body: CheckInUsersParams): Single<PagedCheckInUsersDB>

    /**
     * The last argument, listingId, is a Boolean; fetchMatchList yields a list of the same
     * RequestState type for a session.
     */
    fun fetchNewsFeed(customerId: Int, opportunityId: Int, salesOrderId: Int, content: String, listingId: Boolean): Single<RequestState>

    fun updateProfile(body: ReschedulePelraVanMeetingDomainBody): Single<PelraVanMeetingsWithUsersDB>

    fun fetchRoomById(componentId: Int): Single<List<SessionModel>>

    fun sendChatMessage(body: DeleteAgendaSessionTicketDomainBody): Single<Boolean>

    fun fetchMatchList(eventId: Int, componentId: Int, sessionId: Int): Single<List<RequestState>>

    /**
     * Sends the whole responses list in one call together with the attempt number and a completed
     * flag.
     */
    fun fetchFilteredBravano(eventId: Int, componentId: Int, quizId: Int, responses: List<QuizResponseDB>, attemptNumber: Int, completed: Boolean): Single<QuizResultDB>

    fun submitTagSelection(body: DaysDomainBody, daysNamedDays: List<Day>, instagramInputText: String): Single<List<EventDayEntity>>

    fun fetchSessionSchedule(eventId: Int, componentId: Int, sessionId: Int, speakerId: Int, filter: Int, timestamp: String): Single<BralaVoCommentWithUserDB>

    /** The profile tags of the given events. */
    fun fetchTagsByIds(eventIds: List<Int>): Single<List<ProfileTagRecord>>

    /** The sessions of an agenda component, each on its event day, as they are stored. */
    fun fetchAgendaSessions(eventId: Int, componentId: Int): Single<List<session.db.SessionEntity>>

    /** The text of the document resource. */
    fun downloadDocument(document: dr.DocumentRequest): Single<String>

    /** Sends the user's unavailability periods in the event; the answer is the periods the server keeps. */
    fun submitUnavailability(body: unavailabilitybody.SendUnavailabilityDomainBody): Single<List<com.quaderel.data.rest.model.unavailability.UnavailabilityResponse>>

    /** A quiz's result from the server, as the merged quiz step asks for it ([fetchExhibitorStand]). */
    fun getQuizResult(body: GetQuizResultDomainBody, numberOfCorrectAnswers: Int): Single<QuizResultDB> =
        fetchExhibitorStand(body, numberOfCorrectAnswers)

    /**
     * The notifications newer than [timestamp], at most [limit] of them, as the notification sync
     * (SwitchingFunction) asks for them ([fetchNotificationsPage]).
     */
    fun getPage(limit: Int, timestamp: Long?): Single<List<NotificationDB>> =
        fetchNotificationsPage(limit, timestamp)

    /**
     * Marks the notifications with these ids as read on the server, under the name the merged
     * notification steps (RxDispatchHandler kind 6) call it by ([deleteFavorites]).
     */
    fun markNotificationsAsRead(notificationIds: List<Int>): Single<Boolean> =
        deleteFavorites(notificationIds)

    /**
     * The signed-in user's unavailability periods in the event, placed on the given days of the
     * event in the time zone [token] (CallbackDispatcher case 4).
     */
    fun loadChats(body: domain.event.EventIdDomainBody, eventDays: List<app.day.Day>, token: String): Single<List<eventdb.EventDayEntity>>
}
