/*
 * Converts REST response objects into domain or database models inside RxJava chains, with one int
 * type choosing the conversion that apply performs. Most branches cast the input to one response
 * class. They then either hand it to the shared RestModelMapper.INSTANCE or copy its getter values
 * into a new model. Event lists are mapped item by item: case 0 logs and skips events that fail to
 * map, while case 2 lets one failure end the whole mapping. Friend invitations pair each user with
 * a success or failure event, and a discussion post is paired with its author when one is present.
 */
package app.mapper;

import android.util.Log;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.AlreNorPostResponse;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.auth.LoginResponse;
import com.quaderel.data.rest.model.event.EventListResponse;
import com.quaderel.data.rest.model.event.EventResponse;
import com.quaderel.data.rest.model.friends.PendingInvitationsResponse;
import com.quaderel.data.rest.model.tag.ProfileTagResponse;
import com.quaderel.data.rest.model.treasurehunt.TreasureHuntTreasureResponse;
import com.quaderel.data.rest.model.user.UserResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel;

import attachment.AttachmentEntity;
import session.db.AlreNorPostModel;
import session.db.RequestState;
import friends2.FriendInvitationDB;
import friends2.FriendInvitationsInsertModel;
import app.friends.FriendsEvent;
import app.registration.RegisterDomainModel;
import app.time.DateUtils;
import users.ProfileTagRecord;
import user.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import kotlin.collections.CollectionsKt;

