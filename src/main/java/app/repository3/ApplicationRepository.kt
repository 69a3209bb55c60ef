package app.repository3

import bv.o_2

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel
import com.quaderel.domain.user.UserDomainModel

import message.MessageDomainModel
import message.MessagesDomainBody
import message.SendMessageDomainBody
import message.UpdateMessageDomainBody

import friends.SearchFriendsDomainBody

import app.syveno.GetPelraVanFreeRideSuggestionsBody
import app.syveno.GetPelraVanMeetingSemiRideSuggestionBody
import app.syveno.JoinPelraVanVideoCallBody

import pelravan.PelraVanDayWithTimeslotsDomainModel

import domain.event.DeleteEventsDomainBody
import domain.event.EventIdDomainBody
import domain.event.EventListDomainModel
import domain.event.EventSearchDomainModel
import domain.event.GetEventsByLocationDomainBody
import domain.event.PersonsSearchResultDomainModel
import domain.event.SearchForEventsDomainBody
import domain.event.ValidateAccessCodeDomainBody

import app.attendee.domainbody.SearchComponentAttendeesDomainBody
import app.attendee.domainbody.SearchAttendeesDomainBody

import domain.qrcode.QrCodeDomainModel
import domain.qrcode.SendUserGroupsQrCodeDomainBody

import app.request.CommonComponentListBody
import app.request.JoinVideoCallBody

import domain.agendarating.SendAgendaSessionRatingDomainBody

import app.attachment.AttachmentIdDomainBody

import app.registration.RegisterDomainBody
import app.registration.TokenDomainModel
import app.registration.ResendEmailConfirmationBody

import countries.ProfileTagWithEventDomainModel

import taxi.TaxiDestination
import taxi.ListItemModel

import taxirequest.TaxiOrderRequest
import taxirequest.TaxiDestinationsRequest
import taxirequest.TaxiListItemsRequest

import treasurehunt.TreasureHuntLeaderboardDomainBody
import treasurehunt.TreasureHuntTreasureDomainBody
import treasurehunt.TreasureHuntTreasuresDomainBody

import users.GetUsersDomainBody

import checkin.CheckInDomainBody

/**
 * Every operation returns its result wrapped in o_2, never as a plain value. Several parameter
 * names do not match their declared types, so go by the types.
 */
