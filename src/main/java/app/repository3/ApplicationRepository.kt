/*
 * Declares the repository contract for the app's data operations, grouped by the domain body and
 * model types each one takes and returns: events, attendees, attachments, messages, treasure
 * hunts, timeslots, QR codes and registration. Most members are abstract. Four default members are
 * built on top of them: search builds a GetUsersDomainBody for getUsers, upload reads a file's
 * bytes for uploadAttachment, and register and sendRegistrationToken forward to getSettings and
 * deleteItem. An implementation supplies only the abstract members. Changing what any of those
 * four targets does also changes the default built on it.
 */
package app.repository3

import io.reactivex.Single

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

import app.syveno.GetPelraVanFreeRideSuggestionsDomainBody
import app.syveno.GetPelraVanMeetingSemiRideSuggestionDomainBody
import app.syveno.JoinPelraVanVideoCallDomainBody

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

import request.GetCommonComponentListDomainBody
import request.JoinVideoCallWithUserDomainBody

import domain.agendarating.SendAgendaSessionRatingDomainBody

import app.attachment.AttachmentIdDomainBody

import app.registration.RegisterDomainBody
import app.registration.RegisterDomainModel
import app.registration.ResendEmailConfirmationDomainBody

import countries.ProfileTagWithEventDomainModel

import com.quaderel.domain.taxi.model.TaxiDestination
import orders.ListItemModel

import taxirequest.TaxiOrderRequest
import com.quaderel.domain.taxi.request.TaxiOrderRequest as TaxiDestinationsRequest
import taxirequest.TaxiListItemsRequest

import treasurehunt.TreasureHuntLeaderboardDomainBody
import treasurehunt.TreasureHuntTreasureDomainBody
import treasurehunt.TreasureHuntTreasuresDomainBody

import users.GetUsersDomainBody

import checkin.CheckInDomainBody

/**
 * Every operation returns its result wrapped in Single, never as a plain value. Several parameter
 * names do not match their declared types, so go by the types.
 */
