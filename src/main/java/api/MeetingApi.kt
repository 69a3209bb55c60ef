/*
 * Describes the app's REST API as a Retrofit service interface, so nothing here runs by itself.
 * Retrofit turns each method into an HTTP request: the verb and relative path come from the
 * annotation, and ids, query values, form fields, headers and bodies come from the annotated
 * parameters. Every method but one returns an RxJava Single, which performs the request when
 * subscribed and emits one parsed body or an error. Many paths sit under events/{event_id} and
 * then a component id, so callers need both ids to reach a feature. Paged lists take a limit plus
 * an optional max_id or timestamp cursor, and a null cursor is left out of the query.
 */
package api

import io.reactivex.Single
import com.quaderel.data.rest.model.admin.body.CheckInUserRequestBody
import com.quaderel.data.rest.model.admin.body.CheckInUserTicketRequestBody
import com.quaderel.data.rest.model.admin.body.CheckOutUserRequestBody
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse
import com.quaderel.data.rest.model.agenda.AgendaSessionResponse
import com.quaderel.data.rest.model.agenda.AttendancesResponse
import com.quaderel.data.rest.model.agenda.SendDiscussionQuestionBody
import com.quaderel.data.rest.model.agenda.AlreNorPostRatingResponse
import com.quaderel.data.rest.model.agenda.AlreNorPostResponse
import com.quaderel.data.rest.model.agenda.SessionRatingResponse
import com.quaderel.data.rest.model.agenda.rating.AgendaSessionMyRatingResponse
import com.quaderel.data.rest.model.agenda.rating.AgendaSessionRatingsRequestBody
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.attendees.AttendEventResponse
import com.quaderel.data.rest.model.attendees.AttendEventsRequestBody
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
import com.quaderel.data.rest.model.jalvetec.JalveTecCategoryResponse
import com.quaderel.data.rest.model.auth.IsSuccessResponse
import com.quaderel.data.rest.model.auth.LoginResponse
import com.quaderel.data.rest.model.auth.RegisterRequestBody
import com.quaderel.data.rest.model.auth.RegisterResponse
import com.quaderel.data.rest.model.banner.BannerResponse
import com.quaderel.data.rest.model.pelravan.PelraVanAcceptMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanCreateMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanInvitationsResponse
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingResponse
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionsResponse
import com.quaderel.data.rest.model.pelravan.PelraVanRescheduleMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.MeetingSessionResponse
import com.quaderel.data.rest.model.component.RestComponent
import com.quaderel.data.rest.model.event.EventListResponse
import com.quaderel.data.rest.model.event.EventResponse
import com.quaderel.data.rest.model.event.InitResponse
import com.quaderel.data.rest.model.event.LeaveEventResponse
import com.quaderel.data.rest.model.event.LeaveEventsRequestBody
import com.quaderel.data.rest.model.event.SearchEventsResponse
import com.quaderel.data.rest.model.bravano.ExhibitorResponse
import com.quaderel.data.rest.model.gamification.GamificationSummaryResponse
import com.quaderel.data.rest.model.bralavo.BralaVoChannelResponse
import com.quaderel.data.rest.model.bralavo.BralaVoCommentResponse
import com.quaderel.data.rest.model.bralavo.BralaVoCommentsWithMetaResponse
import com.quaderel.data.rest.model.bralavo.BralaVoDeleteCommentResponse
import com.quaderel.data.rest.model.bralavo.BralaVoDeletePostResponse
import com.quaderel.data.rest.model.bralavo.BralaVoThreadLikeResponse
import com.quaderel.data.rest.model.bralavo.BralaVoThreadResponse
import com.quaderel.data.rest.model.bralavo.BralaVoThreadsWithMetaResponse
import com.quaderel.data.rest.model.friends.PendingInvitationsResponse
import com.quaderel.data.rest.model.inbox.CreateFenneLixBody
import com.quaderel.data.rest.model.inbox.InboxMessageResponse
import com.quaderel.data.rest.model.inbox.InboxMessagesResponse
import com.quaderel.data.rest.model.inbox.FenneLixResponse
import com.quaderel.data.rest.model.inbox.InboxThreadsResponse
import com.quaderel.data.rest.model.interactivemaps.InteractiveMapResponse
import com.quaderel.data.rest.model.notification.DeleteNotificationResponse
import com.quaderel.data.rest.model.notification.NotificationsResponse
import com.quaderel.data.rest.model.notification.PatchNotificationsIsReadRequestBody
import com.quaderel.data.rest.model.notification.PatchNotificationsResponse
import com.quaderel.data.rest.model.partners.PartnersCategoryResponse
import com.quaderel.data.rest.model.privario.PrivaRioLikeResponse
import com.quaderel.data.rest.model.privario.PrivaRioResponse
import com.quaderel.data.rest.model.qrcode.QrCodeResponse
import com.quaderel.data.rest.model.quiz.QuizResponse
import com.quaderel.data.rest.model.quiz.QuizResultResponse
import com.quaderel.data.rest.model.quiz.SubmitQuizRequestBody
import com.quaderel.data.rest.model.resources.ResourcesCategoryResponse
import com.quaderel.data.rest.model.socialmedia.SocialMediaChannelResponse
import com.quaderel.data.rest.model.socialmedia.SocialMediaResponse
import com.quaderel.data.rest.model.speakers.SpeakerResponse
import com.quaderel.data.rest.model.tag.ProfileTagResponse
import com.quaderel.data.rest.model.taxi.TaxiDestinationResponse
import com.quaderel.data.rest.model.taxi.TaxiOrderResponse
import com.quaderel.data.rest.model.tickets.AgendaSessionTicketReservationResponse
import com.quaderel.data.rest.model.tickets.UserTicketReservationsResponse
import com.quaderel.data.rest.model.treasurehunt.TreasureHuntTreasureResponse
import com.quaderel.data.rest.model.treasurehunt.TreasureHuntUserWithPointsResponse
import com.quaderel.data.rest.model.unavailability.UnavailabilityListRequestBody
import com.quaderel.data.rest.model.unavailability.UnavailabilityResponse
import com.quaderel.data.rest.model.user.DeleteUserResponse
import com.quaderel.data.rest.model.user.UpdateUserBody
import com.quaderel.data.rest.model.user.UserResponse
import com.quaderel.data.rest.model.user.UserSummaryResponse
import com.quaderel.data.rest.model.venues.VenuesCategoryResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import app.registration.ResendEmailConfirmationDomainBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path. Retrofit
 * rejects a base URL that does not end in a slash when the instance is built.
 */
