package app.mapper

import app.attendee.domainbody.LoadAttendeesFromAgendaSessionDomainBody
import app.attendee.domainbody.LoadAttendeesFromComponentDomainBody
import app.attendee.domainbody.LoadAttendeesFromEventDomainBody
import app.galritec.GetJalveTecDomainBody
import app.pelravan.db.PelraVanMeetingSessionEntity
import app.pelravan.db.PelraVanMeetingsWithUsersEntity
import app.syveno.AcceptPelraVanMeetingBody
import app.syveno.CreatePelraVanMeetingBody
import app.syveno.DeletePelraVanMeetingBody
import app.syveno.LoadPelraVanMeetingSessionsBody
import app.syveno.LoadPelraVanMeetingsDomainBody
import app.syveno.RejectPelraVanMeetingDomainBody
import app.syveno.ReschedulePelraVanMeetingDomainBody
import app.privario.db.PrivaRioPhotoWithUserDb
import app.privario.db.PrivaRioPhotosWithUsersDb
import app.quiz.db.QuizResponseDB
import app.quiz.db.QuizResultDB
import app.quiz.db.QuizWithQuestionsDB
import app.request.UpdateMyProfileBody
import app.reservation.db.AgendaSessionTicketWithReservationDB
import app.reservation.db.UserTicketReservationsDB
import app.alrenor.DeleteAgendaSessionQuestionBody
import app.venues.db.VenuesCategoriesWithVenuesDB
import agenda.domain.BuyAgendaSessionTicketBody
import agenda.domain.DeleteAgendaSessionTicketBody
import agenda.rating.AgendaSessionRatingResponse
import attendees.ActionModel
import attendees.PagedUsers
import attendees.ProfileTagRecord
import attendees.User
import attendees.UserDetails
import audiovisualsdb.ChangeRequest
import banners.LoadBannersDomainBody
import bannersdb.BannerModel
import bv.o_2
import checkin.CheckInUserDB
import checkin.PagedCheckInUsers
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
import eventdb.Day
import eventdb.EventDayEntity
import eventdb.EventTimeEntity
import exhibitor.LoadBravanoDomainBody
import exhibitordb.ExhibitorBundleModel
import feed.entity.ChannelEntity
import feed.entity.CommentWithUser
import feed.entity.InsertModelWithMeta
import feed.entity.ThreadWithUserAndComment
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
import resources.ResourceCategoriesWithResources
import resourcesdomain.LoadResourcesDomainBody
import schedule.ScheduleDomainBody
import session.db.RequestState
import session.db.SessionModel
import session.db.SessionRatingModel
import socialmedia.SocialMediaItem
import socialmedia.SocialMediaPage
import usertags.LoadEventUserTagsDomainBody
import venuesdomain.LoadVenuesDomainBody
import wrapper.Optional
import com.quaderel.data.rest.model.agenda.AttendancesResponse
import com.quaderel.data.rest.model.event.LeaveEventResponse

/**
 * Every call returns an o_2 of the listed type; ids and bodies are passed through as given, with
 * no defaults.
 */
interface ApiService {

    fun fetchProfileByRequest(body: CreatePelraVanMeetingBody): o_2<PelraVanMeetingsWithUsersEntity>

    fun fetchAgendaCounters(eventId: Int, componentId: Int, sessionId: Int): o_2<SessionModel>

    /**
     * timestamp is nullable, but limit is required, so callers always choose a page size.
     */
    fun fetchEventListFiltered(eventId: Int, componentId: Int, sessionId: Int, timestamp: Long?, limit: Int): o_2<List<ThreadWithUserAndComment>>

    fun fetchSettingsByKey(eventId: Int, componentId: Int, configKey: String): o_2<ComponentItem>

    fun fetchAgendaItems(eventId: Int, componentId: Int): o_2<List<QuizWithQuestionsDB>>

