/*
 * ResponseMapper turns REST response objects into domain or database models, as an RxJava Function
 * whose mapping is fixed by the integer given at construction. apply casts its untyped argument to
 * the response type that this mapping expects and returns the mapped object, so a caller must pair
 * each type value with the matching input and expect the matching result. The single-object cases
 * mostly delegate to RestModelMapper.INSTANCE. The venue, invitation and partner cases flatten
 * nested responses into separate flat lists and wrap them in one holder object. Nothing is mutated
 * after construction, so one instance can be applied to any number of emissions.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.attachment.AttachmentResponse;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.auth.LoginResponse;
import com.quaderel.data.rest.model.event.EventResponse;
import com.quaderel.data.rest.model.friends.PendingInvitationsResponse;
import com.quaderel.data.rest.model.partners.PartnerContactPersonResponse;
import com.quaderel.data.rest.model.partners.PartnerResponse;
import com.quaderel.data.rest.model.partners.PartnersCategoryResponse;
import com.quaderel.data.rest.model.speakers.SpeakerResponse;
import com.quaderel.data.rest.model.user.UserResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.data.rest.model.venues.VenueResponse;
import com.quaderel.data.rest.model.venues.VenuesCategoryResponse;
import com.quaderel.domain.attachment.AttachmentDomainModel;

import app.friends.FriendsEvent;
import app.venues.db.VenueDB;
import app.venues.db.VenuesCategoriesWithVenuesDB;
import app.venues.db.VenuesCategoryDB;
import attachment.AttachmentEntity;
import app.registration.RegisterDomainModel;
import friends2.FriendInvitationDB;
import friends2.FriendInvitationsInsertModel;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import partner.db.PartnerContactPersonDB;
import partner.db.PartnerDB;
import partner.db.PartnersCategoriesWithPartnersAndContactPersonsDB;
import partner.db.PartnersCategoryDB;
import users.ProfileTagRecord;
import user.User;
import users.UserFriendModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Input and output are both Object, so a wrong pairing of type and input shows up only at run
 * time, as a ClassCastException from the cast inside apply.
 */
public final class ResponseMapper implements Function<Object, Object> {
    // Selects which mapping apply() performs.
    public final int type;

    // The mapper argument is not kept; the mappings go through RestModelMapper.INSTANCE.
    public ResponseMapper(RestModelMapper restModelMapper, int type) {
        this.type = type;
    }