interface ApplicationRepository {
    fun updateProfile(updateProfileDomain: SendAgendaSessionRatingDomainBody): Single<Boolean>
    /**
     * page is nullable while pageSize is not. A null page is passed on unchanged for the
     * implementation to interpret.
     */
    fun getEvents(pageSize: Int, page: Int?): Single<List<EventDomainModel>>
    /**
     * Takes no arguments, so any setup it needs has to come from the implementation's own state.
     */
    fun initialize(): Single<List<EventListDomainModel>>
    fun getEvent(eventId: Int): Single<EventDomainModel>
    fun searchEvents(searchForEvent: GetEventsByLocationDomainBody): Single<List<EventDomainModel>>
    /**
     * upload calls this with the whole file already read into one byte array when its Single is
     * subscribed, so an implementation receives bytes rather than a path or a stream.
     */
    fun uploadAttachment(attachmentData: ByteArray): Single<AttachmentDomainModel>
    fun removeAttachment(attachmentIdDomainBody: AttachmentIdDomainBody): Single<Boolean>
    /**
     * getPersonDetail has the same parameter and result types, so the same
     * SearchAttendeesDomainBody can be passed to either method.
     */
    fun getPerson(bookmarkForEvent: SearchAttendeesDomainBody): Single<PersonsSearchResultDomainModel>
    fun saveSetting(alertScheduleCustomByUser: ResendEmailConfirmationDomainBody): Single<Boolean>
    fun isLoggedIn(): Single<Boolean>
    fun getBookmarks(bookmarks: List<Int>): Single<DeleteEventsDomainBody>
    fun getSession(sessionDateFromServer: SearchForEventsDomainBody): Single<EventSearchDomainModel>
    /**
     * sendRegistrationToken passes its messaging token straight through as itemId and returns this
     * method's Boolean unchanged. An implementation of deleteItem therefore also serves token
     * registration.
     */
    fun deleteItem(itemId: String): Single<Boolean>
    /**
     * search is the default member that builds requests for this method. It picks an Event or
     * AgendaSession source from the check-in body's subtype and fills take with 40 when the body
     * leaves it null. For example, a body with phrase "an" and no take asks for 40 users after its
     * afterKey.
     */
    fun getUsers(userDomainBody: GetUsersDomainBody): Single<List<UserDomainModel>>
    fun mapEvents(events: List<EventDomainModel>): Single<List<ProfileTagWithEventDomainModel>>
    fun getUserProfile(friendsDomainBody: SearchFriendsDomainBody): Single<PersonsSearchResultDomainModel>
    /**
     * TaxiOrderRequest here is the taxirequest type. getSurveyQuestions takes a different class of
     * the same simple name, imported under the alias TaxiDestinationsRequest.
     */
    fun getSurvey(ticketDetails: TaxiOrderRequest): Single<ListItemModel>
    fun registerDevice(sendDeviceVerificationCode: JoinPelraVanVideoCallDomainBody): Single<Boolean>
    /**
     * register forwards its RegisterDomainBody here unchanged, so the RegisterDomainModel this
     * emits is exactly what sign-up callers receive.
     */
    fun getSettings(fetchAlertSchedulesByUser: RegisterDomainBody): Single<RegisterDomainModel>
    fun fetchPerson(getAttendeeProfile: SearchComponentAttendeesDomainBody): Single<PersonsSearchResultDomainModel>
    fun getComponents(commonComponentListBody: GetCommonComponentListDomainBody): Single<List<ComponentDomainModel>>
    fun getMessage(messagesDomainBody: MessagesDomainBody): Single<MessageDomainModel>
    fun sendMessage(sendMessageDomainBody: SendMessageDomainBody): Single<MessageDomainModel>
    fun updateMessage(updateMessageDomainBody: UpdateMessageDomainBody): Single<MessageDomainModel>
    fun getTreasure(getTreasureHuntTreasureDomainBody: TreasureHuntTreasureDomainBody): Single<TreasureHuntTreasureDomainModel>
    fun getTreasures(getTreasureHuntTreasureDomainBody: TreasureHuntTreasuresDomainBody): Single<List<TreasureHuntTreasureDomainModel>>
    fun getLeaderBoard(treasureHuntLeaderboardDomainBody: TreasureHuntLeaderboardDomainBody): Single<List<TreasureHuntLeaderBoardEntryDomainModel>>
    /**
     * All three credentials arrive as plain strings, and the result is only a Boolean; no user
     * model is returned.
     */
    fun checkCredentials(username: String, password: String, deviceId: String): Single<Boolean>
    fun searchUsers(length: Int, query: String): Single<List<UserDomainModel>>
    fun rateSession(validateAccessCode: ValidateAccessCodeDomainBody): Single<Boolean>
    fun clearCache(): Single<Boolean>
    fun bookmarkSession(sessionBookmarkDomain: EventIdDomainBody): Single<Boolean>
    /**
     * The alias TaxiDestinationsRequest keeps this parameter's type apart from the other
     * TaxiOrderRequest used by getSurvey.
     */
    fun getSurveyQuestions(ticketDetails: TaxiDestinationsRequest): Single<List<TaxiDestination>>
    fun addComponent(joinPelraVanVideoCall: JoinVideoCallWithUserDomainBody): Single<Boolean>
    fun getSurveyAnswers(ticketDetails: TaxiListItemsRequest): Single<List<ListItemModel>>
    fun checkIn(pelraVanCheckIn: CheckInDomainBody): Single<Boolean>
    /**
     * This method and getSessions both emit PelraVanDayWithTimeslotsDomainModel lists and differ
     * only in the request body type they accept.
     */
    fun getSessionsByFilter(getPelraVanSuggestions: GetPelraVanMeetingSemiRideSuggestionDomainBody): Single<List<PelraVanDayWithTimeslotsDomainModel>>
    fun getSessions(getFreeRideNotificationForHr: GetPelraVanFreeRideSuggestionsDomainBody): Single<List<PelraVanDayWithTimeslotsDomainModel>>
    fun getPersonDetail(loadUserData: SearchAttendeesDomainBody): Single<PersonsSearchResultDomainModel>
    /**
     * This is the only operation whose result is a QrCodeDomainModel.
     */
    fun sendRequest(requestPelraVanRide: SendUserGroupsQrCodeDomainBody): Single<QrCodeDomainModel>

    /** A page of the people the user may know (friends/you_may_know), after [lastId] when set. */
    fun getDalteMex(limit: Int, lastId: String?): Single<List<UserDomainModel>>

    /**
     * A page of the users to check in whose name matches the body's phrase, after its afterKey;
     * colorCode is the current event id and, for a session, sessionTypeId its agenda component.
     */
    fun search(body: com.quaderel.domain.checkin.SearchCheckInUsersDomainBody): Single<List<UserDomainModel>> =
        getUsers(
            GetUsersDomainBody(
                when (body) {
                    is com.quaderel.domain.checkin.SearchCheckInUsersDomainBody.CheckInUserEventBody ->
                        com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel.Event(body.colorCode)
                    is com.quaderel.domain.checkin.SearchCheckInUsersDomainBody.CheckInUserAgendaSessionBody ->
                        com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel.AgendaSession(
                            body.colorCode, body.sessionTypeId, body.sessionId, body.sessionTypeId
                        )
                },
                body.phrase,
                body.take ?: 40,
                body.afterKey
            )
        )

    /** Uploads the file of [body] as an attachment. */
    fun upload(body: attachment.AttachmentUploadDomainBody): Single<AttachmentDomainModel> =
        Single.defer { uploadAttachment(java.io.File(body.path!!).readBytes()) }

    /** Signs the user up (the sign-in steps' name for [getSettings]). */
    fun register(body: RegisterDomainBody): Single<RegisterDomainModel> = getSettings(body)

    /** Sends this device's messaging token to the server (the sign-in steps' name for [deleteItem]). */
    fun sendRegistrationToken(token: String): Single<Boolean> = deleteItem(token)
}