interface ApplicationRepository {
    fun updateProfile(updateProfileDomain: SendAgendaSessionRatingDomainBody): o_2<Boolean>
    /**
     * pageSize is required while page is nullable.
     */
    fun getEvents(pageSize: Int, page: Int?): o_2<List<EventDomainModel>>
    /**
     * Takes no arguments and returns event list models, not EventDomainModel.
     */
    fun initialize(): o_2<List<EventListDomainModel>>
    fun getEvent(eventId: Int): o_2<EventDomainModel>
    fun searchEvents(searchForEvent: GetEventsByLocationDomainBody): o_2<List<EventDomainModel>>
    /**
     * The attachment is passed as raw bytes. Any name or type for it is left to the
     * implementation.
     */
    fun uploadAttachment(attachmentData: ByteArray): o_2<AttachmentDomainModel>
    fun removeAttachment(attachmentIdDomainBody: AttachmentIdDomainBody): o_2<Boolean>
    fun getPerson(bookmarkForEvent: SearchAttendeesDomainBody): o_2<PersonsSearchResultDomainModel>
    fun saveSetting(alertScheduleCustomByUser: ResendEmailConfirmationBody): o_2<Boolean>
    fun isLoggedIn(): o_2<Boolean>
    /**
     * Takes a list of Int ids and returns a DeleteEventsDomainBody, not a list.
     */
    fun getBookmarks(bookmarks: List<Int>): o_2<DeleteEventsDomainBody>
    fun getSession(sessionDateFromServer: SearchForEventsDomainBody): o_2<EventSearchDomainModel>
    /**
     * Item ids here are Strings, while event ids elsewhere are Ints.
     */
    fun deleteItem(itemId: String): o_2<Boolean>
    fun getUsers(userDomainBody: GetUsersDomainBody): o_2<List<UserDomainModel>>
    /**
     * Takes already loaded events rather than ids and pairs them with profile tags.
     */
    fun mapEvents(events: List<EventDomainModel>): o_2<List<ProfileTagWithEventDomainModel>>
    fun getUserProfile(friendsDomainBody: SearchFriendsDomainBody): o_2<PersonsSearchResultDomainModel>
    fun getSurvey(ticketDetails: TaxiOrderRequest): o_2<ListItemModel>
    fun registerDevice(sendDeviceVerificationCode: JoinPelraVanVideoCallBody): o_2<Boolean>
    fun getSettings(fetchAlertSchedulesByUser: RegisterDomainBody): o_2<TokenDomainModel>
    fun fetchPerson(getAttendeeProfile: SearchComponentAttendeesDomainBody): o_2<PersonsSearchResultDomainModel>
    fun getComponents(commonComponentListBody: CommonComponentListBody): o_2<List<ComponentDomainModel>>
    fun getMessage(messagesDomainBody: MessagesDomainBody): o_2<MessageDomainModel>
    fun sendMessage(sendMessageDomainBody: SendMessageDomainBody): o_2<MessageDomainModel>
    fun updateMessage(updateMessageDomainBody: UpdateMessageDomainBody): o_2<MessageDomainModel>
    fun getTreasure(getTreasureHuntTreasureDomainBody: TreasureHuntTreasureDomainBody): o_2<TreasureHuntTreasureDomainModel>
    fun getTreasures(getTreasureHuntTreasureDomainBody: TreasureHuntTreasuresDomainBody): o_2<List<TreasureHuntTreasureDomainModel>>
    fun getLeaderBoard(treasureHuntLeaderboardDomainBody: TreasureHuntLeaderboardDomainBody): o_2<List<TreasureHuntLeaderBoardEntryDomainModel>>
    /**
     * Credentials and device id are plain Strings, and the only result is a Boolean.
     */
    fun checkCredentials(username: String, password: String, deviceId: String): o_2<Boolean>
    /**
     * length comes before query, so swapping the arguments still compiles when the query is
     * numeric-like text.
     */
    fun searchUsers(length: Int, query: String): o_2<List<UserDomainModel>>
    fun rateSession(validateAccessCode: ValidateAccessCodeDomainBody): o_2<Boolean>
    fun clearCache(): o_2<Boolean>
    fun bookmarkSession(sessionBookmarkDomain: EventIdDomainBody): o_2<Boolean>
    fun getSurveyQuestions(ticketDetails: TaxiDestinationsRequest): o_2<List<TaxiDestination>>
    fun addComponent(joinPelraVanVideoCall: JoinVideoCallBody): o_2<Boolean>
    fun getSurveyAnswers(ticketDetails: TaxiListItemsRequest): o_2<List<ListItemModel>>
    fun checkIn(pelraVanCheckIn: CheckInDomainBody): o_2<Boolean>
    /**
     * Shares its result type with getSessions. Only the request body type tells the two calls
     * apart.
     */
    fun getSessionsByFilter(getPelraVanSuggestions: GetPelraVanMeetingSemiRideSuggestionBody): o_2<List<PelraVanDayWithTimeslotsDomainModel>>
    fun getSessions(getFreeRideNotificationForHr: GetPelraVanFreeRideSuggestionsBody): o_2<List<PelraVanDayWithTimeslotsDomainModel>>
    /**
     * Same parameter and result types as getPerson, so the two calls can be swapped without a
     * compile error.
     */
    fun getPersonDetail(loadUserData: SearchAttendeesDomainBody): o_2<PersonsSearchResultDomainModel>
    fun sendRequest(requestPelraVanRide: SendUserGroupsQrCodeDomainBody): o_2<QrCodeDomainModel>
}
