/*
 * Serves as a second multi-branch RxJava Function: kind selects a case in apply, capture supplies
 * that case's owner or argument, and the emitted value becomes a model, a list, bytes or a new
 * Single. Kind 0 chains the whole remaining-component load for a worker, feeding each stage's
 * output into the next operator and ending in the worker's result. The other kinds filter profile
 * tags by the current event, compress an avatar, group meeting suggestions by day, map an accepted
 * meeting, map a stored session and look up a thread by id. Kind and capture are final, so an
 * instance always runs one branch.
 */
package app.mapping2;

import android.graphics.Bitmap;
import android.text.format.DateFormat;

import androidx.work.ListenableWorker;

import app.syveno.AcceptPelraVanMeetingDomainBody;
import app.syveno.GetPelraVanMeetingSemiRideSuggestionDomainBody;

import kotlin.collections.CollectionsKt;

import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker;
import com.quaderel.app.common.work.worker.SwitchingFunction;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingResponse;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionResponse;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionsResponse;
import com.quaderel.data.rest.model.tag.TagResponse;
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;

import app.components.LoadEventComponentsDomainBody;

import app.dispatch2.CallbackDispatcher;

import app.time.DateUtils;

import eventinfo.EventInfoMapper;

import domain.event.EventIdDomainBody;
import domain.event.EventWithComponentsDomainModel;

import io.reactivex.internal.operators.single.SingleFlatMap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

import kotlinsupport.NullChecks;

import app.mapping.MappingFunction;

import pelravan.PelraVanDay;


import common.Optional;

import org.joda.time.DateTime;

import app.inbox3.PartnersRepositoryImpl;

import io.reactivex.Single;

import io.reactivex.functions.Function;

import io.reactivex.internal.operators.single.SingleJust;

import session.db.SessionWithFullDataDB;

import app.data.repository.AgendaRepository;

import pelravan.PelraVanDayWithTimeslotsDomainModel;
import pelravan.PelraVanTimeSlotDomainModel;

public final class DispatchingMapper implements Function {
    /**
     * Picks the case in apply; 0 to 5 have their own case, and any other value goes to the thread
     * lookup.
     */
    public final int kind;
    /**
     * Must match the cast of the chosen case, e.g. a List of ProfileTagDomainModel for kind 1 or a
     * Bitmap for kind 2.
     */
    public final Object capture;