interface MeetingApi {

    /**
     * Like every Single here, the request is not sent until subscription, and each new
     * subscription sends it again. Resubscribing or retrying repeats the GET rather than replaying
     * a cached answer.
     */
    @GET("init")
    fun initialize(): Single<List<InitResponse>>

    /**
     * Form-encoded POST, so email, password and gdpr travel as fields in the request body. A null
     * gdprAccepted drops the gdpr field entirely instead of sending an empty value, and a non-null
     * Boolean is written as true or false.
     */
    @FormUrlEncoded
    @POST("sign_in")
    fun signIn(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("gdpr") gdprAccepted: Boolean?
    ): Single<LoginResponse>

    /**
     * Same form encoding and gdpr rule as signIn, but the credential is a token rather than an
     * email and password. The reply is the same LoginResponse, so one handler can serve all three
     * sign-in calls.
     */
    @FormUrlEncoded
    @POST("sign_in_facebook")
    fun signInWithFacebook(
        @Field("token") facebookToken: String,
        @Field("gdpr") gdprAccepted: Boolean?
    ): Single<LoginResponse>

    /**
     * Identical in shape to the token sign-in above; only the path differs.
     */
    @FormUrlEncoded
    @POST("sign_in_linked_in")
    fun signInWithLinkedIn(
        @Field("token") linkedInToken: String,
        @Field("gdpr") gdprAccepted: Boolean?
    ): Single<LoginResponse>

    /**
     * DELETE with no body. A non-2xx status arrives as an error on the Single, not as an
     * IsSuccessResponse, so the caller never sees a failure body here.
     */
    @DELETE("sign_out")
    fun signOut(): Single<IsSuccessResponse>

    /**
     * Unlike sign_in, this is not form-encoded: the whole RegisterRequestBody is serialized by
     * whatever converter the Retrofit instance was built with.
     */
    @POST("sign_up")
    fun signUp(
        @Body requestBody: RegisterRequestBody
    ): Single<RegisterResponse>

    @GET("current_user")
    fun getCurrentUser(): Single<UserResponse>

    /**
     * Retrofit percent-encodes the path value, so characters in the token cannot add extra path
     * segments.
     */
    @GET("user/{user_identity_token}")
    fun getUser(
        @Path("user_identity_token") userId: String
    ): Single<UserResponse>

    /**
     * Same current_user path as getCurrentUser, but a PUT with a serialized body. It replies with
     * a UserResponse, so the result can replace a cached copy without a second GET.
     */
    @PUT("current_user")
    fun updateCurrentUser(
        @Body user: UpdateUserBody
    ): Single<UserResponse>

    @PUT("user/change_password")
    fun changePassword(
        @Query("current_password") currentPassword: String,
        @Query("password") newPassword: String,
        @Query("password_confirmation") newPasswordConfirmation: String
    ): Single<IsSuccessResponse>

    /**
     * No user id is sent in the path, query or body; the path alone names the target.
     */
    @DELETE("user")
    fun deleteUser(): Single<DeleteUserResponse>

    /**
     * Typed Single<Response<Unit>>, so a non-2xx status does not fail the Single. The caller must
     * check isSuccessful or the code itself, while network failures still arrive as errors. The
     * body is not turned into a model.
     */
    @POST("user/resend_confirm")
    fun resendEmailConfirmation(
        @Body resendEmailConfirmationDomainBody: ResendEmailConfirmationDomainBody
    ): Single<Response<Unit>>

    /**
     * POST with the email as a query parameter and no request body.
     */
    @POST("user/recovery_account/generate_new_password")
    fun requestPasswordReset(
        @Query("email") email: String
    ): Single<IsSuccessResponse>

    /**
     * Form-encoded with one required field, so a null token cannot be passed to clear it.
     */
    @FormUrlEncoded
    @POST("user/add_firebase_token")
    fun registerFirebaseToken(
        @Field("firebase_token") registrationToken: String
    ): Single<IsSuccessResponse>

    @GET("my_events")
    fun getMyEvents(): Single<List<EventResponse>>

    /**
     * Many endpoints below take both an event id and a component id; this call lists the
     * components of one event.
     */
    @GET("events/{event_id}/components")
    fun getEventComponents(
        @Path("event_id") eventId: Int
    ): Single<List<RestComponent>>

    /**
     * Paged by max_id. A null nextPageEventId leaves max_id out of the query, while type_id is
     * always sent.
     */
    @GET("events")
    fun getEvents(
        @Query("type_id") typeId: Int,
        @Query("max_id") nextPageEventId: Int?
    ): Single<EventListResponse>

    /**
     * Same events path as getEvents, told apart only by the query: lon and lat replace type_id.
     * The signature takes lon before lat, so swapped Double arguments compile without complaint.
     */
    @GET("events")
    fun getNearbyEvents(
        @Query("lon") lon: Double,
        @Query("lat") lat: Double,
        @Query("max_id") nextPageEventId: Int?
    ): Single<EventListResponse>

    /**
     * Sends no max_id; the overload below adds it. A null typeId is dropped from the query, and
     * Retrofit percent-encodes the phrase, so the caller does not escape spaces or symbols.
     */
    @GET("events/text")
    fun searchEvents(
        @Query("text") phrase: String,
        @Query("type_id") typeId: Int?
    ): Single<SearchEventsResponse>

    /** searchEvents from a page cursor: a non-null max_id asks for the events below that id. */
    @GET("events/text")
    fun searchEvents(
        @Query("text") phrase: String,
        @Query("type_id") typeId: Int?,
        @Query("max_id") nextPageEventId: Int?
    ): Single<SearchEventsResponse>

