/*
 * Converts REST responses into list or domain models for RxJava chains, with an int type picking
 * the conversion apply performs. Taxi orders and destinations, profile tags and grouped event
 * lists are copied field by field from their getters into new models. Paged users and products go
 * through the shared RestModelMapper.INSTANCE. Grouped event lists keep each group even when some
 * of its events fail to map.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.auth.RegisterResponse;
import com.quaderel.data.rest.model.event.EventResponse;
import com.quaderel.data.rest.model.event.InitResponse;
import com.quaderel.data.rest.model.tag.ProfileTagResponse;
import com.quaderel.data.rest.model.taxi.TaxiDestinationResponse;
import com.quaderel.data.rest.model.taxi.TaxiOrderResponse;
import com.quaderel.domain.event.model.EventDomainModel;

import domain.event.EventListDomainModel;
import app.registration.RegisterDomainModel;
import orders.ListItemModel;
import com.quaderel.domain.taxi.model.TaxiDestination;
import users.ProfileTagRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ResponseListMapper
        implements io.reactivex.functions.Function {

    /**
     * Values 0 through 6 pick a branch, and any other value falls to the default product list
     * conversion. The input must be of the class that branch casts to.
     */
    public final int type;

    /**
     * Only type is kept; the branches use RestModelMapper.INSTANCE directly.
     */
    public ResponseListMapper(RestModelMapper mapper, int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.type) {
            case 0: {
                Iterable responses = (List) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responses, "responses");

                // collectionSizeOrDefault gives the list size, or 10 for a non-Collection, so the
                // result is sized once; four orders give capacity 4.
                int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(responses, 10);
                ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
                Iterator iterator = responses.iterator();

                TaxiOrderResponse response = null;
                while (iterator.hasNext()) {
                    response = (TaxiOrderResponse) iterator.next();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");

                    int id = response.getId();
                    String createdAt = response.getCreatedAt();
                    String startPointAddress = response.getStartPointAddress();
                    TaxiDestinationResponse endPointAddress = response.getEndPointAddress();
                    // The end point must be present: a null destination fails this check and ends
                    // the whole mapping, whereas the start point is kept only as an address
                    // string.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(endPointAddress, "response");

                    int destinationId = endPointAddress.getId();
                    String address = endPointAddress.getAddress();
                    float lat = endPointAddress.getLat();
                    float lon = endPointAddress.getLon();

                    // The nested destination is converted with the same field mapping as case 1,
                    // giving a TaxiDestination of id, address, latitude and longitude.
                    TaxiDestination destination = new TaxiDestination(destinationId, address, lat, lon);
                    boolean canceled = response.getCanceled();

                    // Orders keep their response order, and the canceled flag is copied as is.
                    ListItemModel listItemModel = new ListItemModel(id, createdAt, startPointAddress, destination, canceled);
                    arrayList.add(listItemModel);
                }
                return arrayList;
            }
            case 1: {
                Iterable iterable = (List) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "responses");
                Iterator iterator = iterable.iterator();
                int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
                while (iterator.hasNext()) {
                    // Each element is checked for null before its fields are read, so a null entry
                    // ends the mapping with an exception.
                    TaxiDestinationResponse response = (TaxiDestinationResponse) iterator.next();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                    int id = response.getId();
                    String address = response.getAddress();
                    float lat = response.getLat();
                    float lon = response.getLon();
                    TaxiDestination taxiDestination = new TaxiDestination(id, address, lat, lon);
                    arrayList.add(taxiDestination);
                }
                return arrayList;
            }
            case 2: {
                // Cases 2 and 4 both take a PaginatedUsersResponse but pass it to
                // toPaginatedAttendees and toPaginatedUsers respectively.
                return RestModelMapper.INSTANCE.toPaginatedAttendees((PaginatedUsersResponse) object);
            }
            case 3: {
                Iterable iterable = (List) object;
                // The list itself is null-checked, but its elements are read without a check.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "tagResponse");
                int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                ArrayList profileTagRecordList = new ArrayList(collectionSizeOrDefault);
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    ProfileTagResponse profileTagResponse = (ProfileTagResponse) iterator.next();
                    int id = profileTagResponse.getId();
                    String hex = profileTagResponse.getHex();
                    String label = profileTagResponse.getValue();
                    int eventId = profileTagResponse.getEventId();
                    // The constant 0 is always the third argument, and eventId comes before hex,
                    // while EventResponseMapper builds ProfileTagDomainModel with hex before
                    // eventId.
                    profileTagRecordList.add(new ProfileTagRecord(id, label, 0, eventId, hex));
                }
                return profileTagRecordList;
            }
            case 4: {
                return RestModelMapper.INSTANCE.toPaginatedUsers((PaginatedUsersResponse) object);
            }
            case 5: {
                Iterable iterable = (List) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "eventsListResponse");
                int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    Iterator eventIterator;
                    ArrayList eventList;
                    // Each InitResponse becomes one EventListDomainModel of its title, its id and
                    // the events that mapped. A group of three events where one throws
                    // IllegalArgumentException is still returned, with two events.
                    InitResponse initResponse = (InitResponse) iterator.next();

                    String title = initResponse.getTitle();
                    int id = initResponse.getId();
                    Iterable events = initResponse.getEvents();

                    eventList = new ArrayList<EventDomainModel>();
                    eventIterator = events.iterator();
                    while (eventIterator.hasNext()) {
                        EventResponse response = (EventResponse) eventIterator.next();
                        EventDomainModel eventDomainModel = null;
                        try {
                            eventDomainModel = RestModelMapper.INSTANCE.toEventDomainModel(response);
                        } catch (IllegalArgumentException IAE) {
                            // events that cannot be mapped are left out
                        }
                        if (eventDomainModel != null)
                            eventList.add(eventDomainModel);
                    }
                    EventListDomainModel eventListDomainModel = new EventListDomainModel(title, id, eventList);
                    arrayList.add(eventListDomainModel);
                }
                return (List<EventListDomainModel>) arrayList;
            }
            case 6: {
                RegisterResponse registerResponse = (RegisterResponse) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(registerResponse, "registerResponse");

                String token = registerResponse.getToken();
                String refreshToken = registerResponse.getRefreshToken();
                String expirationDate = registerResponse.getExpirationDate();

                // Token, refresh token and expiration date are copied unchanged, giving the same
                // model that EventResponseMapper builds from a LoginResponse.
                return new RegisterDomainModel(token, refreshToken, expirationDate);
            }
            default: {
                List productResponse = (List) object;
                return RestModelMapper.INSTANCE.toDomainList(productResponse);
            }
        }
    }
}
