/*
 * An RxJava mapping function that converts REST responses into domain or database models, with the
 * conversion chosen by classId at construction. Values 0 to 8 handle, in order: a QR code, a
 * check-in user, a taxi order list item, treasures, posts with authors, an event search,
 * components, a user, and the ids of failed attendance requests. Any other value builds an
 * exhibitor bundle. Each branch casts obj to the type it expects, so pairing a classId with the
 * wrong input throws ClassCastException. Shared conversions go through RestModelMapper.INSTANCE.
 */
package app.mapper;

import android.util.Log;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.AlreNorPostResponse;
import com.quaderel.data.rest.model.attachment.AttachmentResponse;
import com.quaderel.data.rest.model.attendees.AttendEventResponse;
import com.quaderel.data.rest.model.component.RestComponent;
import com.quaderel.data.rest.model.event.EventResponse;
import com.quaderel.data.rest.model.event.SearchEventsResponse;
import com.quaderel.data.rest.model.bravano.ExhibitorContactPersonResponse;
import com.quaderel.data.rest.model.bravano.ExhibitorContactUserResponse;
import com.quaderel.data.rest.model.bravano.ExhibitorResponse;
import com.quaderel.data.rest.model.qrcode.QrCodeResponse;
import com.quaderel.data.rest.model.taxi.TaxiDestinationResponse;
import com.quaderel.data.rest.model.taxi.TaxiOrderResponse;
import com.quaderel.data.rest.model.treasurehunt.TreasureHuntTreasureResponse;
import com.quaderel.data.rest.model.user.UserResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import attachment.AttachmentEntity;
import checkin.CheckInUserDB;
import eventdb.ComponentEntity;
import eventdb.ComponentIconEntity;
import domain.event.DeleteEventsDomainBody;
import domain.event.EventSearchDomainModel;
import domain.qrcode.QrCodeDomainModel;
import exhibitor.model.AttachmentModel;
import exhibitor.model.ContactPersonModel;
import exhibitor.model.ContactUserModel;
import exhibitordb.ExhibitorBundleModel;
import app.time.DateUtils;
import session.db.AlreNorPostModel;
import session.db.RequestState;
import com.quaderel.domain.taxi.model.TaxiDestination;
import orders.ListItemModel;
import user.User;

public final class ResponseMapper2 implements io.reactivex.functions.Function {
    // Selects which response mapping apply() performs.
    public final int classId;