    fun fetchSessionsPage(eventId: Int, componentId: Int, sessionId: Int, agendaId: Int, timestamp: Long?, limit: Int): o_2<List<CommentWithUser>>

    fun submitEventFeedback(body: LoadAttendeesFromEventDomainBody): o_2<PagedUsers>

    fun fetchSessionRatings(body: UpdateMyProfileBody): o_2<ActionModel>

    /**
     * status is a plain flag; the reply is an Int, not the updated model.
     */
    fun updateAttendanceStatus(eventId: Int, componentId: Int, sessionId: Int, attendeeId: Int, status: Boolean): o_2<Int>

    /**
     * lastId and timestamp are both nullable, so either can be left out.
     */
    fun fetchNotificationsPage(lastId: Int?, timestamp: Long?): o_2<List<NotificationDB>>

    fun createMeetingRequest(body: UpdateMyFriendsDomainBody): o_2<PagedUsers>

    fun fetchChatMessages(body: BuyAgendaSessionTicketBody): o_2<AgendaSessionTicketWithReservationDB>

    fun fetchCurrentUserInfo(): o_2<FriendInvitationsInsertModel>

    fun verifyPinCode(body: DeletePhotoDomainBody): o_2<Boolean>

    fun sendContactForm(body: GetJalveTecDomainBody): o_2<ChangeRequest>

    /**
     * ById and ByCode are both CheckInParams variants, and both return a CheckInUserDB.
     */
    fun fetchBooking(body: CheckInParams.ById): o_2<CheckInUserDB>

    fun fetchDocument(body: LoadResourcesDomainBody): o_2<ResourceCategoriesWithResources>

    fun fetchProfileById(body: AcceptPelraVanMeetingBody): o_2<PelraVanMeetingsWithUsersEntity>

    fun fetchProductList(body: LoadInteractiveMapsDomainBody): o_2<InteractiveMapsModel>

    fun fetchFavoriteEvents(eventId: Int, componentId: Int): o_2<List<ComponentItem>>

    fun saveAttendances(eventId: Int, body: AttendancesResponse): o_2<SessionModel>

    /**
     * timestamp is an Int here, unlike the Long? used by the paged calls, so values above
     * 2147483647 do not fit.
     */
    fun checkEnrollment(eventId: Int, componentId: Int, sessionId: Int, placeId: Int, timestamp: Int): o_2<Boolean>

    fun fetchProfileByToken(body: LoadPelraVanMeetingsDomainBody): o_2<PelraVanMeetingsWithUsersEntity>

    fun validateCoupon(body: DeleteAgendaSessionQuestionBody): o_2<Boolean>

    fun reportPhoto(body: ReportPhotoDomainBody): o_2<Boolean>

    fun fetchMessagesThread(campaignId: Int, timestamp: Long?): o_2<PagedNotificationsDB>

    /**
     * Same shape as updateAttendanceStatus, with exhibitorId in place of attendeeId.
     */
    fun updateTicketStatus(eventId: Int, componentId: Int, sessionId: Int, exhibitorId: Int, status: Boolean): o_2<Int>

    fun fetchSpeakerInfo(speakerId: Int): o_2<EventTimeEntity>

    /**
     * Takes a whole list of ids in one call.
     */
    fun deleteFavorites(bravano: List<Int>): o_2<Boolean>

    fun fetchUnreadCount(eventId: Int, unreadCountTimestamp: Int): o_2<SessionModel>

    fun fetchTags(body: LoadBannersDomainBody): o_2<List<BannerModel>>

    fun createBusinessRequest(body: GetPaginatedUsersDomainBody): o_2<PagedUsers>

    fun fetchLocationByCode(code: String): o_2<FriendInvitationsInsertModel>

    fun leaveEvents(eventIds: List<Int>): o_2<List<LeaveEventResponse>>

    fun fetchNetworkingSlots(eventId: Int, componentId: Int, sessionId: Int, timestamp: Long?, limit: Int): o_2<InsertModelWithMeta>

