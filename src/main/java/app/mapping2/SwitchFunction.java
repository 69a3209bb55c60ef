/*
 * An RxJava Function whose behaviour is picked by an integer case id, with one captured object
 * supplying the state that case needs. Some cases turn the emitted value into data: image loads,
 * transformed or newly built map overlay shapes, sessions grouped by day, filtered exhibitors, or
 * ticket lists. Others return a new Observable or Single built from the value, for chaining into a
 * later stage. The caller must pair each case id with a captured object and an input of the types
 * that case casts to, or apply fails with a ClassCastException. Each case first rejects a null
 * captured object or null input with an exception, then does its work.
 */
package app.mapping2;

import app.pelravan.ActionDispatcher;

import agenda.DayWithAgendaSessionsDomainModel;

import pelravan.PelraVanDay;
import com.quaderel.domain.agenda.SessionModel;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import attendees.AttendeeRequest;

import app.syveno.ObservePelraVanMeetingsDomainBody;
import app.syveno.RejectPelraVanMeetingDomainBody;

import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingResponse;
import com.quaderel.data.rest.model.privario.PrivaRioResponse;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.event.model.EventDisplayDataDomainModel;
import com.squareup.picasso.Picasso;

import app.data.repository.ComponentRepository;

import countries.CountriesHelper;
import countries.CountryState;

import app.time.DateUtils;

import app.editprofile.EditProfileUiState;

import app.day.Day;
import eventdb.EventTimeEntity;

import exhibitor.ObserveExhibitorDomainBody;

import exhibitordb.ExhibitorListModel;
import exhibitordb.ExhibitorModel;

import bravano.ExhibitorDetails;
import bravano.ExhibitorGroup;

import io.reactivex.functions.Function;

import app.component.events.HomeViewModel;

import com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel;
import interactivemap.InteractiveMapShape;

import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;


import app.mapper.ThreadLoadCallable;

import maplayout.InteractiveMapLayout;
import maplayout.InteractiveMapLayoutHelper;

import interactivemap.InitializeInteractiveMapShapesBody;

import mapview.MapTransformer;

import meeting.MeetingRepository;

import app.notifications.EventErrorHandler;

import app.drawing.OverlayShape;

import domain.privario.LoadPrivaRioPhotosDomainBody;

import app.privario.db.PrivaRioPhotosWithUsersDb;

import photos.PhotoBoothRepository;

import app.reservation.db.AgendaSessionTicketReservationDB;
import app.reservation.db.EventTicketReservationDB;

import reservations.TicketReservationSyncHandler;

import resources.GetResourcesFromEventUseCase;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.interactivemap.SearchForInteractiveMapLocationsDomainBody;

import session.db.SessionWithFullDataDB;

import io.reactivex.internal.operators.single.SingleFromCallable;

import io.reactivex.internal.operators.observable.ObservableMap;

import app.sessions.PelraVanSyncUseCase;

import app.agenda.tickets.EventWithAllTicketsDomainModel;

import app.presentation.mapping.DataTransform;

import kotlin.Unit;

import app.event.usecase.EventSchedulerSpec;
import app.event.usecase.IsStorageReadyUseCase;
import kotlin.collections.CollectionsKt;

public final class SwitchFunction implements Function {
    /**
     * Selects the branch apply runs; 0 to 15 have their own cases, and any other value, such as 16
     * or -1, falls to the default branch.
     */
    public final int caseId;
    /**
     * The object the selected branch casts and reads from; its runtime type must match what the
     * branch for caseId expects.
     */
    public final Object captured;