    /**
     * Only classId is stored, so an instance holds no per-call state and apply can run for any
     * number of emissions.
     */
    public ResponseMapper2(RestModelMapper restModelMapper, int classId) {
        this.classId = classId;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0:
                QrCodeResponse qrCodeResponse = (QrCodeResponse) obj;
                int codeId = qrCodeResponse.getId();
                String deepLink = qrCodeResponse.getDeepLink();
                String text = qrCodeResponse.getText();
                // The constructor takes text, then deepLink, then id, the reverse of the order in
                // which they are read above.
                return new QrCodeDomainModel(text, deepLink, codeId);
            case 1:
                UserSummaryResponse user = (UserSummaryResponse) obj;
                String id = user.getId();
                String firstName = user.getFirstName();
                String lastName = user.getLastName();
                String qrCode = user.getQrCode();
                AttachmentResponse picture = user.getPicture();
                // The picture is optional and yields a null entity when absent. When present, a
                // missing 200 or 750 thumbnail falls back to the full file URL, and getMeta() must
                // be non-null.
                AttachmentEntity attachmentEntity = picture == null ? null : new AttachmentEntity(picture.getId(), picture.getFileUrl(), picture.getThumbnail200Url() == null ? picture.getFileUrl() : picture.getThumbnail200Url(), picture.getThumbnail750Url() == null ? picture.getFileUrl() : picture.getThumbnail750Url(), picture.getMeta().getContentType(), picture.getMeta().getHeight(), picture.getMeta().getWidth(), picture.getMeta().getSize());
                String position = user.getPosition();
                String company = user.getCompany();
                Boolean checkedIn = user.getCheckedIn();
                // A null checkedIn is stored as false, so the database flag is never null.
                return new CheckInUserDB(id, firstName, lastName, qrCode, position, company, attachmentEntity, checkedIn == null ? false : checkedIn.booleanValue());
            case 2:
                TaxiOrderResponse response = (TaxiOrderResponse) obj;
                int orderId = response.getId();
                String createdAt = response.getCreatedAt();
                String startPointAddress = response.getStartPointAddress();
                TaxiDestinationResponse endPointAddress = response.getEndPointAddress();
                // The end point is dereferenced without a null check, so the response must always
                // carry one.
                return new ListItemModel(orderId, createdAt, startPointAddress, new TaxiDestination(endPointAddress.getId(), endPointAddress.getAddress(), endPointAddress.getLat(), endPointAddress.getLon()), response.getCanceled());
            case 3:
                List<TreasureHuntTreasureResponse> treasureResponses = (List) obj;
                // Each treasure maps to exactly one model, in input order.
                ArrayList treasures = new ArrayList(CollectionsKt.collectionSizeOrDefault(treasureResponses, 10));
                for (TreasureHuntTreasureResponse treasureHuntTreasureResponse : treasureResponses) {
                    int treasureId = treasureHuntTreasureResponse.getId();
                    int points = treasureHuntTreasureResponse.getPoints();
                    String name = treasureHuntTreasureResponse.getName();
                    boolean scannedByMe = treasureHuntTreasureResponse.getScannedByMe();
                    Integer scanLimit = treasureHuntTreasureResponse.getScanLimit();
                    Integer scansLeft = treasureHuntTreasureResponse.getScansLeft();
                    String availableStartDate = treasureHuntTreasureResponse.getAvailableStartDate();
                    // A null start date gives a null millis value. Otherwise Joda DateTime parses
                    // the string, and a malformed one throws IllegalArgumentException. That
                    // exception is not caught here, so it leaves apply, unlike the event branch.
                    Long startMillis = availableStartDate == null ? null : Long.valueOf(new DateTime(availableStartDate).getMillis());
                    String availableEndDate = treasureHuntTreasureResponse.getAvailableEndDate();
                    // The end date uses the same null-or-parse rule as the start date. Note that
                    // name comes before scannedByMe and points in the constructor, unlike the read
                    // order above.
                    treasures.add(new TreasureHuntTreasureDomainModel(treasureId, name, scannedByMe, points, scanLimit, scansLeft, startMillis, availableEndDate != null ? Long.valueOf(new DateTime(availableEndDate).getMillis()) : null));
                }
                return treasures;
            case 4:
                List<AlreNorPostResponse> alreNorPostList = (List) obj;
                ArrayList posts = new ArrayList(CollectionsKt.collectionSizeOrDefault(alreNorPostList, 10));
                Iterator<AlreNorPostResponse> it = alreNorPostList.iterator();
                while (it.hasNext()) {
                    AlreNorPostResponse alreNorPost = it.next();
                    int postId = alreNorPost.getId();
                    int agendaSessionId = alreNorPost.getAgendaSessionId();
                    UserSummaryResponse author = alreNorPost.getUser();
                    // A post may have no author. In that case authorId is null and postUser below
                    // stays null.
                    String authorId = author == null ? null : author.getId();
                    String question = alreNorPost.getQuestion();
                    long millis = DateUtils.toMillis(alreNorPost.getCreatedAt());
                    int likes = alreNorPost.getLikes();
                    boolean likedByMe = alreNorPost.getLikedByMe();
                    AlreNorPostModel alreNorPostModel = new AlreNorPostModel(postId, agendaSessionId, authorId, question, millis, likes, likedByMe);
                    User postUser = null;
                    // A User is built only when an author is present, so RequestState pairs each
                    // post model with a possibly null user.
                    if (alreNorPost.getUser() != null) {
                        UserSummaryResponse userSummaryResponse = alreNorPost.getUser();
                        postUser = new User(userSummaryResponse.getId(), userSummaryResponse.getFirstName(), userSummaryResponse.getLastName(), userSummaryResponse.getQrCode(), userSummaryResponse.getPosition(), userSummaryResponse.getCompany(), RestModelMapper.INSTANCE.toProfileTagRecords(userSummaryResponse.getTags()), RestModelMapper.INSTANCE.toAttachmentEntity(userSummaryResponse.getPicture()));
                    }
                    posts.add(new RequestState(alreNorPostModel, postUser));
                }
                return posts;
            case 5:
                SearchEventsResponse searchEventsResponse = (SearchEventsResponse) obj;
                // Not presized, because skipped events make the final size unknown.
                ArrayList<EventDomainModel> eventDomainModels = new ArrayList<>();
                for (EventResponse eventResponse : searchEventsResponse.getEvents()) {
                    EventDomainModel eventDomainModel;
                    // Events that cannot be mapped are logged and skipped.
                    try {
                        eventDomainModel = RestModelMapper.INSTANCE.toEventDomainModel(eventResponse);
                    } catch (IllegalArgumentException e) {
                        Log.e("EVENTS MAPPER", e + " " + eventResponse);
                        eventDomainModel = null;
                    }
                    // A failed mapping leaves null, which is dropped here. The result keeps input
                    // order minus the skipped events.
                    if (eventDomainModel != null) {
                        eventDomainModels.add(eventDomainModel);
                    }
                }
                return new EventSearchDomainModel(eventDomainModels);
            case 6:
                List<RestComponent> components = (List) obj;
                ArrayList componentEntities = new ArrayList(CollectionsKt.collectionSizeOrDefault(components, 10));
                for (RestComponent restComponent : components) {
                    int componentId = restComponent.getId();
                    int eventId = restComponent.getEventId();
                    String label = restComponent.getLabel();
                    ComponentIconEntity componentIconEntity = RestModelMapper.INSTANCE.toComponentIconEntity(restComponent.getIcon());
                    boolean isVisibleInApp = restComponent.isVisibleInApp();
                    boolean isDefault = restComponent.isDefault();
                    String componentName = restComponent.getComponentName();
                    String uuid = restComponent.getUuid();
                    int order = restComponent.getOrder();
                    String additionalInfo = restComponent.getAdditionalInfo();
                    // The constructor order differs from the read order: componentName comes
                    // before order, and isDefault comes before isVisibleInApp. Mind this when
                    // adding fields.
                    componentEntities.add(new ComponentEntity(componentId, eventId, label, componentName, order, isDefault, isVisibleInApp, uuid, componentIconEntity, additionalInfo));
                }
                return componentEntities;
            case 7:
                return RestModelMapper.INSTANCE.toUser((UserResponse) obj);
            case 8:
                List<AttendEventResponse> attendResponses = (List) obj;
                // A first pass keeps responses whose status equals "error". Intrinsics.areEqual is
                // null-safe, so a null status counts as success. A second pass collects their
                // event ids. For example, statuses ok, error, error with event ids 4, 7, 9 give
                // [7, 9]. An empty input gives a body with an empty list.
                ArrayList failed = new ArrayList();
                for (Object item : attendResponses) {
                    if (Intrinsics.areEqual(((AttendEventResponse) item).getStatus(), "error")) {
                        failed.add(item);
                    }
                }
                ArrayList failedEventIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(failed, 10));
                Iterator failedIterator = failed.iterator();
                while (failedIterator.hasNext()) {
                    failedEventIds.add(Integer.valueOf(((AttendEventResponse) failedIterator.next()).getEventId()));
                }
                return new DeleteEventsDomainBody(failedEventIds);
            default:
                // Flattens every exhibitor into four lists. Contact persons, contact users and
                // attachments from all bravano are concatenated, and each row carries an
                // exhibitor id to re-link it.
                List<ExhibitorResponse> exhibitorResponses = (List) obj;
                ArrayList bravano = new ArrayList();
                ArrayList contactPersons = new ArrayList();
                ArrayList contactUsers = new ArrayList();
                ArrayList attachmentModels = new ArrayList();
                for (ExhibitorResponse exhibitorResponse : exhibitorResponses) {
                    bravano.add(RestModelMapper.INSTANCE.toExhibitorListModel(exhibitorResponse));
                    // Contact persons keep the exhibitorId from their own response. Contact users
                    // and attachments take the parent exhibitor's getId() instead.
                    // getContactPersons() and getContactUsers() are iterated directly, so they
                    // must be non-null.
                    ArrayList personModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(exhibitorResponse.getContactPersons(), 10));
                    Iterator personIterator = exhibitorResponse.getContactPersons().iterator();
                    while (personIterator.hasNext()) {
                        ExhibitorContactPersonResponse exhibitorContactPersonResponse = (ExhibitorContactPersonResponse) personIterator.next();
                        int personId = exhibitorContactPersonResponse.getId();
                        int exhibitorId = exhibitorContactPersonResponse.getExhibitorId();
                        // A null formatted phone is replaced by an empty string, and email and
                        // description get the same treatment below. The four social profile
                        // strings are passed through and may be null.
                        String phone = RestModelMapper.INSTANCE.formatPhone(exhibitorContactPersonResponse.getPhoneCountryCode(), exhibitorContactPersonResponse.getPhone());
                        if (phone == null) {
                            phone = "";
                        }
                        String twitterProfile = exhibitorContactPersonResponse.getTwitterProfile();
                        String googleProfile = exhibitorContactPersonResponse.getGoogleProfile();
                        String linkedProfile = exhibitorContactPersonResponse.getLinkedProfile();
                        String facebookProfile = exhibitorContactPersonResponse.getFacebookProfile();
                        String email = exhibitorContactPersonResponse.getEmail();
                        if (email == null) {
                            email = "";
                        }
                        AttachmentEntity personPicture = RestModelMapper.INSTANCE.toAttachmentEntity(exhibitorContactPersonResponse.getPicture());
                        String description = exhibitorContactPersonResponse.getDescription();
                        if (description == null) {
                            description = "";
                        }
                        // The order value is read directly into the constructor, between
                        // exhibitorId and firstName.
                        personModels.add(new ContactPersonModel(personId, exhibitorId, exhibitorContactPersonResponse.getOrder(), exhibitorContactPersonResponse.getFirstName(), exhibitorContactPersonResponse.getLastName(), description, phone, email, facebookProfile, twitterProfile, googleProfile, linkedProfile, personPicture));
                    }
                    contactPersons.addAll(personModels);
                    ArrayList userModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(exhibitorResponse.getContactUsers(), 10));
                    for (ExhibitorContactUserResponse exhibitorContactUserResponse : exhibitorResponse.getContactUsers()) {
                        // A local alias for the singleton, used for the picture and tag
                        // conversions of each contact user.
                        RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                        int exhibitorId = exhibitorResponse.getId();
                        userModels.add(new ContactUserModel(exhibitorContactUserResponse.getId(), exhibitorId, exhibitorContactUserResponse.getFirstName(), exhibitorContactUserResponse.getLastName(), exhibitorContactUserResponse.getCompany(), exhibitorContactUserResponse.getPosition(), exhibitorContactUserResponse.getBiography(), exhibitorContactUserResponse.getPhoneNumber(), exhibitorContactUserResponse.getEmail(), exhibitorContactUserResponse.getCountry(), exhibitorContactUserResponse.getWhatIOffer(), exhibitorContactUserResponse.getWhatINeed(), exhibitorContactUserResponse.getFacebookUrl(), exhibitorContactUserResponse.getTwitterUrl(), exhibitorContactUserResponse.getLinkedInUrl(), exhibitorContactUserResponse.getYoutubeUrl(), exhibitorContactUserResponse.getInstagramUrl(), exhibitorContactUserResponse.getShowContactDetails(), restModelMapper.toAttachmentEntity(exhibitorContactUserResponse.getPicture()), restModelMapper.toProfileTagRecords(exhibitorContactUserResponse.getTags())));
                    }
                    contactUsers.addAll(userModels);
                    List<AttachmentResponse> attachments = exhibitorResponse.getAttachments();
                    // The attachment list is optional. When it is null, this exhibitor adds no
                    // attachments, while the other three lists are still filled.
                    if (attachments != null) {
                        ArrayList exhibitorAttachments = new ArrayList(CollectionsKt.collectionSizeOrDefault(attachments, 10));
                        for (AttachmentResponse attachmentResponse : attachments) {
                            int exhibitorId = exhibitorResponse.getId();
                            int attachmentId = attachmentResponse.getId();
                            String fileName = attachmentResponse.getFileName();
                            // A missing file name becomes an empty string. getMeta() must be
                            // non-null, since both content type and size are read from it.
                            if (fileName == null) {
                                fileName = "";
                            }
                            exhibitorAttachments.add(new AttachmentModel(attachmentId, exhibitorId, fileName, attachmentResponse.getFileUrl(), attachmentResponse.getMeta().getContentType(), attachmentResponse.getMeta().getSize()));
                        }
                        attachmentModels.addAll(exhibitorAttachments);
                    }
                }
                // Each exhibitor adds exactly one entry to the first list. The other lists hold
                // the concatenated children, so two exhibitors with 2 and 1 contact persons give
                // lists of sizes 2 and 3.
                return new ExhibitorBundleModel(bravano, contactPersons, contactUsers, attachmentModels);
        }
    }
}