    fun fetchCountByEvent(eventId: Int): o_2<Int>

    fun fetchBookingDetails(body: CheckInUserParams): o_2<CheckInUserDB>

    /**
     * Returns an Optional, so an empty result arrives as a value, not as an error.
     */
    fun fetchUserGroups(goals: List<String>): o_2<Optional<FenneLixWithUsersAndMessageDB>>

    fun fetchPendingRequests(): o_2<UserTicketReservationsDB>

    /**
     * Takes the same trailing days and text parameters as submitTagSelection, with a different
     * body type.
     */
    fun submitSurvey(body: ScheduleDomainBody, daysNamedDays: List<Day>, instagramInputText: String): o_2<List<EventDayEntity>>

    fun fetchPersonById(profileId: Int): o_2<FenneLixWithUsersAndMessageDB>

    fun fetchVenueRooms(componentId: Int): o_2<List<ComponentEntity>>

    fun fetchAllCategories(): o_2<List<EventTimeEntity>>

    fun fetchCompanyByCode(code: String): o_2<UserDetails>

    fun fetchPollResults(eventId: Int, categoryId: Int): o_2<PartnersCategoriesWithPartnersAndContactPersonsDB>

    fun fetchIsFollowing(userId: Int): o_2<Boolean>

    fun fetchCompanyProfile(body: LoadPrivaRioPhotosDomainBody): o_2<PrivaRioPhotosWithUsersDb>

    fun fetchLocationByName(name: String): o_2<FriendInvitationsInsertModel>

    fun fetchExhibitorStand(body: GetQuizResultDomainBody, eventId: Int): o_2<QuizResultDB>

    fun fetchIsFavorite(userId: Int): o_2<Boolean>

    /**
     * threadId and timestamp may be null.
     */
    fun fetchTicketList(eventId: Int, threadId: Int?, timestamp: Long?): o_2<PagedInboxMessagesDB>

    fun fetchCompaniesByName(name: String): o_2<List<User>>

    /**
     * timestamp is an Int here as well, with the same 32-bit range.
     */
    fun fetchMeetingStatus(eventId: Int, componentId: Int, sessionId: Int, timestamp: Int): o_2<Boolean>

    /**
     * imageId may be null; code is required.
     */
    fun fetchPlacesFiltered(eventId: Int, componentId: Int, sessionId: Int, placeId: Int, code: String, imageId: Int?): o_2<ThreadWithUserAndComment>

    fun fetchIsBlocked(userId: Int): o_2<Boolean>

    fun fetchNetworkMembers(eventId: Int, componentId: Int): o_2<List<SocialMediaItem>>

    fun fetchFileUpload(body: LoadVenuesDomainBody): o_2<VenuesCategoriesWithVenuesDB>

    fun fetchAccessCode(request: AddPhotoDomainBody): o_2<PrivaRioPhotoWithUserDb>

    /**
     * exhibitorId may be null.
     */
    fun fetchUserTickets(eventId: Int, exhibitorId: Int?): o_2<PagedInboxThreadsDB>

    /**
     * filter is a nullable Long, while timestamp is a required Int.
     */
    fun fetchSessionsByDay(eventId: Int, componentId: Int, sessionId: Int, speakerId: Int, filter: Long?, timestamp: Int): o_2<List<CommentWithUser>>

    fun fetchSponsorList(eventId: Int, componentId: Int): o_2<List<ChannelEntity>>

    fun fetchSearchResults(body: LoadBravanoDomainBody): o_2<ExhibitorBundleModel>

    fun isRegistered(body: DeletePelraVanMeetingBody): o_2<Boolean>

    fun fetchBadgeCount(body: ResponseRequest): o_2<Int>

    fun fetchRoomSchedule(eventId: Int, componentId: Int, sessionId: Int, timestamp: Long?): o_2<SocialMediaPage>

    fun fetchProfileUpdate(body: RejectPelraVanMeetingDomainBody): o_2<PelraVanMeetingsWithUsersEntity>