    public DispatchingMapper(Object obj, int kind) {
        this.kind = kind;
        this.capture = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Holds only case 1's result, even though it is declared at method scope.
        Object filteredTags;
        switch (this.kind) {
            case 0:
                LoadRemainingEventComponentsWorker worker = (LoadRemainingEventComponentsWorker) this.capture;
                Optional optionalEventWithComponents = (Optional) obj;
                NullChecks.checkParameter(worker, "this$0");
                NullChecks.checkParameter(optionalEventWithComponents, "optionalEventWithComponents");
                // A missing event and an event whose component list is null or empty are both
                // treated as nothing to load.
                EventWithComponentsDomainModel eventWithComponentsDomainModel = (EventWithComponentsDomainModel) optionalEventWithComponents.value;
                List<ComponentDomainModel> list = null;
                if (eventWithComponentsDomainModel != null) {
                    list = eventWithComponentsDomainModel.getComponents();
                }
                int noComponents = 0;
                if (list == null || list.isEmpty()) {
                    noComponents = 1;
                }
                // With nothing to load, the worker finishes at once with success and the use case
                // is never called.
                if (noComponents != 0) {
                    ListenableWorker.Result finishedResult = ListenableWorker.Result.success();
                    return new SingleJust(finishedResult);
                }
                // The components test above already proved the value is non-null, so this check
                // only guards the casts that follow.
                NullChecks.checkNotNull(optionalEventWithComponents.value);
                EventIdDomainBody eventIdDomainBody = new EventIdDomainBody(((EventWithComponentsDomainModel) optionalEventWithComponents.value).getId());
                LoadEventComponentsUseCase loadEventComponentsUseCase = this$0LoadUseCase(worker);
                NullChecks.checkNotNull(optionalEventWithComponents.value);
                List<ComponentDomainModel> components = ((EventWithComponentsDomainModel) optionalEventWithComponents.value).getComponents();
                // Nothing runs yet. The operators below are plain RxJava Singles that start only
                // when the returned Single is subscribed, and each stage receives the result of
                // the stage before it.
                Single componentsSingle = loadEventComponentsUseCase.execute(new LoadEventComponentsDomainBody(components));
                // Load the remaining components step by step before reporting the worker result
                DispatchingCallback callback = new DispatchingCallback(worker, eventIdDomainBody, 0);
                SingleFlatMap singleFlatMap = new SingleFlatMap(componentsSingle, callback);
                // DispatchingFunction kind 0 casts its input to a List of partners, so the
                // DispatchingCallback stage must emit that list; this stage loads their images and
                // emits Unit.
                DispatchingFunction sFunction = new DispatchingFunction(worker, 0);
                io.reactivex.internal.operators.single.SingleMap imagesMapped = new io.reactivex.internal.operators.single.SingleMap(singleFlatMap,
                        sFunction);
                // Receives Unit from the image stage; this and the later stages share the same
                // worker and event id.
                EventInfoMapper eventInfoMapper = new EventInfoMapper(worker, eventIdDomainBody, 0);
                SingleFlatMap infoFlatMap = new SingleFlatMap(imagesMapped, eventInfoMapper);
                SwitchingFunction switchingFunction = new SwitchingFunction(worker, 0);
                io.reactivex.internal.operators.single.SingleMap switched = new io.reactivex.internal.operators.single.SingleMap(infoFlatMap,
                        switchingFunction);
                CallbackDispatcher componentsFunction = new CallbackDispatcher(worker, eventIdDomainBody, 0);
                SingleFlatMap componentsFlatMap = new SingleFlatMap(switched, componentsFunction);
                BoundFunction boundFunction = new BoundFunction(worker, 0);
                io.reactivex.internal.operators.single.SingleMap bound = new io.reactivex.internal.operators.single.SingleMap(componentsFlatMap,
                        boundFunction);
                // The final map through MapperFunction.WorkSuccess produces the value that the
                // returned Single emits.
                MapperFunction singletonFunction = MapperFunction.WorkSuccess;
                return new io.reactivex.internal.operators.single.SingleMap(bound, singletonFunction);
            case 1:
                List tags = (List) this.capture;
                Optional optionalCurrentEvent = (Optional) obj;
                NullChecks.checkParameter(tags, "$tags");
                NullChecks.checkParameter(optionalCurrentEvent, "optionalCurrentEvent");
                EventDomainModel eventDomainModel = (EventDomainModel) optionalCurrentEvent.value;
                // With no current event, the result is EmptyList rather than every tag.
                if (eventDomainModel == null) {
                    filteredTags = null;
                } else {
                    ArrayList tagMatches = new ArrayList();
                    for (Object tag : tags) {
                        // Keeps the tags whose event id equals the current event's id, in their
                        // original order; e.g. tags for events 5, 7 and 5 with current event 5
                        // give the first and third tags.
                        if (((ProfileTagDomainModel) tag).getEventId() == eventDomainModel.getId()) {
                            tagMatches.add(tag);
                        }
                    }
                    filteredTags = tagMatches;
                }
                if (filteredTags == null) {
                    filteredTags = EmptyList.INSTANCE;
                }
                return filteredTags;
            case 2:
                Bitmap avatarBitmap = (Bitmap) this.capture;
                Bitmap bitmap = (Bitmap) obj;
                NullChecks.checkParameter(avatarBitmap, "$avatarBitmap");
                NullChecks.checkParameter(bitmap, "it");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The bytes come from the captured avatarBitmap at JPEG quality 100.
                avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Recycling comes after toByteArray, since the pixels have already been written to
                // the stream. After this, the captured bitmap cannot be drawn or compressed again.
                avatarBitmap.recycle();
                NullChecks.checkExpression(byteArray, "byteArray");
                return byteArray;
            case 3:
                GetPelraVanMeetingSemiRideSuggestionDomainBody argument = (GetPelraVanMeetingSemiRideSuggestionDomainBody) this.capture;
                PelraVanMeetingSuggestionsResponse suggestions = (PelraVanMeetingSuggestionsResponse) obj;
                NullChecks.checkParameter(argument, "$argument");
                NullChecks.checkParameter(suggestions, "it");
                EventDomainModel event = argument.getCurrentEvent();
                NullChecks.checkParameter(event, "event");
                // Start and end are parsed in the event's time zone, so the loop below counts the
                // event's own calendar days.
                DateTime dayTime = DateUtils.parseDateTime(event.getStartDate(), event.getTimeZone());
                DateTime endTime = DateUtils.parseDateTime(event.getEndDate(), event.getTimeZone());
                // Days run from the start date to the end date inclusive, comparing local dates
                // only. E.g. a start on the 10th at 18:00 and an end on the 12th at 09:00 give
                // days 10, 11 and 12, while an end date before the start date gives no days and so
                // an empty result.
                ArrayList days = new ArrayList();
                // Each pass adds one PelraVanDay for dayTime and then moves it by X(1);
                // the loop runs while L(endTime) holds.
                while (!dayTime.toLocalDate().isAfter(endTime.toLocalDate())) {
                    int day = dayTime.getDayOfMonth();
                    String dayLabel = DateUtils.toDayString(dayTime);
                    NullChecks.checkExpression(dayLabel, "DateUtils.parseDateTimeT\u2026tDayString(startDateTime)");
                    days.add(new PelraVanDay(day, dayLabel));
                    dayTime = dayTime.plusDays(1);
                }
                // Builds one entry per day in day order, each holding that day's common slots and
                // other slots.
                ArrayList daysWithSlots = new ArrayList(CollectionsKt.collectionSizeOrDefault(days, 10));
                Iterator dayIterator = days.iterator();
                while (dayIterator.hasNext()) {
                    PelraVanDay pelraVanDay = (PelraVanDay) dayIterator.next();
                    // The common part is read again for every day. A suggestion is kept when its
                    // start, parsed to millis, falls on this day in the event's time zone, so a
                    // suggestion outside the event's days is never placed.
                    Iterable commonPart = suggestions.getCommonPart();
                    ArrayList commonMatches = new ArrayList();
                    for (Object commonCandidate : commonPart) {
                        PelraVanMeetingSuggestionResponse commonSuggestion = (PelraVanMeetingSuggestionResponse) commonCandidate;
                        if (DateUtils.isSameDay(pelraVanDay, DateUtils.parseToMillis(commonSuggestion.getTimeStart()), event.getTimeZone())) {
                            commonMatches.add(commonCandidate);
                        }
                    }
                    // Each suggestion becomes one slot with its session id, its start and end in
                    // millis, and one place tag per TagResponse; the last tag argument is always 0
                    // here.
                    ArrayList commonSlots = new ArrayList(CollectionsKt.collectionSizeOrDefault(commonMatches, 10));
                    Iterator commonIterator = commonMatches.iterator();
                    while (commonIterator.hasNext()) {
                        PelraVanMeetingSuggestionResponse response = (PelraVanMeetingSuggestionResponse) commonIterator.next();
                        NullChecks.checkParameter(response, "response");
                        int sessionId = response.getSessionId();
                        long timeStart = DateUtils.parseToMillis(response.getTimeStart());
                        long timeEnd = DateUtils.parseToMillis(response.getTimeEnd());
                        Iterable<TagResponse> places = response.getPlaces();
                        ArrayList placeTags = new ArrayList(CollectionsKt.collectionSizeOrDefault(places, 10));
                        for (TagResponse tagResponse : places) {
                            placeTags.add(new PelraVanPlaceTagDomainModel(tagResponse.getId(), tagResponse.getValue(), tagResponse.getHex(), 0));
                        }
                        commonSlots.add(new PelraVanTimeSlotDomainModel(sessionId, timeStart, timeEnd, placeTags));
                    }
                    // Mismatched suggestions go through the same day filter and slot mapping, but
                    // are kept apart as the other slots.
                    Iterable mismatchedList = suggestions.getMismatchedList();
                    ArrayList otherMatches = new ArrayList();
                    for (Object otherCandidate : mismatchedList) {
                        PelraVanMeetingSuggestionResponse otherSuggestion = (PelraVanMeetingSuggestionResponse) otherCandidate;
                        if (DateUtils.isSameDay(pelraVanDay, DateUtils.parseToMillis(otherSuggestion.getTimeStart()), event.getTimeZone())) {
                            otherMatches.add(otherCandidate);
                        }
                    }
                    ArrayList otherSlots = new ArrayList(CollectionsKt.collectionSizeOrDefault(otherMatches, 10));
                    Iterator otherIterator = otherMatches.iterator();
                    while (otherIterator.hasNext()) {
                        PelraVanMeetingSuggestionResponse otherResponse = (PelraVanMeetingSuggestionResponse) otherIterator.next();
                        NullChecks.checkParameter(otherResponse, "response");
                        int otherSessionId = otherResponse.getSessionId();
                        long otherTimeStart = DateUtils.parseToMillis(otherResponse.getTimeStart());
                        long otherTimeEnd = DateUtils.parseToMillis(otherResponse.getTimeEnd());
                        Iterable<TagResponse> otherPlaces = otherResponse.getPlaces();
                        ArrayList otherPlaceTags = new ArrayList(CollectionsKt.collectionSizeOrDefault(otherPlaces, 10));
                        for (TagResponse otherTagResponse : otherPlaces) {
                            otherPlaceTags.add(new PelraVanPlaceTagDomainModel(otherTagResponse.getId(), otherTagResponse.getValue(), otherTagResponse.getHex(), 0));
                        }
                        otherSlots.add(new PelraVanTimeSlotDomainModel(otherSessionId, otherTimeStart, otherTimeEnd, otherPlaceTags));
                    }
                    daysWithSlots.add(new PelraVanDayWithTimeslotsDomainModel(pelraVanDay, commonSlots, otherSlots));
                }
                // Drops days with neither common nor other slots, so the result can be shorter
                // than the day range and is empty when no suggestion falls on any event day.
                ArrayList nonEmptyDays = new ArrayList();
                Iterator daysWithSlotsIterator = daysWithSlots.iterator();
                while (daysWithSlotsIterator.hasNext()) {
                    Object dayEntry = daysWithSlotsIterator.next();
                    PelraVanDayWithTimeslotsDomainModel dayWithSlots = (PelraVanDayWithTimeslotsDomainModel) dayEntry;
                    if (!(dayWithSlots.getCommonTimeSlots().isEmpty() && dayWithSlots.getOtherTimeSlots().isEmpty())) {
                        nonEmptyDays.add(dayEntry);
                    }
                }
                return nonEmptyDays;
            case 4:
                AcceptPelraVanMeetingDomainBody acceptArgument = (AcceptPelraVanMeetingDomainBody) this.capture;
                PelraVanMeetingResponse meetingResponse = (PelraVanMeetingResponse) obj;
                NullChecks.checkParameter(acceptArgument, "$argument");
                NullChecks.checkParameter(meetingResponse, "it");
                // Wraps the single response in a one-element list for the list-based mapper, and
                // uses the type carried by the accept argument.
                return RestModelMapper.INSTANCE.toPelraVanMeeting(CollectionsKt.listOf(meetingResponse), acceptArgument.getType());
            case 5:
                AgendaRepository apiService = (AgendaRepository) this.capture;
                SessionWithFullDataDB session = (SessionWithFullDataDB) obj;
                NullChecks.checkParameter(apiService, "this$0");
                NullChecks.checkParameter(session, "session");
                // The token and the device's 24-hour clock setting are read again for every
                // emitted session.
                String settingValue = apiService.componentApi.getUserAccessToken();
                DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
                boolean is24HourFormat = DateFormat.is24HourFormat(apiService.context);
                // A null token fails here, before any mapping and after the 24-hour flag has been
                // read.
                NullChecks.checkNotNull(settingValue);
                return dataModelMapper.mapSession(session, is24HourFormat, settingValue);
            default:
                PartnersRepositoryImpl repository = (PartnersRepositoryImpl) this.capture;
                Optional optionalThreadId = (Optional) obj;
                NullChecks.checkParameter(repository, "this$0");
                NullChecks.checkParameter(optionalThreadId, "optionalThreadId");
                Object threadId = optionalThreadId.value;
                if (threadId != null) {
                    // The id must be a Number; intValue keeps it unchanged up to Integer.MAX_VALUE
                    // (e.g. 42L gives 42), and a larger Long keeps only its low 32 bits.
                    Single partnerSingle = repository.threadDao.getById(((Number) threadId).intValue());
                    MappingFunction mappingFunction = MappingFunction.threadsToOptional;
                    // A null Single from getById throws NullPointerException here, before the map
                    // is built.
                    Objects.requireNonNull(partnerSingle);
                    return new io.reactivex.internal.operators.single.SingleMap(partnerSingle, mappingFunction);
                }
                // A missing id still emits a value, an empty Optional in a Single, so downstream
                // sees absence rather than an error.
                Optional emptyThread = new Optional(null);
                return new SingleJust(emptyThread);
        }
    }

    /**
     * Reads the worker's use case field on every call, so case 0 always uses the field's current
     * value.
     */
    private static LoadEventComponentsUseCase this$0LoadUseCase(LoadRemainingEventComponentsWorker worker) {
        return worker.loadEventComponentsUseCase;
    }
}