    /**
     * Values 0 to 8 each select one mapping, and every other value, including negatives, falls
     * through to the partner mapping in default. Most cases run a Kotlin Intrinsics check that
     * rejects a null input with an exception naming the parameter; cases 0, 2 and 3 hand the cast
     * value straight to RestModelMapper.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Cases 0 and 3 both take a PaginatedUsersResponse and differ only in the
                // RestModelMapper method used; case 0 produces user summaries.
                return RestModelMapper.INSTANCE.mapPaginatedUserSummaries((PaginatedUsersResponse) obj);
            case 1:
                AttachmentResponse attachmentResponse = (AttachmentResponse) obj;
                Intrinsics.checkNotNullParameter(attachmentResponse, "attachmentResponse");
                int attachmentId = attachmentResponse.getId();
                String fileUrl = attachmentResponse.getFileUrl();
                String thumbnail200Url = attachmentResponse.getThumbnail200Url();
                // A missing 200px thumbnail falls back to the full file URL, so the model gets a
                // usable thumbnail whenever fileUrl is set.
                if (thumbnail200Url == null) {
                    thumbnail200Url = attachmentResponse.getFileUrl();
                }
                String thumbnail750Url = attachmentResponse.getThumbnail750Url();
                if (thumbnail750Url == null) {
                    thumbnail750Url = attachmentResponse.getFileUrl();
                }
                // Width is passed before height here, and size is widened from int to long.
                // getMeta() is dereferenced without a check, so a response without meta ends in a
                // NullPointerException.
                return new AttachmentDomainModel(attachmentId, (String) null, (String) null, fileUrl, attachmentResponse.getMeta().getContentType(), (String) null, attachmentResponse.getMeta().getWidth(), attachmentResponse.getMeta().getHeight(), (long) attachmentResponse.getMeta().getSize(), thumbnail200Url, (String) null);
            case 2:
                return RestModelMapper.INSTANCE.mapEvent((EventResponse) obj);
            case 3:
                return RestModelMapper.INSTANCE.mapPaginatedUsers((PaginatedUsersResponse) obj);
            case 4:
                UserResponse userResponse = (UserResponse) obj;
                Intrinsics.checkNotNullParameter(userResponse, "userResponse");
                // Case 4 pairs the mapped action model with the response's isFriend flag.
                return new UserFriendModel(RestModelMapper.INSTANCE.mapActionModel(userResponse), userResponse.isFriend());
            case 5:
                // Case 5 splits the categories and their nested venues into two flat lists, linked
                // only by each venue's venueCategoryId. For example, categories holding 3 and 1
                // venues give 2 categories and 4 venues, grouped by category in input order.
                Iterable<VenuesCategoryResponse> categoryResponses = (List) obj;
                Intrinsics.checkNotNullParameter(categoryResponses, "venuesCategoryResponses");
                List categories = new ArrayList();
                List venueDBs = new ArrayList();
                for (VenuesCategoryResponse venuesCategoryResponse : categoryResponses) {
                    categories.add(new VenuesCategoryDB(venuesCategoryResponse.getId(), venuesCategoryResponse.getComponentId(), venuesCategoryResponse.getName(), venuesCategoryResponse.getOrder()));
                    Iterable<VenueResponse> venues = venuesCategoryResponse.getVenues();
                    // collectionSizeOrDefault returns the real size for a Collection and 10
                    // otherwise, and it only sizes the list's initial capacity.
                    List categoryVenues = new ArrayList(CollectionsKt.collectionSizeOrDefault(venues, 10));
                    for (VenueResponse venueResponse : venues) {
                        AttachmentEntity headerImageEntity = null;
                        int venueId = venueResponse.getId();
                        int venueCategoryId = venueResponse.getVenueCategoryId();
                        String name = venueResponse.getName();
                        String websiteUrl = venueResponse.getWebsiteUrl();
                        String address = venueResponse.getAddress();
                        String latitude = venueResponse.getLatitude();
                        String longitude = venueResponse.getLongitude();
                        String description = venueResponse.getDescription();
                        AttachmentResponse headerImage = venueResponse.getHeaderImage();
                        // A venue without a header image keeps headerImageEntity null. Thumbnail
                        // URLs fall back to the file URL as in case 1.
                        if (headerImage != null) {
                            int headerImageId = headerImage.getId();
                            String headerThumbnail750Url = headerImage.getThumbnail750Url();
                            if (headerThumbnail750Url == null) {
                                headerThumbnail750Url = headerImage.getFileUrl();
                            }
                            String headerThumbnail200Url = headerImage.getThumbnail200Url();
                            if (headerThumbnail200Url == null) {
                                headerThumbnail200Url = headerImage.getFileUrl();
                            }
                            // AttachmentEntity takes height before width, the reverse of the
                            // AttachmentDomainModel call in case 1.
                            headerImageEntity = new AttachmentEntity(headerImageId, headerImage.getFileUrl(), headerThumbnail200Url, headerThumbnail750Url, headerImage.getMeta().getContentType(), headerImage.getMeta().getHeight(), headerImage.getMeta().getWidth(), headerImage.getMeta().getSize());
                        }
                        categoryVenues.add(new VenueDB(venueId, venueCategoryId, name, websiteUrl, address, latitude, longitude, description, headerImageEntity));
                    }
                    // Each category's venues are collected in their own list first and then
                    // appended, so the output keeps category order, then venue order.
                    venueDBs.addAll(categoryVenues);
                }
                return new VenuesCategoriesWithVenuesDB(categories, venueDBs);
            case 6:
                // Case 6 maps both invitation directions into one users list and one invitations
                // list, and each user gets an invitation carrying the same id. Pending friends are
                // tagged FriendsEventSuccess and requested friends FriendsEventFailure. For
                // example, 1 pending and 2 requested give 3 users and 3 invitations, in the order
                // Success, Failure, Failure. A user found in both lists is added twice.
                PendingInvitationsResponse pendingInvitationsResponse = (PendingInvitationsResponse) obj;
                Intrinsics.checkNotNullParameter(pendingInvitationsResponse, "respones");
                List users = new ArrayList();
                List invitations = new ArrayList();
                for (UserSummaryResponse userSummaryResponse : pendingInvitationsResponse.getPendingFriends()) {
                    Intrinsics.checkNotNullParameter(userSummaryResponse, "userSummary");
                    // Picture and tags are converted through RestModelMapper, the same helpers
                    // used for partner pictures below.
                    AttachmentEntity picture = RestModelMapper.INSTANCE.toAttachmentEntity(userSummaryResponse.getPicture());
                    List<ProfileTagRecord> tags = RestModelMapper.INSTANCE.toProfileTagRecords(userSummaryResponse.getTags());
                    users.add(new User(userSummaryResponse.getId(), userSummaryResponse.getFirstName(), userSummaryResponse.getLastName(), userSummaryResponse.getQrCode(), userSummaryResponse.getPosition(), userSummaryResponse.getCompany(), tags, picture));
                    invitations.add(new FriendInvitationDB(userSummaryResponse.getId(), FriendsEvent.FriendsEventSuccess.INSTANCE));
                }
                // The requested-friends loop differs from the one above only in its
                // FriendsEventFailure tag.
                for (UserSummaryResponse userSummaryResponse : pendingInvitationsResponse.getRequestedFriends()) {
                    Intrinsics.checkNotNullParameter(userSummaryResponse, "userSummary");
                    AttachmentEntity picture = RestModelMapper.INSTANCE.toAttachmentEntity(userSummaryResponse.getPicture());
                    List<ProfileTagRecord> tags = RestModelMapper.INSTANCE.toProfileTagRecords(userSummaryResponse.getTags());
                    users.add(new User(userSummaryResponse.getId(), userSummaryResponse.getFirstName(), userSummaryResponse.getLastName(), userSummaryResponse.getQrCode(), userSummaryResponse.getPosition(), userSummaryResponse.getCompany(), tags, picture));
                    invitations.add(new FriendInvitationDB(userSummaryResponse.getId(), FriendsEvent.FriendsEventFailure.INSTANCE));
                }
                return new FriendInvitationsInsertModel(invitations, users);
            case 7:
                Iterable<SpeakerResponse> speakerResponses = (List) obj;
                Intrinsics.checkNotNullParameter(speakerResponses, "speakersResponse");
                // Case 7 returns a new list of mapped speakers, one per response and in the same
                // order, and it is empty for an empty input.
                List speakers = new ArrayList(CollectionsKt.collectionSizeOrDefault(speakerResponses, 10));
                for (SpeakerResponse speakerResponse : speakerResponses) {
                    speakers.add(RestModelMapper.INSTANCE.mapSpeaker(speakerResponse));
                }
                return speakers;
            case 8:
                LoginResponse loginResponse = (LoginResponse) obj;
                Intrinsics.checkNotNullParameter(loginResponse, "loginResponse");
                // Case 8 copies token, refresh token and expiration date into the registration
                // model unchanged.
                return new RegisterDomainModel(loginResponse.getToken(), loginResponse.getRefreshToken(), loginResponse.getExpirationDate());
            default:
                // The default case flattens categories, partners and contact persons into three
                // lists. Each child keeps the parent id taken from its own response field
                // (partnersCategoryId, partnerId) rather than the id of the loop it was found in.
                Iterable<PartnersCategoryResponse> partnersCategoryResponses = (List) obj;
                Intrinsics.checkNotNullParameter(partnersCategoryResponses, "response");
                List partnerCategories = new ArrayList();
                List partners = new ArrayList();
                List contactPersons = new ArrayList();
                for (PartnersCategoryResponse partnersCategoryResponse : partnersCategoryResponses) {
                    int categoryId = partnersCategoryResponse.getId();
                    String categoryName = partnersCategoryResponse.getName();
                    // A null category name becomes an empty string. The other category fields are
                    // copied as they are.
                    if (categoryName == null) {
                        categoryName = "";
                    }
                    partnerCategories.add(new PartnersCategoryDB(categoryId, partnersCategoryResponse.getPartnersComponentId(), partnersCategoryResponse.getLevel(), partnersCategoryResponse.getOrder(), categoryName));
                    for (PartnerResponse partnerResponse : partnersCategoryResponse.getPartners()) {
                        int partnerResponseId = partnerResponse.getId();
                        int partnerOrder = partnerResponse.getOrder();
                        String partnerDescription = partnerResponse.getDescription();
                        String partnerName = partnerResponse.getName();
                        // A null partner name becomes an empty string, while the other nullable
                        // partner strings stay as returned.
                        if (partnerName == null) {
                            partnerName = "";
                        }
                        String email = partnerResponse.getEmail();
                        String facebookProfile = partnerResponse.getFacebookProfile();
                        boolean forLoggedContact = partnerResponse.getForLoggedContact();
                        boolean forLoggedSocialMedia = partnerResponse.getForLoggedSocialMedia();
                        String googleProfile = partnerResponse.getGoogleProfile();
                        String linkedProfile = partnerResponse.getLinkedProfile();
                        String twitterProfile = partnerResponse.getTwitterProfile();
                        String instagramUrl = partnerResponse.getInstagramUrl();
                        String youtubeUrl = partnerResponse.getYoutubeUrl();
                        int partnersCategoryId = partnerResponse.getPartnersCategoryId();
                        // The stored phone is built by RestModelMapper.formatPhone from the
                        // country code and the number, so no raw number reaches PartnerDB.
                        String partnerPhone = RestModelMapper.INSTANCE.formatPhone(partnerResponse.getPhoneCountryCode(), partnerResponse.getPhone());
                        AttachmentEntity partnerPicture = RestModelMapper.INSTANCE.toAttachmentEntity(partnerResponse.getPicture());
                        String subname = partnerResponse.getSubname();
                        String www = partnerResponse.getWww();
                        // The constructor order differs from the order in which the fields are
                        // read: the category id comes before the order, and subname follows name.
                        // Keep this in mind when editing the argument list.
                        partners.add(new PartnerDB(partnerResponseId, partnersCategoryId, partnerOrder, partnerName, subname, partnerDescription, forLoggedContact, partnerPhone, email, www, forLoggedSocialMedia, facebookProfile, twitterProfile, googleProfile, linkedProfile, youtubeUrl, instagramUrl, partnerPicture));
                        // Contact persons go into one list shared by all partners, so they are
                        // grouped only through their partnerId.
                        for (PartnerContactPersonResponse partnerContactPersonResponse : partnerResponse.getContactPeople()) {
                            int contactPersonId = partnerContactPersonResponse.getId();
                            int partnerId = partnerContactPersonResponse.getPartnerId();
                            String contactPhone = RestModelMapper.INSTANCE.formatPhone(partnerContactPersonResponse.getPhoneCountryCode(), partnerContactPersonResponse.getPhone());
                            String contactEmail = partnerContactPersonResponse.getEmail();
                            AttachmentEntity contactPicture = RestModelMapper.INSTANCE.toAttachmentEntity(partnerContactPersonResponse.getPicture());
                            String contactDescription = partnerContactPersonResponse.getDescription();
                            int contactOrder = partnerContactPersonResponse.getOrder();
                            String firstName = partnerContactPersonResponse.getFirstName();
                            String lastName = partnerContactPersonResponse.getLastName();
                            // As with partners, the order value is passed before the names
                            // although it was read after them.
                            contactPersons.add(new PartnerContactPersonDB(contactPersonId, partnerId, contactOrder, firstName, lastName, contactDescription, contactPhone, contactEmail, contactPicture));
                        }
                    }
                }
                // Lists come back empty, not null, when the input has no categories, partners or
                // contacts.
                return new PartnersCategoriesWithPartnersAndContactPersonsDB(partnerCategories, partners, contactPersons);
        }
    }
}