    @GET("events/{event_id}")
    fun getEvent(
        @Path("event_id") eventId: Int
    ): Single<EventResponse>

    /**
     * The common events/{event_id}/components/{component_id} shape. Both Int ids go into the path,
     * and the reply is a list.
     */
    @GET("events/{event_id}/components/{component_id}/interactive_maps")
    fun getInteractiveMaps(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<InteractiveMapResponse>>

    @GET("events/{event_id}/components/{component_id}/venues")
    fun getVenues(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<VenuesCategoryResponse>>

    /**
     * Same response type as getAgendaSessionDetails, but reached through the event and component
     * ids and the singular agenda_session segment. The other call uses a top-level agenda_sessions
     * path with only the session id.
     */
    @GET("events/{event_id}/components/{agenda_component_id}/agenda_session/{agenda_session_id}")
    fun getAgendaSession(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("agenda_session_id") sessionId: Int
    ): Single<AgendaSessionResponse>

    @GET("agenda_sessions/{agenda_session_id}")
    fun getAgendaSessionDetails(
        @Path("agenda_session_id") sessionId: Int
    ): Single<AgendaSessionResponse>

    /**
     * Plural agenda_sessions here; the singular form above fetches one session by id.
     */
    @GET("events/{event_id}/components/{agenda_component_id}/agenda_sessions")
    fun getAgendaSessions(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int
    ): Single<List<AgendaSessionResponse>>

    /**
     * Returns one AgendaSessionResponse, not a list, from a fixed current segment under the plural
     * sessions path.
     */
    @GET("events/{event_id}/components/{agenda_component_id}/agenda_sessions/current")
    fun getCurrentAgendaSession(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int
    ): Single<AgendaSessionResponse>

    /**
     * The edited text goes in the query string of a PATCH, not in a body, so it is percent-encoded
     * into the URL.
     */
    @PATCH("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/{thread_id}/comment/{comment_id}")
    fun updateBralaVoComment(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int,
        @Path("comment_id") commentId: Int,
        @Query("message") message: String
    ): Single<BralaVoCommentResponse>

    /**
     * Comment paths go through plural threads/{thread_id}, while the single-thread, like, delete
     * and create-thread paths use singular thread. Writing one form for the other points at a
     * different route.
     */
    @POST("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/{thread_id}/comment")
    fun createBralaVoComment(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int,
        @Query("message") message: String
    ): Single<BralaVoCommentResponse>

    /**
     * Lists the channels for one component; the channel_id segment in the feed_wall paths of the
     * calls around this one takes an id of the same Int type.
     */
    @GET("events/{event_id}/components/{bralavo_component_id}/feed_wall")
    fun getBralaVoChannels(
        @Path("event_id") eventId: Int,
        @Path("bralavo_component_id") bralaVoComponentId: Int
    ): Single<List<BralaVoChannelResponse>>

    /**
     * Singular thread segment, unlike the paged list call below, which uses threads.
     */
    @GET("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread/{thread_id}")
    fun getBralaVoThread(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int
    ): Single<BralaVoThreadResponse>

    /**
     * Paged by creation time. A null createdAtTimestamp drops the timestamp parameter, while limit
     * is always sent. The cursor is a Long, so callers must keep the unit the server uses.
     */
    @GET("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads")
    fun getBralaVoThreads(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Query("timestamp") createdAtTimestamp: Long?,
        @Query("limit") pageSize: Int
    ): Single<BralaVoThreadsWithMetaResponse>

    /**
     * Same shape as getBralaVoThreads, but the cursor is an update time and the path ends in
     * /update. Mixing the two timestamps between these calls would page on the wrong field.
     */
    @GET("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/update")
    fun getUpdatedBralaVoThreads(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Query("timestamp") updatedAtTimestamp: Long?,
        @Query("limit") pageSize: Int
    ): Single<BralaVoThreadsWithMetaResponse>

    /**
     * Same paging rule as getBralaVoThreads, one level deeper under threads/{thread_id}/comments.
     */
    @GET("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/{thread_id}/comments")
    fun getBralaVoComments(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int,
        @Query("timestamp") createdAtTimestamp: Long?,
        @Query("limit") pageSize: Int
    ): Single<BralaVoCommentsWithMetaResponse>

    /**
     * Update-time counterpart of getBralaVoComments, as getUpdatedBralaVoThreads is for threads.
     */
    @GET("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/{thread_id}/comments/update")
    fun getUpdatedBralaVoComments(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int,
        @Query("timestamp") updatedAtTimestamp: Long?,
        @Query("limit") pageSize: Int
    ): Single<BralaVoCommentsWithMetaResponse>

    /**
     * Like and unlike are separate POSTs to sibling .../like and .../unlike paths. Neither sends a
     * body, and both return a BralaVoThreadLikeResponse.
     */
    @POST("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread/{thread_id}/like")
    fun likeBralaVoThread(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int
    ): Single<BralaVoThreadLikeResponse>

    @POST("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread/{thread_id}/unlike")
    fun unlikeBralaVoThread(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int
    ): Single<BralaVoThreadLikeResponse>

    /**
     * Removes a thread through the singular thread path, using the same four ids as
     * getBralaVoThread.
     */
    @DELETE("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread/{thread_id}")
    fun deleteBralaVoPost(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int
    ): Single<BralaVoDeletePostResponse>

    /**
     * Both imageId and message are nullable query parameters, and a null one is left out of the
     * URL. The image file itself is not sent here; only its Int id goes in the query.
     */
    @POST("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread")
    fun createBralaVoThread(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Query("image") imageId: Int?,
        @Query("message") message: String?
    ): Single<BralaVoThreadResponse>

    /**
     * Same optional image and message rule as createBralaVoThread. A null value is left out of
     * the query, not sent as empty.
     */
    @PATCH("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread/{thread_id}")
    fun updateBralaVoThread(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int,
        @Query("image") imageId: Int?,
        @Query("message") message: String?
    ): Single<BralaVoThreadResponse>

    /**
     * Same path as updateBralaVoComment; only the DELETE verb separates removal from editing.
     */
    @DELETE("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/{thread_id}/comment/{comment_id}")
    fun deleteBralaVoComment(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int,
        @Path("comment_id") commentId: Int
    ): Single<BralaVoDeleteCommentResponse>

    /**
     * max_id is a String here, unlike the Int cursors on events and inbox threads. limit is
     * required, and a null lastAttendeeId drops max_id.
     */
    @GET("events/{event_id}/components/{component_id}/users_with_access")
    fun getUsersWithAccess(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("limit") limit: Int,
        @Query("max_id") lastAttendeeId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * Unlike getUsersWithAccess, limit is nullable here, so the search can go out with no page
     * size at all.
     */
    @GET("events/{event_id}/components/{component_id}/users_with_access/search")
    fun searchUsersWithAccess(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("search") searchQuery: String,
        @Query("limit") limit: Int?,
        @Query("max_id") lastId: String?
    ): Single<PaginatedUsersResponse>


    /**
     * The path segment is audio_visuals, which differs from the method and response names, so
     * trace this endpoint by its path.
     */
    @GET("events/{event_id}/components/{component_id}/audio_visuals")
    fun getJalveTec(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<JalveTecCategoryResponse>>

    @GET("events/{event_id}/components/{component_id}/www_resources")
    fun getWwwResources(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<ResourcesCategoryResponse>>

    /**
     * Takes no query; the list covers the whole component.
     */
    @GET("events/{event_id}/components/{component_id}/taxis/destinations")
    fun getTaxiDestinations(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<TaxiDestinationResponse>>

    /**
     * A PATCH with no body: the order id in the path is all the server receives, and one
     * TaxiOrderResponse comes back.
     */
    @PATCH("events/{event_id}/components/{component_id}/taxis/order/{order_id}/cancel")
    fun cancelTaxiOrder(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("order_id") orderId: Int
    ): Single<TaxiOrderResponse>

    @GET("events/{event_id}/components/{component_id}/taxis/user")
    fun getUserTaxiOrders(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<TaxiOrderResponse>>

    /**
     * The discussion routes use the singular agenda_session segment, while the rating, ticket and
     * plural list routes use agenda_sessions. Copying a prefix from one group to the other changes
     * the route.
     */
    @GET("events/{event_id}/components/{agenda_component_id}/agenda_session/{session_id}/discussion/questions")
    fun getAgendaAlreNorQuestions(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") sessionId: Int
    ): Single<List<AlreNorPostResponse>>

    /**
     * The question travels as a serialized body, unlike the feed_wall comment calls, which put
     * their text in the query.
     */
    @POST("events/{event_id}/components/{agenda_component_id}/agenda_session/{session_id}/discussion/question")
    fun sendAlreNorQuestion(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") sessionId: Int,
        @Body body: SendDiscussionQuestionBody
    ): Single<AlreNorPostResponse>

    /**
     * The post id comes right after discussion/, without the question/ segment that
     * deleteAlreNorQuestion has. Like and unlike share this shape and return the same rating type.
     */
    @POST("events/{event_id}/components/{agenda_component_id}/agenda_session/{session_id}/discussion/{session_discussion_post_id}/rating/like")
    fun likeAlreNorPost(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") sessionId: Int,
        @Path("session_discussion_post_id") alreNorPostId: Int
    ): Single<AlreNorPostRatingResponse>

    @POST("events/{event_id}/components/{agenda_component_id}/agenda_session/{session_id}/discussion/{session_discussion_post_id}/rating/unlike")
    fun unlikeAlreNorPost(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") sessionId: Int,
        @Path("session_discussion_post_id") alreNorPostId: Int
    ): Single<AlreNorPostRatingResponse>

    /**
     * The path ends in /delete on top of the DELETE verb. A raw Response is returned, so a failure
     * status comes back as a value to check rather than an error.
     */
    @DELETE("events/{event_id}/components/{agenda_component_id}/agenda_session/{session_id}/discussion/question/{session_discussion_post_id}/delete")
    fun deleteAlreNorQuestion(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") agendaSessionId: Int,
        @Path("session_discussion_post_id") agendaSessionQuestionId: Int
    ): Single<Response<Unit>>

    @GET("events/{event_id}/components/{component_id}/partner/categories")
    fun getPartnerCategories(
        @Path("event_id") eventId: Int,
        @Path("component_id") partnersComponentId: Int
    ): Single<List<PartnersCategoryResponse>>

    /**
     * Creation goes through a serialized body and returns the same FenneLixResponse type that
     * getFenneLix and checkInboxThreads use.
     */
    @POST("inbox/create")
    fun createFenneLix(
        @Body createFenneLixBody: CreateFenneLixBody
    ): Single<FenneLixResponse>

    /**
     * Both message and tempId go in the query of a POST, and both are required. The caller chooses
     * tempId, and it is sent exactly as given.
     */
    @POST("inbox/threads/{thread_id}/response")
    fun sendInboxMessage(
        @Path("thread_id") threadId: Int,
        @Query("message") message: String,
        @Query("temp_id") tempId: String
    ): Single<InboxMessageResponse>

    /**
     * The only method returning a plain Retrofit Call instead of a Single. Callers must execute or
     * enqueue it, and a Call runs once, so a retry needs clone(). The list expands to a repeated
     * users[]= parameter, and encoded = true stops Retrofit from percent-encoding the ids, so they
     * must already be valid in a URL.
     */
    @GET("inbox/check_threads")
    fun checkInboxThreads(
        @Query(value = "users[]", encoded = true) usersIds: List<String>
    ): Call<FenneLixResponse>

    /**
     * Int thread ids are the cursor here. getArchivedInboxThreads has the same shape on its own
     * path, so paging state must not be shared between the two lists.
     */
    @GET("inbox/my_threads")
    fun getInboxThreads(
        @Query("limit") limit: Int,
        @Query("max_id") lastThreadId: Int?
    ): Single<InboxThreadsResponse>

    @GET("inbox/my_archived_threads")
    fun getArchivedInboxThreads(
        @Query("limit") limit: Int,
        @Query("max_id") lastThreadId: Int?
    ): Single<InboxThreadsResponse>

    /**
     * Looks up one thread by the same thread_id that the mark-read, messages and archive calls
     * use.
     */
    @GET("inbox/threads/{thread_id}")
    fun getFenneLix(
        @Path("thread_id") threadId: Int
    ): Single<FenneLixResponse>

    /**
     * POST with no body; the reply is a raw Response whose status the caller checks.
     */
    @POST("inbox/threads/{thread_id}/mark_as_read")
    fun markFenneLixRead(
        @Path("thread_id") threadId: Int
    ): Single<Response<Unit>>

    /**
     * Paged by timestamp, not by id. Both limit and timestamp are nullable, and a null one is left
     * out of the query.
     */
    @GET("inbox/threads/{thread_id}/messages")
    fun getFenneLixMessages(
        @Path("thread_id") threadId: Int,
        @Query("limit") limit: Int?,
        @Query("timestamp") timestamp: Long?
    ): Single<InboxMessagesResponse>

    /**
     * Archive and unarchive are bodyless PATCHes on sibling paths that return raw responses, so
     * the outcome is read from the status code.
     */
    @PATCH("inbox/threads/{thread_id}/archive")
    fun archiveFenneLix(
        @Path("thread_id") threadId: Int
    ): Single<Response<Unit>>

    @PATCH("inbox/threads/{thread_id}/unarchive")
    fun unarchiveFenneLix(
        @Path("thread_id") threadId: Int
    ): Single<Response<Unit>>

    /**
     * limit is required, and lastFriendId is a String cursor; a null value drops max_id.
     */
    @GET("friends")
    fun getFriends(
        @Query("limit") limit: Int,
        @Query("max_id") lastFriendId: String?
    ): Single<PaginatedUsersResponse>

    @GET("friends/search")
    fun searchFriends(
        @Query("search") searchQuery: String,
        @Query("limit") limit: Int?,
        @Query("max_id") lastFriendId: String?
    ): Single<PaginatedUsersResponse>

    @GET("friends/you_may_know")
    fun getFriendSuggestions(
        @Query("limit") limit: Int,
        @Query("max_id") lastId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * Takes a timestamp and no limit, unlike getFriends. With a null timestamp the request carries
     * no query at all.
     */
    @GET("friends/update")
    fun getFriendsUpdated(
        @Query("timestamp") lastUpdateTimestamp: Long?
    ): Single<PaginatedUsersResponse>

    @GET("friends/pending")
    fun getPendingFriends(): Single<PendingInvitationsResponse>

    /**
     * Form-encoded with the user token as a field, while accept, decline and remove put the same
     * token in the path.
     */
    @FormUrlEncoded
    @POST("friends")
    fun sendFriendInvitation(
        @Field("user_identity_token") userUUID: String
    ): Single<PendingInvitationsResponse>

    /**
     * Accept and decline are PATCHes that return the pending invitations type, so the pending list
     * can be refreshed from the reply.
     */
    @PATCH("friends/accept/{user_identity_token}")
    fun acceptFriendInvitation(
        @Path("user_identity_token") userUUID: String
    ): Single<PendingInvitationsResponse>

    @PATCH("friends/decline/{user_identity_token}")
    fun declineFriendInvitation(
        @Path("user_identity_token") userUUID: String
    ): Single<PendingInvitationsResponse>

    /**
     * A PATCH, not a DELETE, on friends/remove. Unlike the other friend changes, it returns a list
     * of user summaries.
     */
    @PATCH("friends/remove/{user_identity_token}")
    fun removeFriend(
        @Path("user_identity_token") userUUID: String
    ): Single<List<UserSummaryResponse>>

    @GET("events/{event_id}/components/{component_id}/banners")
    fun getBanners(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<BannerResponse>>

    /**
     * Keyed by the event only; no component id is involved.
     */
    @GET("events/{event_id}/days")
    fun getEventDays(
        @Path("event_id") eventId: Int
    ): Single<List<AgendaSessionDayResponse>>

    /**
     * Returns Response<Any>, so a non-2xx status does not fail the Single. The body is typed Any,
     * so no model shape is fixed for it here.
     */
    @POST("events/{event_id}/components/{agenda_component_id}/agenda_sessions/{agenda_session_id}/rating")
    fun postAgendaSessionRatings(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Body responses: AgendaSessionRatingsRequestBody
    ): Single<Response<Any>>

    /**
     * Shares the agenda_sessions/{agenda_session_id} prefix with the rating POST above but ends in
     * /my.
     */
    @GET("events/{event_id}/components/{agenda_component_id}/agenda_sessions/{agenda_session_id}/my")
    fun getMyAgendaSessionRatings(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("agenda_session_id") agendaSessionId: Int
    ): Single<List<AgendaSessionMyRatingResponse>>

    @GET("events/{event_id}/components/{component_id}/treasure_hunt/leaderboard")
    fun getTreasureHuntLeaderboard(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<TreasureHuntUserWithPointsResponse>>

    @GET("events/{event_id}/components/{component_id}/gamification")
    fun getGamificationSummary(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<GamificationSummaryResponse>

    @GET("events/{event_id}/components/{component_id}/treasure_hunt/my_points")
    fun getTreasureHuntPoints(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<TreasureHuntTreasureResponse>>

    /**
     * Despite the get prefix this is a POST, and its path has no component id, only the event id
     * and the qr_uuid string, which is percent-encoded into the path.
     */
    @POST("events/{event_id}/treasure_hunt/{qr_uuid}")
    fun getTreasureHuntTreasure(
        @Path("event_id") eventId: Int,
        @Path("qr_uuid") qrUuid: String
    ): Single<TreasureHuntTreasureResponse>

    @GET("events/{event_id}/components/{component_id}/survey_quizzes")
    fun getSurveyQuizzes(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<QuizResponse>>

    /**
     * Shares its path with submitSurveyQuizResponses; the GET reads and the POST writes, and both
     * return a list of QuizResultResponse.
     */
    @GET("events/{event_id}/components/{component_id}/survey_quiz/{survey_quiz_id}/responses")
    fun getSurveyQuizResults(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("survey_quiz_id") quizId: Int
    ): Single<List<QuizResultResponse>>

    /**
     * The submit returns the same result list as the GET above, so no second request is needed to
     * show results.
     */
    @POST("events/{event_id}/components/{component_id}/survey_quiz/{survey_quiz_id}/responses")
    fun submitSurveyQuizResponses(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("survey_quiz_id") quizId: Int,
        @Body submitQuizRequestBody: SubmitQuizRequestBody
    ): Single<List<QuizResultResponse>>

    /**
     * Lives under attendance/ rather than components/, so only the event id is needed.
     */
    @GET("events/{event_id}/attendance/my_sessions")
    fun getMyAgendaSessions(
        @Path("event_id") eventId: Int
    ): Single<List<AgendaSessionResponse>>

    /**
     * limit is required, and max_id is a nullable String cursor, as on the other admin user lists.
     */
    @GET("events/{event_id}/components/{component_id}/agenda_sessions/{agenda_session_id}/users/admin")
    fun getAgendaSessionAdminUsers(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Query("limit") limit: Int,
        @Query("max_id") maxId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * The two admin searches take a required limit, while the other user searches here take a
     * nullable one.
     */
    @GET("events/{event_id}/components/{component_id}/agenda_sessions/{agenda_session_id}/users/admin/search")
    fun searchAgendaSessionAdminUsers(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Query("search") searchQuery: String,
        @Query("limit") limit: Int,
        @Query("max_id") maxId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * Same path as postAgendaSessionRatings. The GET returns a SessionRatingResponse, while the
     * POST submits a body and returns a raw response.
     */
    @GET("events/{event_id}/components/{agenda_component_id}/agenda_sessions/{agenda_session_id}/rating")
    fun getAgendaSessionRating(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("agenda_session_id") agenda_session_id: Int
    ): Single<SessionRatingResponse>

    /**
     * Paged like the other user lists: limit is required, and a null lastAttendeeId drops max_id.
     */
    @GET("events/{event_id}/users")
    fun getEventAttendees(
        @Path("event_id") eventId: Int,
        @Query("limit") limit: Int,
        @Query("max_id") lastAttendeeId: String?
    ): Single<PaginatedUsersResponse>

    @GET("events/{event_id}/users/search")
    fun searchEventAttendees(
        @Path("event_id") eventId: Int,
        @Query("search") searchQuery: String,
        @Query("limit") limit: Int?,
        @Query("max_id") lastId: String?
    ): Single<PaginatedUsersResponse>

    @GET("events/{event_id}/users/admin")
    fun getEventAdminUsers(
        @Path("event_id") eventId: Int,
        @Query("limit") limit: Int,
        @Query("max_id") maxId: String?
    ): Single<PaginatedUsersResponse>

    @GET("events/{event_id}/users/admin/search")
    fun searchAdminEventUsers(
        @Path("event_id") eventId: Int,
        @Query("search") searchQuery: String,
        @Query("limit") limit: Int,
        @Query("max_id") maxId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * The literal users_similar_components segment sits where other paths put a component id, and
     * the user token goes in the query.
     */
    @GET("events/{event_id}/components/users_similar_components")
    fun getUsersSimilarComponents(
        @Path("event_id") eventId: Int,
        @Query("user_identity_token") userUuid: String
    ): Single<List<RestComponent>>

    @GET("events/{event_id}/components/{speakers_component_id}/speakers")
    fun getSpeakers(
        @Path("event_id") eventId: Int,
        @Path("speakers_component_id") speakersComponentId: Int
    ): Single<List<SpeakerResponse>>

    /**
     * Singular speaker segment with the speaker id, under the same component id as the list call.
     */
    @GET("events/{event_id}/components/{speakers_component_id}/speaker/{speaker_id}")
    fun getSpeaker(
        @Path("event_id") eventId: Int,
        @Path("speakers_component_id") speakersComponentId: Int,
        @Path("speaker_id") speakerId: Int
    ): Single<SpeakerResponse>

    @GET("events/{event_id}/components/{component_id}/bravano")
    fun getBravano(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<ExhibitorResponse>>

    /**
     * Unlike the list call, the path has no component id, only the event and exhibitor ids.
     */
    @GET("events/{event_id}/bravano/{exhibitor_id}")
    fun getExhibitor(
        @Path("event_id") eventId: Int,
        @Path("exhibitor_id") exhibitorId: Int
    ): Single<ExhibitorResponse>

    /**
     * The check-in and check-out calls put the user uuid in the path and also send a request body.
     * Each returns a UserSummaryResponse.
     */
    @POST("events/{event_id}/checkout/user/{user_uuid}")
    fun checkOutUserFromEvent(
        @Path("event_id") eventId: Int,
        @Path("user_uuid") userUuid: String,
        @Body userHash: CheckOutUserRequestBody
    ): Single<UserSummaryResponse>

    @POST("events/{event_id}/checkout/agenda_session/{agenda_session_id}/{user_uuid}")
    fun checkOutUserFromAgendaSession(
        @Path("event_id") eventId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Path("user_uuid") userUuid: String,
        @Body userHash: CheckOutUserRequestBody
    ): Single<UserSummaryResponse>

    @POST("events/{event_id}/checkin/user/{user_uuid}")
    fun checkInUserFromEvent(
        @Path("event_id") eventId: Int,
        @Path("user_uuid") userUuid: String,
        @Body userHash: CheckInUserRequestBody
    ): Single<UserSummaryResponse>

    /**
     * Carries both a session id and a user uuid after checkin/agenda_session.
     */
    @POST("events/{event_id}/checkin/agenda_session/{agenda_session_id}/{user_uuid}")
    fun checkInUserToAgendaSessionByUuid(
        @Path("event_id") eventId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Path("user_uuid") userUuid: String,
        @Body userHash: CheckInUserRequestBody
    ): Single<UserSummaryResponse>

    /**
     * Same checkin/agenda_session prefix as the by-uuid call, but only one Int follows it, named
     * reservation_id. Passing a session id here still compiles and reaches this route.
     */
    @POST("events/{event_id}/checkin/agenda_session/{reservation_id}")
    fun checkInUserToAgendaSession(
        @Path("event_id") eventId: Int,
        @Path("reservation_id") reservationId: Int,
        @Body ticketReservationUuid: CheckInUserTicketRequestBody
    ): Single<UserSummaryResponse>

    /**
     * Same body type as checkInUserToAgendaSession, but under checkin/reservation.
     */
    @POST("events/{event_id}/checkin/reservation/{reservation_id}")
    fun checkInUserTicket(
        @Path("event_id") eventId: Int,
        @Path("reservation_id") reservationId: Int,
        @Body ticketReservationUuid: CheckInUserTicketRequestBody
    ): Single<UserSummaryResponse>

    @Multipart
    @POST("attachments")
    fun uploadAttachment(
        @Part filePart: MultipartBody.Part
    ): Single<AttachmentResponse>

    @DELETE("attachments/{attachment_id}")
    fun deleteAttachment(
        @Path("attachment_id") attachmentId: Int
    ): Single<IsSuccessResponse>

    @GET("events/{event_id}/components/{component_id}/news_social_media")
    fun getSocialMediaChannels(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<SocialMediaChannelResponse>>

    /**
     * Paged by a required limit and a nullable timestamp. The channel list above and this item
     * list are separate calls.
     */
    @GET("events/{event_id}/components/{component_id}/news_social_media/get_list")
    fun getSocialMedia(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("limit") limit: Int,
        @Query("timestamp") timestamp: Long?
    ): Single<SocialMediaResponse>

    /**
     * Joins several events in one request whose ids are in the body, and replies with a list of
     * AttendEventResponse.
     */
    @POST("events/join")
    fun joinEvents(
        @Body eventIds: AttendEventsRequestBody
    ): Single<List<AttendEventResponse>>

    /**
     * No body; the event id in the path is the whole request, and the status is read from the raw
     * Response.
     */
    @POST("events/{event_id}/user/request_join_to_event")
    fun requestJoinEvent(
        @Path("event_id") eventId: Int
    ): Single<Response<Unit>>

    /**
     * The code travels in a custom AccessCode request header, not in the URL or body. The raw
     * Response lets the caller read a rejection status without an error being thrown.
     */
    @POST("events/{event_id}/check_access_code")
    fun checkEventAccessCode(
        @Path("event_id") eventId: Int,
        @Header("AccessCode") accessCode: String
    ): Single<Response<Unit>>

    @HTTP(method = "DELETE", path = "events/leave", hasBody = true)
    fun leaveEvents(
        @Body leaveEventsRequestBody: LeaveEventsRequestBody
    ): Single<List<LeaveEventResponse>>

    @GET("events/{event_id}/tags/tag_users")
    fun getProfileTagUsers(
        @Path("event_id") eventId: Int
    ): Single<List<ProfileTagResponse>>

    /**
     * Needs no event id; tags are read for the current user.
     */
    @GET("current_user/available_tags")
    fun getAvailableProfileTags(): Single<List<ProfileTagResponse>>

    @GET("events/{event_id}/attendance/agenda_sessions/{agenda_session_id}")
    fun getAgendaSessionAttendees(
        @Path("event_id") eventId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Query("limit") limit: Int,
        @Query("max_id") lastAttendeeId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * The attendee search keeps the session id in the path. limit and max_id are both optional and
     * dropped from the query when null.
     */
    @GET("events/{event_id}/attendance/agenda_sessions/{agenda_session_id}/search")
    fun searchAgendaSessionAttendees(
        @Path("event_id") eventId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Query("search") searchQuery: String,
        @Query("limit") limit: Int?,
        @Query("max_id") lastId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * The request body is typed AttendancesResponse and is serialized as is; the reply is a list
     * of sessions.
     */
    @POST("events/{event_id}/attendance/agenda_sessions")
    fun postAgendaSessionAttendances(
        @Path("event_id") eventId: Int,
        @Body attendances: AttendancesResponse
    ): Single<List<AgendaSessionResponse>>

    /**
     * Same joined_video leaf as the event-scoped call below, but at the root, with no event or
     * component.
     */
    @POST("joined_video")
    fun joinVideoCallWithUser(
        @Query("user_identity_token") toUserUuid: String
    ): Single<Response<Unit>>

    @POST("events/{event_id}/components/{component_id}/business_matching/joined_video")
    fun joinPelraVanVideo(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("user_identity_token") toUserUuid: String
    ): Single<Response<Unit>>

    /**
     * to_user takes the other user's id as a String. This call and getPelraVanFreePlaces return
     * the same suggestions type.
     */
    @GET("events/{event_id}/components/{component_id}/business_matching/suggested_availability")
    fun getPelraVanSuggestedAvailability(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("to_user") toUserId: String
    ): Single<PelraVanMeetingSuggestionsResponse>

    /**
     * timeStart and timeEnd are plain Strings sent as given. Nothing here formats dates, so
     * callers must pass them in the form the server reads.
     */
    @GET("events/{event_id}/components/{component_id}/business_matching/free_places")
    fun getPelraVanFreePlaces(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("to_user") toUserId: String,
        @Query("time_start") timeStart: String,
        @Query("time_end") timeEnd: String
    ): Single<PelraVanMeetingSuggestionsResponse>

    /**
     * Creation sends a serialized body; reschedule, accept and decline then address the meeting by
     * the Int meeting_id in the path.
     */
    @POST("events/{event_id}/components/{component_id}/business_matching/meeting")
    fun createPelraVanMeeting(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Body createMeetingRequestBody: PelraVanCreateMeetingRequestBody
    ): Single<PelraVanMeetingResponse>

    @POST("events/{event_id}/components/{component_id}/business_matching/meeting/{meeting_id}/reschedule")
    fun reschedulePelraVanMeeting(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("meeting_id") meetingId: Int,
        @Body rescheduleMeetingRequestBody: PelraVanRescheduleMeetingRequestBody
    ): Single<PelraVanMeetingResponse>

    @POST("events/{event_id}/components/{component_id}/business_matching/meeting/{meeting_id}/accept")
    fun acceptPelraVanMeeting(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("meeting_id") meetingId: Int,
        @Body acceptMeetingRequestBody: PelraVanAcceptMeetingRequestBody
    ): Single<PelraVanMeetingResponse>

    /**
     * Unlike accept and reschedule, decline sends no body.
     */
    @POST("events/{event_id}/components/{component_id}/business_matching/meeting/{meeting_id}/decline")
    fun declinePelraVanMeeting(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("meeting_id") meetingId: Int
    ): Single<PelraVanMeetingResponse>

    /**
     * Deletion returns a raw Response, so the status code, not a meeting body, shows the result.
     */
    @DELETE("events/{event_id}/components/{component_id}/business_matching/meeting/{meeting_id}")
    fun deletePelraVanMeeting(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("meeting_id") meetingId: Int
    ): Single<Response<Unit>>

    /**
     * The list lives at the business_matching root, so the sibling paths above are all children of
     * this one.
     */
    @GET("events/{event_id}/components/{component_id}/business_matching")
    fun getPelraVanMeetings(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<MeetingSessionResponse>>

    @GET("events/{event_id}/components/{component_id}/business_matching/invitations")
    fun getPelraVanInvitations(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<PelraVanInvitationsResponse>

    /**
     * Sends only an attachment id in the image query parameter; the photo file itself is not part
     * of this request.
     */
    @POST("events/{event_id}/components/{component_id}/photo_booth")
    fun uploadPrivaRioPhoto(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("image") attachmentId: Int
    ): Single<PrivaRioResponse>

    @DELETE("events/{event_id}/components/{component_id}/photo_booth/{photo_id}")
    fun deletePrivaRioPhoto(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("photo_id") photoId: Int
    ): Single<Response<Unit>>

    @GET("events/{event_id}/components/{component_id}/photo_booth")
    fun getPrivaRio(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<PrivaRioResponse>>

    /**
     * Like and unlike are bodyless POSTs on sibling paths that return the same
     * PrivaRioLikeResponse.
     */
    @POST("events/{event_id}/components/{component_id}/photo_booth/{photo_id}/like")
    fun likePrivaRio(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("photo_id") photoId: Int
    ): Single<PrivaRioLikeResponse>

    @POST("events/{event_id}/components/{component_id}/photo_booth/{photo_id}/unlike")
    fun unlikePrivaRio(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("photo_id") photoId: Int
    ): Single<PrivaRioLikeResponse>

    /**
     * No body is sent; a raw Response carries the result.
     */
    @POST("events/{event_id}/components/{component_id}/photo_booth/{photo_id}/report_photo")
    fun reportPrivaRio(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("photo_id") photoId: Int
    ): Single<Response<Unit>>

    /**
     * limit is required here, while getUpdatedNotifications on notifications/update makes it
     * optional. A null timestamp drops the parameter in both.
     */
    @GET("notifications")
    fun getNotifications(
        @Query("limit") limit: Int,
        @Query("timestamp") lastNotificationTimestamp: Long?
    ): Single<NotificationsResponse>

    @GET("notifications/update")
    fun getUpdatedNotifications(
        @Query("limit") limit: Int?,
        @Query("timestamp") firstNotificationTimestamp: Long?
    ): Single<NotificationsResponse>

    /**
     * The event id is a query parameter here, not a path segment, and the return type is written
     * fully qualified.
     */
    @GET("notifications/unread_count")
    fun getUnreadNotificationsCount(
        @Query("event_id") eventId: Int
    ): Single<com.quaderel.data.rest.model.notification.UnreadNotificationsCountResponse>

    @DELETE("notifications/{notification_id}")
    fun deleteNotification(
        @Path("notification_id") notificationId: Int
    ): Single<DeleteNotificationResponse>

    /**
     * A PATCH on the collection path with the ids in the body, so many notifications change in one
     * request.
     */
    @PATCH("notifications")
    fun markNotificationsRead(
        @Body notificationIds: PatchNotificationsIsReadRequestBody
    ): Single<PatchNotificationsResponse>

    @GET("events/{event_id}/users/unavailability")
    fun getEventUnavailability(
        @Path("event_id") eventId: Int
    ): Single<List<UnavailabilityResponse>>

    /**
     * Same path as getEventUnavailability; the POST sends a list body and returns the same list
     * type.
     */
    @POST("events/{event_id}/users/unavailability")
    fun submitUnavailability(
        @Path("event_id") eventId: Int,
        @Body unavailability: UnavailabilityListRequestBody
    ): Single<List<UnavailabilityResponse>>

    /**
     * A GET, so nothing beyond the ids is sent; the uuid string is percent-encoded into the path.
     */
    @GET("events/{event_id}/components/{component_id}/qr_code/scan/{qr_code_uuid}")
    fun scanQrCode(
            @Path("event_id") eventId: Int,
            @Path("component_id") componentId: Int,
            @Path("qr_code_uuid") qrCodeUuid: String
    ): Single<QrCodeResponse>

    /**
     * Buy is a POST and return is a DELETE on sibling paths with the same four ids. Buy yields the
     * reservation, while return yields a raw Response.
     */
    @POST("events/{event_id}/components/{agenda_component_id}/agenda_sessions/{session_id}/buy_ticket/{ticket_id}")
    fun buyAgendaSessionTicket(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") sessionId: Int,
        @Path("ticket_id") ticketId: Int
    ): Single<AgendaSessionTicketReservationResponse>

    @DELETE("events/{event_id}/components/{agenda_component_id}/agenda_sessions/{session_id}/return_ticket/{ticket_id}")
    fun returnAgendaSessionTicket(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") sessionId: Int,
        @Path("ticket_id") ticketId: Int
    ): Single<Response<Unit>>

    /**
     * Takes no ids: the tickets come from the current_user path alone.
     */
    @GET("current_user/tickets")
    fun getCurrentUserTickets(): Single<UserTicketReservationsResponse>

    /** The document at the address, whole. */
    @GET
    fun downloadDocument(@retrofit2.http.Url url: String): Single<okhttp3.ResponseBody>
}