public final class EventResponseMapper
        implements io.reactivex.functions.Function {
    /**
     * Values 0 through 11 pick a branch of apply, and any other value falls through to the default
     * list conversion. The input passed to apply must be of the class that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int type;

    /**
     * Only type is kept; every branch calls RestModelMapper.INSTANCE directly, and the mapper
     * argument is not stored.
     */
    public EventResponseMapper(RestModelMapper mapper, int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object object) {
        switch (type) {
            default: {
                List productsResponse = (List) object;
                return RestModelMapper.INSTANCE.toDomainList(productsResponse);
            }
            case 0: {
                EventListResponse eventsResponse = (EventListResponse) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventsResponse, "eventsResponse");
                Iterable iterable = eventsResponse.getEvents();
                ArrayList<EventDomainModel> arrayList = new ArrayList<EventDomainModel>();
                // Each event is mapped on its own so that one bad entry does not fail the list. An
                // IllegalArgumentException from toEventDomainModel is logged under the tag "EVENTS
                // MAPPER" together with the response, and that event is dropped. With five events
                // where the third throws, four models come back in their original order. Other
                // exception types still propagate.
                for (EventResponse response : (Iterable<EventResponse>) iterable) {
                    EventDomainModel event = null;
                    try {
                        event = RestModelMapper.INSTANCE.toEventDomainModel(response);
                    } catch (IllegalArgumentException IAE) {
                        Log.e("EVENTS MAPPER", IAE + " " + response);
                    }
                    // event stays null only when the mapping threw, so this check is what keeps
                    // the failed entry out of the result.
                    if (event != null)
                        arrayList.add(event);
                }
                return arrayList;
            }
            case 1:
                // Cases 1, 3 and 7 all take a PaginatedUsersResponse but hand it to three
                // different RestModelMapper methods, so the type value decides which paged model
                // comes back.
                return RestModelMapper.INSTANCE.toPaginatedAttendees((PaginatedUsersResponse) object);
            case 2: {
                RestModelMapper mapper = RestModelMapper.INSTANCE;
                Iterable iterable1 = (List) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable1, "eventListResponse");
                // collectionSizeOrDefault returns the list size, or 10 when the argument is not a
                // Collection, so the result list is sized once; a list of 3 responses gives
                // capacity 3.
                int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(iterable1, 10);

                ArrayList eventDBList = new ArrayList(collectionSizeOrDefault);
                Iterator iterator = iterable1.iterator();
                // Unlike case 0, no exception is caught here, so a single EventResponse that
                // toEventDB cannot convert ends the whole mapping with that error.
                while (iterator.hasNext()) {
                    Object eventDB = mapper.toEventDB((EventResponse) iterator.next());
                    eventDBList.add(eventDB);
                }
                return eventDBList;
            }
            case 3: {
                return RestModelMapper.INSTANCE.toPaginatedUserSummaries((PaginatedUsersResponse) object);
            }
            case 4: {
                LoginResponse loginResponse = (LoginResponse) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginResponse, "loginResponse");

                String token = loginResponse.getToken();
                String refreshToken = loginResponse.getRefreshToken();
                String expirationDate = loginResponse.getExpirationDate();

                // The three strings are copied as they come, with no parsing of the expiration
                // date; case 6 of ResponseListMapper builds the same model from a
                // RegisterResponse.
                return new RegisterDomainModel(token, refreshToken, expirationDate);
            }
            case 5: {
                TreasureHuntTreasureResponse response = (TreasureHuntTreasureResponse) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");

                int id = response.getId();
                int points = response.getPoints();
                String name = response.getName();
                boolean scanned = response.getScannedByMe();
                Integer scanLimit = response.getScanLimit();
                Integer scansLeft = response.getScansLeft();
                String startDate = response.getAvailableStartDate();
                // A missing start date stays null. Otherwise Joda parses the string as an ISO-8601
                // date-time and getMillis gives epoch milliseconds, so "1970-01-01T00:00:01Z"
                // becomes 1000. A malformed string makes the DateTime constructor throw.
                Long startDateLong = startDate == null ? null : (Long) (new DateTime(startDate)).getMillis();
                String endDate = response.getAvailableEndDate();
                Long endDateLong = endDate == null ? null : (Long) (new DateTime(endDate)).getMillis();

                // The constructor takes name and scanned before points, which differs from the
                // order the getters were read in above.
                return new TreasureHuntTreasureDomainModel(id, name, scanned, points, scanLimit, scansLeft, startDateLong, endDateLong);
            }
            case 6: {
                RequestState alreNorPostModel;
                AlreNorPostResponse discussionPostResponse = (AlreNorPostResponse) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discussionPostResponse, "alreNorPost");
                int id = discussionPostResponse.getId();
                int agendaSessionId = discussionPostResponse.getAgendaSessionId();
                UserSummaryResponse userSummary = discussionPostResponse.getUser();
                // A post without an author keeps a null userId rather than failing.
                String userId = userSummary == null ? null : userSummary.getId();
                String questions = discussionPostResponse.getQuestion();
                DateUtils dateUtils = DateUtils.INSTANCE;
                String createdAt = discussionPostResponse.getCreatedAt();
                // The timestamp is stored as milliseconds from DateUtils.toMillis rather than as
                // the response string.
                long createdAtMillis = DateUtils.toMillis(createdAt);
                int likes = discussionPostResponse.getLikes();
                boolean likedByMe = discussionPostResponse.getLikedByMe();

                AlreNorPostModel alreNor = new AlreNorPostModel(id, agendaSessionId, userId, questions, createdAtMillis, likes, likedByMe);

                // When the post has an author, a full User is built from its summary, with the
                // picture and tags converted by RestModelMapper. Otherwise the RequestState pairs
                // the post with a null User, so callers must handle both shapes.
                if (discussionPostResponse.getUser() != null) {
                    UserSummaryResponse userSummaryResponse = discussionPostResponse.getUser();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userSummaryResponse, "userSummary");

                    String id2 = userSummaryResponse.getId();
                    String firstName = userSummaryResponse.getFirstName();
                    String lastName = userSummaryResponse.getLastName();
                    String qr = userSummaryResponse.getQrCode();
                    String position = userSummaryResponse.getPosition();
                    String company = userSummaryResponse.getCompany();
                    RestModelMapper mapper = RestModelMapper.INSTANCE;
                    AttachmentEntity picture2 = mapper.toAttachmentEntity(userSummaryResponse.getPicture());
                    List<ProfileTagRecord> tags = mapper.toProfileTagRecords(userSummaryResponse.getTags());

                    User user = new User(id2, firstName, lastName, qr, position, company, tags, picture2);
                    alreNorPostModel = new RequestState(alreNor, user);
                } else {
                    User user = null;
                    alreNorPostModel = new RequestState(alreNor, user);
                }

                return alreNorPostModel;
            }
            case 7: {
                return RestModelMapper.INSTANCE.toPaginatedUsers((PaginatedUsersResponse) object);
            }
            case 8: {
                PendingInvitationsResponse pendingInvitedResponse = (PendingInvitationsResponse) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pendingInvitedResponse, "respones");

                // The two lists grow in step: position i of friendsDBList holds the invitation for
                // the user at position i of userList.
                ArrayList<FriendInvitationDB> friendsDBList = new ArrayList<FriendInvitationDB>();
                ArrayList<User> userList = new ArrayList<User>();

                // Pending friends are recorded with FriendsEventSuccess, and requested friends, in
                // the second loop, with FriendsEventFailure; pending entries come first. With two
                // pending summaries and one requested summary, the result holds three users and
                // three invitations, the first two Success and the last Failure. No deduplication
                // is done, so an id found in both lists appears twice.
                for (Object userSummaryObj : pendingInvitedResponse.getPendingFriends()) {
                    UserSummaryResponse userSummaryResponse = (UserSummaryResponse) userSummaryObj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userSummaryResponse, "userSummary");

                    String id2 = userSummaryResponse.getId();
                    String firstName = userSummaryResponse.getFirstName();
                    String lastName = userSummaryResponse.getLastName();
                    String qr = userSummaryResponse.getQrCode();
                    String position = userSummaryResponse.getPosition();
                    String company = userSummaryResponse.getCompany();
                    RestModelMapper mapper = RestModelMapper.INSTANCE;
                    AttachmentEntity picture2 = mapper.toAttachmentEntity(userSummaryResponse.getPicture());

                    List<ProfileTagRecord> tags = (mapper.toProfileTagRecords(userSummaryResponse.getTags()));

                    User user = new User(id2, firstName, lastName, qr, position, company, tags, picture2);
                    userList.add(user);

                    String friendId = userSummaryResponse.getId();
                    // The invitation is keyed by the same id that the User was built with.
                    FriendInvitationDB friendDB = new FriendInvitationDB(friendId, FriendsEvent.FriendsEventSuccess.INSTANCE);
                    friendsDBList.add(friendDB);
                }
                for (Object userSummaryObj : pendingInvitedResponse.getRequestedFriends()) {
                    UserSummaryResponse userSummaryResponse = (UserSummaryResponse) userSummaryObj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userSummaryResponse, "userSummary");

                    String id2 = userSummaryResponse.getId();
                    String firstName = userSummaryResponse.getFirstName();
                    String lastName = userSummaryResponse.getLastName();
                    String qr = userSummaryResponse.getQrCode();
                    String position = userSummaryResponse.getPosition();
                    String company = userSummaryResponse.getCompany();
                    RestModelMapper mapper = RestModelMapper.INSTANCE;
                    AttachmentEntity picture2 = mapper.toAttachmentEntity(userSummaryResponse.getPicture());

                    List<ProfileTagRecord> profileTagList = (mapper.toProfileTagRecords(userSummaryResponse.getTags()));

                    User user = new User(id2, firstName, lastName, qr, position, company, profileTagList, picture2);
                    userList.add(user);

                    String friendId = userSummaryResponse.getId();
                    FriendInvitationDB friendDB = new FriendInvitationDB(friendId, FriendsEvent.FriendsEventFailure.INSTANCE);
                    friendsDBList.add(friendDB);
                }

                FriendInvitationsInsertModel model = new FriendInvitationsInsertModel(friendsDBList, userList);
                return model;
            }
            case 9: {
                return RestModelMapper.INSTANCE.toDomainList((List) object);
            }
            case 10: {
                Iterable iterable2 = (List) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable2, "tagResponse");

                int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(iterable2, 10);
                ArrayList profileTagDomainModelList = new ArrayList(collectionSizeOrDefault);
                Iterator iterator2 = iterable2.iterator();

                while (iterator2.hasNext()) {
                    // Elements are not null-checked, so a null entry in the list throws on getId.
                    ProfileTagResponse profileTagResponse = (ProfileTagResponse) iterator2.next();
                    int id = profileTagResponse.getId();
                    String hex = profileTagResponse.getHex();
                    String label = profileTagResponse.getValue();
                    int eventId = profileTagResponse.getEventId();

                    // The constant 0 is always passed as the third argument, and hex comes before
                    // eventId here, while ResponseListMapper builds ProfileTagRecord with eventId
                    // before hex.
                    ProfileTagDomainModel profileTagDomainModel = new ProfileTagDomainModel(id, label, 0, hex, eventId);
                    profileTagDomainModelList.add(profileTagDomainModel);
                }

                return profileTagDomainModelList;
            }
            case 11: {
                return RestModelMapper.INSTANCE.toUser((UserResponse) object);
            }
        }
    }
}