    fun fetchFeedbackForm(
        body: LoadAttendeesFromComponentDomainBody
    ): o_2<PagedUsers>

    fun fetchBookingByCode(body: CheckInParams.ByCode): o_2<CheckInUserDB>

    /**
     * placeId is an Int here but a String in fetchVenueMap.
     */
    fun fetchPlaceSlots(eventId: Int, componentId: Int, sessionId: Int, placeId: Int): o_2<ThreadWithUserAndComment>

    /**
     * agendaId may be null; placeId is a String.
     */
    fun fetchVenueMap(eventId: Int, componentId: Int, sessionId: Int, placeId: String, agendaId: Int?): o_2<ThreadWithUserAndComment>

    fun fetchCalendarEntries(eventId: Int, componentId: Int, sessionId: Int, day: Int, speakerId: String): o_2<CommentWithUser>

    fun fetchDirectory(body: LoadEventUserTagsDomainBody): o_2<List<ProfileTagRecord>>

    /**
     * opportunityIds is a list of strings, paired with a single customerId.
     */
    fun fetchCatalogItems(customerId: String, opportunityIds: List<String>): o_2<FenneLixWithUsersAndMessageDB>

    fun fetchAgendaDay(eventId: Int, agendaId: Int, sessionId: Int): o_2<SessionRatingModel>

    fun fetchProfileSettings(body: LoadPelraVanMeetingSessionsBody): o_2<List<PelraVanMeetingSessionEntity>>

    fun fetchCurrentConfig(): o_2<ActionModel>

    fun fetchTagList(body: DaysDomainBody): o_2<List<Day>>

    fun fetchOrderItems(body: LoadMyAgendaSessionRatingDomainBody): o_2<List<AgendaSessionRatingResponse>>

    fun fetchLinkedContacts(contact: String, keyword: String, contributorStatus: Int): o_2<InboxMessageWithUserDB>

    fun fetchEventByCode(code: String): o_2<FriendInvitationsInsertModel>

    /**
     * ticketId may be null.
     */
    fun fetchEventTickets(eventId: Int, ticketId: Int?): o_2<PagedInboxThreadsDB>

    fun fetchSurveyAnswers(body: LoadAttendeesFromAgendaSessionDomainBody): o_2<PagedUsers>

    fun fetchBookingSummary(body: CheckInUsersParams): o_2<PagedCheckInUsers>

    /**
     * listingId is a Boolean, unlike the Int ids around it.
     */
    fun fetchNewsFeed(customerId: Int, opportunityId: Int, salesOrderId: Int, content: String, listingId: Boolean): o_2<RequestState>

    fun updateProfile(body: ReschedulePelraVanMeetingDomainBody): o_2<PelraVanMeetingsWithUsersEntity>

    fun fetchRoomById(componentId: Int): o_2<SessionModel>

    fun sendChatMessage(body: DeleteAgendaSessionTicketBody): o_2<Boolean>

    fun fetchMatchList(eventId: Int, componentId: Int, sessionId: Int): o_2<List<RequestState>>

    /**
     * responses and attemptNumber travel together with a completed flag in one call.
     */
    fun fetchFilteredBravano(eventId: Int, componentId: Int, quizId: Int, responses: List<QuizResponseDB>, attemptNumber: Int, completed: Boolean): o_2<QuizResultDB>

    /**
     * Takes the same days and text parameters as submitSurvey, with a DaysDomainBody.
     */
    fun submitTagSelection(body: DaysDomainBody, daysNamedDays: List<Day>, instagramInputText: String): o_2<List<EventDayEntity>>

    /**
     * timestamp is a String here, unlike the Int and Long forms elsewhere.
     */
    fun fetchSessionSchedule(eventId: Int, componentId: Int, sessionId: Int, speakerId: Int, filter: Int, timestamp: String): o_2<CommentWithUser>


}