    /**
     * Arguments come captured first, then case id, which is the reverse of the field order.
     */
    public SwitchFunction(Object captured, int caseId) {
        this.caseId = caseId;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        int which = this.caseId;
        // Result holder shared by cases 1 and 10; null means no list has been built yet, and both
        // cases test for that before returning.
        List list = null;
        // Used only by case 10, where it starts true and is cleared once a reservation tied to the
        // current event's first event time is found.
        boolean noTicketsForEvent = true;
        switch (which) {
            case 0:
                {
                    LoadRemainingEventComponentsWorker worker = (LoadRemainingEventComponentsWorker) this.captured;
                    List attachments = (List) value;
                    Intrinsics.checkNotNullParameter(worker, "this$0");
                    Intrinsics.checkNotNullParameter(attachments, "it");
                    // Loads the image for each attachment in list order; an empty list loads
                    // nothing.
                    Iterator iterator = attachments.iterator();
                    while (iterator.hasNext()) {
                        AttachmentDomainModel attachment = (AttachmentDomainModel) iterator.next();
                        worker.loadImage(attachment.getUrl());
                    }
                    // Only the loading side effect matters, so the stream gets Unit instead of a
                    // value.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MapTransformer transformer = (MapTransformer) this.captured;
                    Matrix matrix = (Matrix) value;
                    // The emitted matrix is only checked for null; each shape below is transformed
                    // with the transformer's own transformMatrix.
                    Intrinsics.checkNotNullParameter(transformer, "this$0");
                    Intrinsics.checkNotNullParameter(matrix, "it");
                    // Start of the timing window; the end is taken after the list is built, so the
                    // recorded time covers the whole transform pass.
                    long startTime = System.nanoTime();
                    // A shape counts as zoomed in once zoom reaches minZoom, e.g. zoom 2.0 with
                    // minZoom 1.5 gives true, and zoom 1.0 gives false.
                    boolean zoomedIn = transformer.zoom >= transformer.minZoom;
                    // The live data may not hold a value yet, in which case null leads to an empty
                    // list below instead of an error.
                    Iterable shapes = (List) transformer.shapesLiveData.getValue();
                    if (shapes == null) {
                        list = null;
                    } else {
                        // Capacity is the size when shapes is a Collection and 10 otherwise; it
                        // only presizes the list.
                        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(shapes, 10));
                        Iterator iterator = shapes.iterator();
                        while (iterator.hasNext()) {
                            OverlayShape shape = (OverlayShape) iterator.next();
                            // Shapes are changed in place, so the returned list holds the same
                            // OverlayShape instances as the live data.
                            shape.applyTransform(transformer.transformMatrix);
                            shape.zoomedIn = zoomedIn;
                            arrayList.add(shape);
                        }
                        list = (List) arrayList;
                    }
                    if (list == null) list = new ArrayList();
                    long endTime = System.nanoTime();
                    // Recorded on every call, even when there were no shapes to transform.
                    transformer.performanceTracker.record("Transform", startTime, endTime);
                    return list;
                }
            case 2:
                {
                    InteractiveMapLayoutHelper helper = (InteractiveMapLayoutHelper) this.captured;
                    InitializeInteractiveMapShapesBody argument = (InitializeInteractiveMapShapesBody) value;
                    Intrinsics.checkNotNullParameter(helper, "this$0");
                    Intrinsics.checkNotNullParameter(argument, "argument");
                    AttachmentDomainModel backgroundImage = argument.backgroundImage;
                    Iterable locations = argument.locations;
                    int viewPortWidth = argument.viewPortWidth;
                    int viewPortHeight = argument.viewPortHeight;
                    Integer locationIdToSelect = argument.locationIdToSelect;
                    DisplayMetrics displayMetrics = argument.displayMetrics;
                    // Picasso's get() loads the bitmap synchronously and blocks until it finishes,
                    // so this case must run off the main thread; a load failure throws out of
                    // apply and fails the stream.
                    Bitmap bitmap = backgroundImage == null ? null : Picasso.get().load(backgroundImage.getUrl()).get();
                    // An immutable ARGB_8888 copy is what the bounds math and the bitmap shape
                    // below use; it stays null when there is no background image.
                    Bitmap copy = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    // Collects every location's shape so the overall bounds below cover all of
                    // them together.
                    ArrayList allShapes = new ArrayList(CollectionsKt.collectionSizeOrDefault(locations, 10));
                    Iterator locationIterator = locations.iterator();
                    while (locationIterator.hasNext()) allShapes.add(((InteractiveMapLocationDomainModel) locationIterator.next()).shape);
                    // The four extents take in all shapes and, when present, the background
                    // bitmap, so both fit inside the same view port.
                    float minX = helper.minX(allShapes, copy);
                    float maxX = helper.maxX(allShapes, copy);
                    float minY = helper.minY(allShapes, copy);
                    float maxY = helper.maxY(allShapes, copy);
                    // A negative minimum is shifted to zero, while a positive one is left alone:
                    // minX -40 gives moveX 40, and minX 10 gives 0.
                    float moveX = minX >= 0.0f ? 0.0f : Math.abs(minX);
                    float moveY = !(minY >= 0.0f) ? Math.abs(minY) : 0.0f;
                    // Fit the shapes into the view port, leaving a 10% margin
                    float scale = Math.min(viewPortWidth / (maxX - minX), viewPortHeight / (maxY - minY)) * 0.9f;
                    Matrix matrix = new Matrix();
                    // The translation is applied before the scale, so a point at x -40 becomes 0
                    // and then stays 0 after scaling by 1.8.
                    matrix.postTranslate(moveX, moveY);
                    matrix.postScale(scale, scale);
                    ArrayList overlayShapes = new ArrayList(CollectionsKt.collectionSizeOrDefault(locations, 10));
                    for (Iterator iterator = locations.iterator(); iterator.hasNext(); ) {
                        InteractiveMapLocationDomainModel location = (InteractiveMapLocationDomainModel) iterator.next();
                        InteractiveMapShape shape = location.shape;
                        // Each shape's own bounds come from the same helpers as the overall
                        // bounds, with no bitmap, so they use the same coordinate system.
                        float left = helper.minX(CollectionsKt.listOf(shape), null);
                        // Top takes maxY and bottom takes minY because these coordinates grow
                        // upward; the RectF starts with top above bottom in value.
                        float top = helper.maxY(CollectionsKt.listOf(shape), null);
                        float right = helper.maxX(CollectionsKt.listOf(shape), null);
                        float bottom = helper.minY(CollectionsKt.listOf(shape), null);
                        RectF bounds = new RectF(left, top, right, bottom);
                        // mapRect sets the rect to the bounds of its four transformed corners, so
                        // the mapped rect is sorted and placed in view port space.
                        matrix.mapRect(bounds);
                        OverlayShape overlayShape;
                        if (shape instanceof InteractiveMapShape.Rectangle) {
                            float opacity = shape.opacity;
                            String color = shape.color;
                            int id = shape.id;
                            // At most one id is selected; with no id to select, every shape is
                            // unselected.
                            boolean selected = locationIdToSelect != null && id == locationIdToSelect.intValue();
                            String name = location.name;
                            float rotation = ((InteractiveMapShape.Rectangle) shape).rotation;
                            boolean nameVisible = shape.nameVisible;
                            overlayShape = new OverlayShape.RotatedRectShape(bounds, id, name, false, selected, color, opacity, displayMetrics, nameVisible, rotation);

                        } else if (shape instanceof InteractiveMapShape.Path) {
                            // The outline is rebuilt from the point list in order: the first point
                            // starts the path and each later point adds a straight segment.
                            Path path = new Path();
                            InteractiveMapShape.Path pathShape = (InteractiveMapShape.Path) shape;
                            Iterator pointIterator = pathShape.points.iterator();
                            int index = 0;
                            while (pointIterator.hasNext()) {
                                Object next = pointIterator.next();
                                int nextIndex = index + 1;
                                // The index only turns negative after passing Integer.MAX_VALUE,
                                // and the overflow check throws in that case.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                Pair point = (Pair) next;
                                if (index == 0) {
                                    path.moveTo(((Number) point.getFirst()).floatValue(), ((Number) point.getSecond()).floatValue());
                                } else {
                                    path.lineTo(((Number) point.getFirst()).floatValue(), ((Number) point.getSecond()).floatValue());
                                }
                                index = nextIndex;
                            }
                            // Skipped for an empty point list, which leaves an empty path; the
                            // single extra segment back to the first point closes the shape.
                            if (!pathShape.points.isEmpty()) {
                                // Close the outline back to its first point
                                Pair firstPoint = (Pair) CollectionsKt.first(pathShape.points);
                                path.lineTo(((Number) firstPoint.getFirst()).floatValue(), ((Number) firstPoint.getSecond()).floatValue());
                            }
                            // The path goes through the same matrix as the bounds rect, so the
                            // outline and its bounds line up in view port space.
                            path.transform(matrix);
                            float opacity = shape.opacity;
                            String color = shape.color;
                            int id = shape.id;
                            boolean selected = locationIdToSelect != null && id == locationIdToSelect.intValue();
                            String name = location.name;
                            boolean nameVisible = shape.nameVisible;
                            overlayShape = new OverlayShape.PathShape(bounds, id, name, false, selected, color, opacity, displayMetrics, nameVisible, path, path);

                        } else {
                            // Only rectangles, paths and ovals are supported; any other shape type
                            // throws here and fails the whole layout.
                            if (!(shape instanceof InteractiveMapShape.Oval)) {
                                throw new IllegalStateException("Unhandled interactive map shape");
                            }
                            float opacity = shape.opacity;
                            String color = shape.color;
                            int id = shape.id;
                            boolean selected = locationIdToSelect != null && id == locationIdToSelect.intValue();
                            String name = location.name;
                            float rotation = ((InteractiveMapShape.Oval) shape).rotation;
                            boolean nameVisible = shape.nameVisible;
                            overlayShape = new OverlayShape.OvalShape(bounds, id, name, false, selected, color, opacity, displayMetrics, nameVisible, rotation);
                        }
                        overlayShapes.add(overlayShape);
                    }
                    List result;
                    if (copy != null) {
                        // The bitmap is centred on the origin with the same upward y: a 200 by 100
                        // image gives left -100, top 50, right 100, bottom -50 before mapping.
                        RectF bitmapBounds = new RectF(-copy.getWidth() / 2.0f, copy.getHeight() / 2.0f, copy.getWidth() / 2.0f, -copy.getHeight() / 2.0f);
                        matrix.mapRect(bitmapBounds);
                        // A mutable copy lets the bitmap shape go first in the list, ahead of
                        // every location shape.
                        result = CollectionsKt.toMutableList(overlayShapes);
                        OverlayShape.BitmapShape bitmapShape = new OverlayShape.BitmapShape(bitmapBounds, copy);
                        ((ArrayList) result).add(0, bitmapShape);
                    } else {
                        result = overlayShapes;
                    }
                    // The layout keeps the scale so later code can work with the same factor used
                    // to place the shapes.
                    return new InteractiveMapLayout(result, scale);
                }
            case 3:
                {
                    AttachmentDomainModel attachment = (AttachmentDomainModel) this.captured;
                    CountryState state = (CountryState) value;
                    Intrinsics.checkNotNullParameter(attachment, "$attachment");
                    // The country state is only checked for null; the result is always an
                    // AvatarUploaded state for the captured attachment.
                    Intrinsics.checkNotNullParameter(state, "it");
                    return new EditProfileUiState.AvatarUploaded(attachment);
                }
            case 4:
                {
                    HomeViewModel viewModel = (HomeViewModel) this.captured;
                    String text = (String) value;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    // The text is only checked for null; each emission triggers a friends update
                    // and returns whatever that use case gives back.
                    Intrinsics.checkNotNullParameter(text, "it");
                    return viewModel.updateMyFriendsUseCase.invoke();
                }
            case 5:
                {
                    RejectPelraVanMeetingDomainBody argument = (RejectPelraVanMeetingDomainBody) this.captured;
                    PelraVanMeetingResponse response = (PelraVanMeetingResponse) value;
                    Intrinsics.checkNotNullParameter(argument, "$argument");
                    Intrinsics.checkNotNullParameter(response, "it");
                    // The single response is wrapped in a one-item list for the list mapper, using
                    // the meeting type carried by the captured request body.
                    return RestModelMapper.INSTANCE.toMeetingDomainModel(CollectionsKt.listOf(response), argument.getType());
                }
            case 6:
                {
                    LoadPrivaRioPhotosDomainBody argument = (LoadPrivaRioPhotosDomainBody) this.captured;
                    Iterable responses = (List) value;
                    Intrinsics.checkNotNullParameter(argument, "$argument");
                    Intrinsics.checkNotNullParameter(responses, "it");
                    // Every photo built below is tagged with this one component id.
                    int componentId = argument.getComponentId();
                    Collection photos = new ArrayList();
                    Collection users = new ArrayList();
                    Iterator iterator = responses.iterator();
                    // Photos and users are appended in step, so index i in both lists comes from
                    // the same response, and both lists have the same length.
                    while (iterator.hasNext()) {
                        PrivaRioResponse response = (PrivaRioResponse) iterator.next();
                        RestModelMapper mapper = RestModelMapper.INSTANCE;
                        photos.add(mapper.toPrivaRioPhotoDb(response, componentId));
                        users.add(mapper.toUser(response.getUser()));
                    }
                    return new PrivaRioPhotosWithUsersDb((List) photos, (List) users);
                }
            case 7:
                {
                    ComponentRepository repository = (ComponentRepository) this.captured;
                    Iterable sessionsWithFullData = (List) value;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(sessionsWithFullData, "sessionsWithFullData");
                    String timeZone = repository.componentApi.timeZone();
                    // The time zone and clock format are read once per emission and shared by
                    // every session model.
                    boolean is24HourFormat = DateFormat.is24HourFormat(repository.context);
                    // A null time zone from the API throws here before any mapping happens.
                    Intrinsics.checkNotNull(timeZone);
                    Collection sessionModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(sessionsWithFullData, 10));
                    Iterator sessionIterator = sessionsWithFullData.iterator();
                    while (sessionIterator.hasNext()) {
                        SessionWithFullDataDB session = (SessionWithFullDataDB) sessionIterator.next();
                        sessionModels.add(DataModelMapper.INSTANCE.toSessionModel(session, is24HourFormat, timeZone));
                    }
                    // Collects each session's day, including repeats; the next loop reduces them
                    // to distinct days.
                    Collection days = new ArrayList(CollectionsKt.collectionSizeOrDefault(sessionsWithFullData, 10));
                    Iterator dayIterator = sessionsWithFullData.iterator();
                    while (dayIterator.hasNext()) {
                        SessionWithFullDataDB session = (SessionWithFullDataDB) dayIterator.next();
                        days.add(session.eventDay);
                    }
                    // Keeps the first day seen for each id, in order of first appearance: sessions
                    // on days 3, 5, 3 give days [3, 5].
                    Collection distinctDays = new ArrayList();
                    HashSet seenDayIds = new HashSet();
                    Iterator distinctIterator = days.iterator();
                    while (distinctIterator.hasNext()) {
                        Object day = distinctIterator.next();
                        if (seenDayIds.add(((Day) day).id)) distinctDays.add(day);
                    }
                    // Builds one entry per distinct day, each holding only the session models
                    // whose day id matches; since days come from sessions, no entry is empty.
                    Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinctDays, 10));
                    Iterator resultIterator = distinctDays.iterator();
                    while (resultIterator.hasNext()) {
                        Day day = (Day) resultIterator.next();
                        Intrinsics.checkNotNullParameter(day, "day");
                        PelraVanDay dayModel = new PelraVanDay(day.id, day.date);
                        Collection daySessions = new ArrayList();
                        Iterator modelIterator = sessionModels.iterator();
                        // Scans all session models for each day, so the work grows with days times
                        // sessions; session order within a day follows the input order.
                        while (modelIterator.hasNext()) {
                            Object element = modelIterator.next();
                            if (((SessionModel) element).day.id == day.id) daySessions.add(element);
                        }
                        result.add(new DayWithAgendaSessionsDomainModel(dayModel, (List) daySessions));
                    }
                    return (List) result;
                }
            case 8:
                {
                    ObserveExhibitorDomainBody domainBody = (ObserveExhibitorDomainBody) this.captured;
                    ExhibitorModel exhibitor = (ExhibitorModel) value;
                    Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                    Intrinsics.checkNotNullParameter(exhibitor, "it");
                    return DataModelMapper.INSTANCE.toExhibitorDomain(exhibitor, domainBody.getExhibitorId());
                }
            case 9:
                {
                    SearchForInteractiveMapLocationsDomainBody domainBody = (SearchForInteractiveMapLocationsDomainBody) this.captured;
                    Iterable groups = (List) value;
                    Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                    Intrinsics.checkNotNullParameter(groups, "it");
                    // Joins every group's exhibitors into one list, keeping duplicates and group
                    // order.
                    Collection bravano = new ArrayList();
                    Iterator groupIterator = groups.iterator();
                    while (groupIterator.hasNext()) {
                        ExhibitorGroup group = (ExhibitorGroup) groupIterator.next();
                        bravano.addAll(group.bravano);
                    }
                    Collection matching = new ArrayList();
                    Iterator exhibitorIterator = bravano.iterator();
                    while (exhibitorIterator.hasNext()) {
                        Object element = exhibitorIterator.next();
                        ExhibitorDetails details = (ExhibitorDetails) element;
                        // Case-insensitive substring match on the exhibitor name; an empty search
                        // phrase matches every name, so all exhibitors are kept.
                        boolean matches = kotlin.text.StringsKt.contains(details.exhibitor.name, domainBody.getSearchPhrase(), true);
                        if (!matches) {
                            // Otherwise match against the exhibitor's members
                            List members = details.members;
                            boolean memberMatches = false;
                            // An exhibitor with no members cannot match through them, so it is
                            // kept only when its name matched.
                            if (!(members instanceof Collection) || !members.isEmpty()) {
                                Iterator memberIterator = members.iterator();
                                while (memberIterator.hasNext()) {
                                    ExhibitorListModel member = (ExhibitorListModel) memberIterator.next();
                                    // A member matches if either the first name or the last name
                                    // holds the phrase, ignoring case; the first such member ends
                                    // the scan.
                                    if (kotlin.text.StringsKt.contains(member.firstName, domainBody.getSearchPhrase(), true)
                                            || kotlin.text.StringsKt.contains(member.lastName, domainBody.getSearchPhrase(), true)) {
                                        memberMatches = true;
                                        break;
                                    }
                                }
                            }
                            matches = memberMatches;
                        }

                        if (matches) matching.add(element);
                    }
                    // Matching exhibitors are mapped to domain models in their filtered order.
                    DataModelMapper mapper = DataModelMapper.INSTANCE;
                    Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(matching, 10));
                    Iterator matchingIterator = matching.iterator();
                    while (matchingIterator.hasNext()) {
                        ExhibitorDetails details = (ExhibitorDetails) matchingIterator.next();
                        result.add(mapper.toExhibitorDetailsDomain(details));
                    }
                    return (List) result;
                }
            case 10:
                {
                    TicketReservationSyncHandler handler = (TicketReservationSyncHandler) this.captured;
                    List eventTicketReservations = (List) value;
                    Intrinsics.checkNotNullParameter(handler, "this$0");
                    Intrinsics.checkNotNullParameter(eventTicketReservations, "eventTicketReservations");
                    // Without a current event, the later branch maps all reservations with a null
                    // event id.
                    Integer currentEventId = handler.eventIdProvider.currentEventId();
                    if (currentEventId != null) {
                        List currentEventTimes = handler.eventTimeDao.getEventTimes(currentEventId);
                        List currentSessionTicketReservations = handler.reservationDao.getAll();
                        // No event times leaves list null, so the current event id is passed to
                        // the mapper below instead of adding an extra entry.
                        List eventTimes = !currentEventTimes.isEmpty() ? currentEventTimes : null;
                        if (eventTimes != null) {
                            boolean noEventReservation = true;
                            if (!eventTicketReservations.isEmpty()) {
                                Iterator iterator = eventTicketReservations.iterator();
                                while (iterator.hasNext()) {
                                    // Only the first event time's id is compared; reservations for
                                    // any other event time do not count toward the current event.
                                    if (((EventTicketReservationDB) iterator.next()).getEventDisplayData().id
                                            == ((EventTimeEntity) CollectionsKt.first(eventTimes)).id) {
                                        noEventReservation = false;
                                        break;
                                    }
                                }
                            }
                            // Session reservations are only checked when no event reservation
                            // matched.
                            if (noEventReservation) {
                                boolean noSessionReservation = true;
                                if (!(currentSessionTicketReservations instanceof Collection) || !currentSessionTicketReservations.isEmpty()) {
                                    Iterator iterator = currentSessionTicketReservations.iterator();
                                    while (iterator.hasNext()) {
                                        if (((AgendaSessionTicketReservationDB) iterator.next()).getEventDisplayData().id
                                                == ((EventTimeEntity) CollectionsKt.first(eventTimes)).id) {
                                            noSessionReservation = false;
                                            break;
                                        }
                                    }
                                }
                                if (!noSessionReservation) {
                                    noTicketsForEvent = false;
                                }
                            } else {
                                noTicketsForEvent = false;
                            }
                            // The current event has no reservations yet, so it is listed first without tickets
                            if (noTicketsForEvent) {
                                DataModelMapper mapper = DataModelMapper.INSTANCE;
                                // The reservation table is read again here, so this list may
                                // reflect changes made after the read above.
                                list = CollectionsKt.toMutableList(mapper.toEventWithAllTickets(eventTicketReservations, handler.reservationDao.getAll(), null));
                                // The extra entry describes the first event time and goes to index
                                // 0 with no tickets, so it always leads the list.
                                EventTimeEntity dbModel = (EventTimeEntity) CollectionsKt.first(currentEventTimes);
                                Intrinsics.checkNotNullParameter(dbModel, "dbModel");
                                int id = dbModel.id;
                                String name = dbModel.name;
                                String description = dbModel.description;
                                // Start and end dates go through DateUtils.format before they
                                // reach the display model.
                                String startDate = DateUtils.format(dbModel.startDate);
                                String endDate = DateUtils.format(dbModel.endDate);
                                AttachmentDomainModel image = mapper.toAttachment(dbModel.imageAttachment);
                                String location = dbModel.location;
                                boolean allDay = dbModel.allDay;
                                EventDisplayDataDomainModel eventTime = new EventDisplayDataDomainModel(id, 1, name, description, startDate, endDate, image, location, allDay);
                                EventWithAllTicketsDomainModel eventWithAllTickets = new EventWithAllTicketsDomainModel(eventTime, null, EmptyList.INSTANCE);
                                ((ArrayList) list).add(0, eventWithAllTickets);
                            }
                        }
                        // Reached with list still null when the current event already has a
                        // matching reservation or has no event times. Example: current event 7
                        // whose first event time has id 12, with a reservation for 12, takes this
                        // path.
                        if (list == null) {
                            list = DataModelMapper.INSTANCE.toEventWithAllTickets(eventTicketReservations, handler.reservationDao.getAll(), currentEventId);
                        }
                    } else {
                        list = DataModelMapper.INSTANCE.toEventWithAllTickets(eventTicketReservations, handler.reservationDao.getAll(), null);
                    }
                    return list;
                }
            case 11:
                {
                    PhotoBoothRepository repository = (PhotoBoothRepository) this.captured;
                    String text = (String) value;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(text, "it");
                    // Nothing runs until the returned Single is subscribed; the request then
                    // executes on the subscriber's thread, and its result passes through the
                    // default data transform.
                    AttendeeRequest request = new AttendeeRequest(repository, text, 1);
                    SingleFromCallable deferredSingle = new SingleFromCallable(request);
                    DataTransform transform = DataTransform.DEFAULT_TRANSFORM;
                    return new io.reactivex.internal.operators.single.SingleMap(deferredSingle, transform);
                }
            case 12:
                {
                    PelraVanSyncUseCase useCase = (PelraVanSyncUseCase) this.captured;
                    Integer currentEventId = (Integer) value;
                    Intrinsics.checkNotNullParameter(useCase, "this$0");
                    Intrinsics.checkNotNullParameter(currentEventId, "currentEventId");
                    Observable sessions = useCase.sessionRepository.getSessionsWithFullData(currentEventId);
                    int eventId = currentEventId;
                    // Zip pairs the n-th sessions emission with the n-th meetings emission through
                    // the combiner, and it completes when either source completes.
                    return Observable.zip(sessions,
                            useCase.pelraVanRepository.observeMeetings(new ObservePelraVanMeetingsDomainBody(eventId, 0, true)),
                            new EventErrorHandler(useCase, 7));
                }
            case 13:
                {
                    MeetingRepository handler = (MeetingRepository) this.captured;
                    PelraVanMeetingDomainModel meeting = (PelraVanMeetingDomainModel) value;
                    Intrinsics.checkNotNullParameter(handler, "this$0");
                    Intrinsics.checkNotNullParameter(meeting, "meeting");
                    // The meetings load is deferred until the returned Single is subscribed; the
                    // dispatcher then receives the loaded meetings along with the captured handler
                    // and meeting.
                    Single meetings = handler.pelraVanRepository.loadMeetings();
                    ActionDispatcher actionDispatcher = new ActionDispatcher(handler, meeting, 7);
                    return new io.reactivex.internal.operators.single.SingleMap(meetings, actionDispatcher);
                }
            case 14:
                {
                    IsStorageReadyUseCase useCase = (IsStorageReadyUseCase) this.captured;
                    Integer currentEventId = (Integer) value;
                    Intrinsics.checkNotNullParameter(useCase, "this$0");
                    Intrinsics.checkNotNullParameter(currentEventId, "currentEventId");
                    // Wrapping the callable defers its work until subscription, so emitting an
                    // event id alone starts nothing.
                    ThreadLoadCallable callable = new ThreadLoadCallable(useCase, currentEventId, 1);
                    return new SingleFromCallable(callable);
                }
            case 15:
                {
                    GetResourcesFromEventUseCase useCase = (GetResourcesFromEventUseCase) this.captured;
                    List events = (List) value;
                    Intrinsics.checkNotNullParameter(useCase, "this$0");
                    Intrinsics.checkNotNullParameter(events, "it");
                    // The event list is passed unchanged; the repository decides what an empty
                    // list returns.
                    return useCase.eventsRepository.getResources(events);
                }
            default:
                {
                    CountriesHelper helper = (CountriesHelper) this.captured;
                    String language = (String) value;
                    Intrinsics.checkNotNullParameter(helper, "this$0");
                    Intrinsics.checkNotNullParameter(language, "it");
                    // Emits the language once and then completes; it first goes through the
                    // default scheduler spec mapping, then through the helper's dispatching
                    // function.
                    io.reactivex.internal.operators.observable.ObservableJust source = new io.reactivex.internal.operators.observable.ObservableJust(language);
                    EventSchedulerSpec spec = EventSchedulerSpec.defaultSpec;
                    ObservableMap stage = new ObservableMap(source, spec);
                    DispatchingFunction function = new DispatchingFunction(helper, 8);
                    return new ObservableMap(stage, function);
                }
        }
    }
}
