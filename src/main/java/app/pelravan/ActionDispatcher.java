/*
 * Routes many small reactive callbacks through one class. Each instance holds two captured objects
 * and a case number, and RxJava calls it as a mapping function, as a consumer or as a Single
 * source. apply turns an upstream value into a new value or Single: meeting, banner, component and
 * map loads, agenda attendance lists, paged social news, comment pages, quiz results and free-time
 * slots. accept performs a side effect: paging callbacks, LiveData updates, subscriptions kept in
 * a view model's disposables, and database writes inside transactions. subscribe emits the
 * unavailability item for the selected day. The case number alone picks the branch, and the same
 * number means different work in apply and in accept, so a constructor call is only correct
 * together with the interface it is passed as.
 */
package app.pelravan;

import android.text.format.DateFormat;

import androidx.lifecycle.MutableLiveData;

import app.dispatch.DispatchAdapter;

import app.data.repository.AgendaRepository;
import app.data.repository.SyncRunnable;

import agendadata.AgendaDataSource;

import arguments.AvailabilityArgument;

import attachment.AttachmentEntity;

import attendance.SessionAttendanceDomainModel;

import app.galritec.GetJalveTecDomainBody;

import jalvetec.JalveTecViewModel;
import jalvetec.ComponentNetworkObserver;

import availability.AvailabilityListItem;
import availability.AvailabilitySlot;
import availability.Unavailability;

import app.unavailability.usecase.UnavailabilityListLoader;
import app.mapping3.StartTimeComparator;

import io.reactivex.SingleOnSubscribe;

import pelravan.PelraVanDay;

import app.callback2.TaggedCallback;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.component.info.ComponentInfoModelMapper;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import feedentity.BralaVoCommentWithUserDB;

import common.Optional;

import componentbodies.ComponentBody;

import app.galritec.GetJalveTecUseCase;

import components.ComponentsLoader;
import components.LoadComponentsDomainBody;

import app.dashboard.event.EventViewModel;

import app.time.DateUtils;

import discussion.AlreNorBody;

import app.callback.DispatchRunnable;
import app.callback.MultiCallback;

import dispatchhandlers.ActionDispatcherHandler;

import emailchange.EmailChangeRequest;

import bralavo.domain.body.DeleteBralaVoThreadDomainBody;
import app.socialmedia.GetSocialMediaNewsDomainBody;
import bralavo.LoadCommentsDomainBody;
import bralavo.domain.body.LoadBralaVoCommentsDomainBody;

import filters.FilterSource;

import app.rx.SearchFriendsSource;

import functions.CommentMappers;

import interactivemap.InteractiveMapAction;
import mapui.InteractiveMapViewModel;

import interactivemaps.InteractiveMapsViewModel;

import friends2.FriendInvitationsInsertModel;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import app.network.NetworkErrorLiveData;

import locations.InteractiveMapLocation;

import app.interactivemap.LoadInteractiveMapsDomainBody;

import mappers.ErrorHandler;
import mappers.ResultMapper;

import maps.InteractiveMapsRepository;

import meeting.MeetingRepository;

import app.syveno.LoadPelraVanMeetingsDomainBody;

import domain.event.EventWithComponentsDomainModel;
import domain.event.PersonsSearchResultDomainModel;


import notifications.model.PagedNotificationsDB;

import notificationpaging.GetNotificationsParams;


import notifications2.NotificationRepositoryImpl;

import partner.repository.PartnerRepositoryImpl;

import privario.PrivaRioRepository;

import domain.privario.LoadPrivaRioPhotosDomainBody;

import app.privario.db.PrivaRioPhotosWithUsersDb;

import app.attendee.repository.AttendeeQuizRepository;

import quiz.GetQuizResultDomainBody;

import reminder.AgendaSessionReminderRepository;

import app.sessions.AgendaSessionRemindersUseCase;

import app.scheduleupdate.ScheduleUpdateWrapper;

import session.db.SessionWithFullDataDB;

import app.daltemex.DalteMexDataSource;

import tasks.RepositoryTask;

import app.mapping3.UnavailabilityViewModel;

import app.schedule.ScheduleUpdateItem;

import users.ProfileTagRecord;
import user.User;

import venuebodies.VenuesDomainBody;

import venues.LoadVenuesUseCase;

import app.venues.VenuesCategoriesViewModel;

import kotlin.collections.CollectionsKt;

/**
 * Every branch first casts primary, secondary and the argument to fixed types. Mismatched
 * constructor arguments therefore fail with ClassCastException on first use, not when the instance
 * is built.
 */
public final class ActionDispatcher implements io.reactivex.functions.Function, SingleOnSubscribe, io.reactivex.functions.Consumer {
    /**
     * Chooses the branch in apply and accept; subscribe ignores it. Numbers without their own case
     * fall to each method's default branch. For example, caseId 9 in apply runs the free-slot
     * computation, while caseId 1 or 16 in accept runs the reminder update.
     */
    public final int caseId;

    /**
     * First captured object: in each branch it is the view model, repository, data source, use
     * case or loader the work belongs to, and it is null-checked before use.
     */
    public final Object primary;
    /**
     * Second captured object: the per-call input fixed at construction, such as a domain body,
     * component, paging callback, id list or Optional, depending on the branch.
     */
    public final Object secondary;

    /**
     * Stores the three values without any check; null checks happen inside each branch only when
     * the instance is invoked.
     */
    public ActionDispatcher(Object primary, Object secondary, int caseId) {
        this.caseId = caseId;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Receives the upstream value in obj and returns what replaces it downstream. Cases 4, 5 and 6
     * return a Single instead of a finished value, so their result still has to be subscribed to.
     */
    @Override
    public Object apply(Object obj) {
        switch (caseId) {
            case 0: {
                PelraVanViewModel viewModel = (PelraVanViewModel) primary;
                ComponentDomainModel component = (ComponentDomainModel) secondary;
                Boolean ignored = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ignored, "it");
                // The Boolean trigger's value is never read: any emission starts a meeting load
                // keyed by the component's event id, its own id and the type taken from its
                // component info.
                return viewModel.loadMeetingsUseCase.execute(new LoadPelraVanMeetingsDomainBody(component.getEventId(), component.getId(),
                        ComponentInfoModelMapper.INSTANCE.getPelraVanComponentInfo(component).getType()));
            }
            case 1: {
                EventViewModel viewModel = (EventViewModel) primary;
                EventWithComponentsDomainModel eventModel = (EventWithComponentsDomainModel) secondary;
                Boolean it = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // The Boolean only triggers the call; banners load for the event inside the
                // captured model whether the value is true or false.
                return viewModel.loadBanners(eventModel.getEvent().getId());
            }
            case 2: {
                AgendaRepository repo = (AgendaRepository) primary;
                ScheduleUpdateWrapper wrapper = (ScheduleUpdateWrapper) secondary;
                kotlin.Unit it = (kotlin.Unit) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wrapper, "$argument");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                String timeZone = repo.timeZoneStore.getTimeZone();
                // A stored time zone is required; checkNotNull throws if none is saved, before any
                // update is mapped.
                kotlin.jvm.internal.Intrinsics.checkNotNull(timeZone);
                Iterable updates = wrapper.items;
                // Presizes the result to the number of updates (10 when collectionSizeOrDefault
                // can't read a size), giving exactly one attendance per update in the same order.
                ArrayList attendances = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(updates, 10));
                for (ScheduleUpdateItem item : (Iterable<ScheduleUpdateItem>) updates) {
                    String action = item.action;
                    SessionAttendanceDomainModel result;
                    // An insert needs the full session, read from the DAO by id and mapped with
                    // the device's 24-hour setting and the stored zone; a delete carries only the
                    // id.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(action, "insert")) {
                        result = new SessionAttendanceDomainModel.Insert(DataModelMapper.INSTANCE.toSessionDomainModel(
                                repo.sessionsDao.getSessionWithFullData(item.sessionId), DateFormat.is24HourFormat(repo.context), timeZone));
                    } else {
                        // Only the strings "insert" and "delete" are accepted. Any other action,
                        // null included, aborts the whole mapping with IllegalStateException, so
                        // no partial list is returned.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(action, "delete")) {
                            throw new IllegalStateException("Illegal action type for SessionAttendanceDomainModel");
                        }
                        result = new SessionAttendanceDomainModel.Delete(item.sessionId);
                    }
                    attendances.add(result);
                }
                return attendances;
            }
            case 3: {
                AgendaRepository repo = (AgendaRepository) primary;
                Iterable removedSessionsIds = (List) secondary;
                Iterable mySchedule = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(removedSessionsIds, "$removedMyScheduleSessionIds");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mySchedule, "myScheduleSessions");
                String timeZone = repo.timeZoneStore.getTimeZone();
                kotlin.jvm.internal.Intrinsics.checkNotNull(timeZone);
                // Builds one list with every insert first and every delete after. For example, two
                // scheduled sessions and one removed id give [Insert, Insert, Delete(id)].
                ArrayList items = new ArrayList<>();

                ArrayList scheduleInsertAttendances = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mySchedule, 10));
                for (SessionWithFullDataDB sessionWithFullData : (Iterable<SessionWithFullDataDB>) mySchedule) {
                    // Each scheduled session is mapped with the same 24-hour flag and zone as the
                    // single-update case, so both paths yield equal session models.
                    scheduleInsertAttendances.add(new SessionAttendanceDomainModel.Insert(DataModelMapper.INSTANCE.toSessionDomainModel(sessionWithFullData, DateFormat.is24HourFormat(repo.context), timeZone)));
                }

                items.addAll(scheduleInsertAttendances);

                ArrayList removedScheduleDeleteAttendances = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(removedSessionsIds, 10));
                for (Number sessionId : (Iterable<Number>) removedSessionsIds) {
                    // Ids arrive boxed as Number; intValue yields the int that Delete takes.
                    int id = sessionId.intValue();
                    removedScheduleDeleteAttendances.add(new SessionAttendanceDomainModel.Delete(id));
                }

                items.addAll(removedScheduleDeleteAttendances);
                return items;
            }
            case 4: {
                NotificationRepositoryImpl repo = (NotificationRepositoryImpl) primary;
                GetSocialMediaNewsDomainBody body = (GetSocialMediaNewsDomainBody) secondary;
                Optional optionalEventWithComponents = (Optional) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "$domainBody");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optionalEventWithComponents, "optionalEventWithComponents");

                // Pages hold 100 rows and prefetch when 100 rows remain, with a first load of 300
                // and no placeholders. A max size of Integer.MAX_VALUE is the paging library's
                // unbounded setting, so loaded pages are not dropped.
                androidx.paging.PagedList.Config config = new androidx.paging.PagedList.Config.Builder()
                        .setPageSize(100)
                        .setPrefetchDistance(100)
                        .setEnablePlaceholders(false)
                        .setInitialLoadSizeHint(300)
                        .setMaxSize(Integer.MAX_VALUE)
                        .build();
                // News rows for the body's component come from the DAO's DataSource.Factory, and
                // each row is converted through a TaggedCallback built from the Optional event
                // with tag 24.
                androidx.paging.DataSource.Factory source = ((androidx.paging.DataSource.Factory) repo.database.socialMediaNewsDao().getNewsFactory(body.getComponentId())).map(new TaggedCallback(optionalEventWithComponents, 24));

                Executor ioExecutor = androidx.arch.core.executor.ArchTaskExecutor.getIOThreadExecutor();

                // Page queries run on the IO executor from ArchTaskExecutor. The LiveData is built
                // at once and wrapped in Single.just, so the Single emits the live list
                // immediately and later pages reach observers through the LiveData, not through
                // the Single.
                return io.reactivex.Single.just(new androidx.paging.LivePagedListBuilder(source, config).setFetchExecutor(ioExecutor).build());
            }
            case 5: {
                NotificationRepositoryImpl notificationRepository = (NotificationRepositoryImpl) primary;
                LoadCommentsDomainBody domainBody = (LoadCommentsDomainBody) secondary;
                BralaVoCommentWithUserDB it = (BralaVoCommentWithUserDB) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "commentWithUser");
                // The page after the given comment, fetched from the server, stored, then mapped.
                LoadBralaVoCommentsDomainBody commentsBody = (LoadBralaVoCommentsDomainBody) domainBody;
                // The page is keyed by the id of the emitted comment and sized by
                // EventRepository.PAGE_SIZE, within the event, component, channel and thread named
                // in the body.
                io.reactivex.Single comments = notificationRepository.notificationDao.fetchSessionsPage(commentsBody.getEventId(), commentsBody.getComponentId(),
                        commentsBody.getChannelId(), commentsBody.getThreadId(), (long) it.comment.id, events.EventRepository.PAGE_SIZE);
                ResultMapper resultMapper = new ResultMapper(notificationRepository, domainBody, 10);
                // Fails fast with NullPointerException if the DAO returned no Single, before any
                // operator wraps it.
                Objects.requireNonNull(comments);
                // SingleDoOnSuccess hands the raw page to ResultMapper and then passes it on
                // unchanged; SingleMap converts it afterwards with CommentMappers.DEFAULT.
                // Swapping the two wrappers would give ResultMapper the converted form instead.
                io.reactivex.internal.operators.single.SingleDoOnSuccess mapped = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(comments, resultMapper);
                CommentMappers defaultMapper = CommentMappers.DEFAULT;
                return new io.reactivex.internal.operators.single.SingleMap<>(mapped, defaultMapper);
            }
            case 6: {
                AttendeeQuizRepository repo = (AttendeeQuizRepository) primary;
                GetQuizResultDomainBody domainBody = (GetQuizResultDomainBody) secondary;
                Integer it = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "numberOfCorrectAnswers");
                // The count of correct answers is sent with the body to the data store.
                // MultiCallback with tag 28 sees the result as a side effect, and the result
                // itself goes downstream unchanged.
                io.reactivex.Single results = repo.dataStore.getQuizResult(domainBody, it);
                MultiCallback transformer = new MultiCallback(repo, 28);
                Objects.requireNonNull(results);
                return new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(results, transformer);
            }
            case 7: {
                MeetingRepository repo = (MeetingRepository) primary;
                PelraVanMeetingDomainModel meeting = (PelraVanMeetingDomainModel) secondary;
                Optional optionalEvent = (Optional) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meeting, "$meeting");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optionalEvent, "optionalEvent");

                // The meeting is saved only when the Optional holds an event. True is returned
                // either way, so downstream sees the same value whether or not anything was
                // stored.
                if (optionalEvent.value != null) {
                    EventDomainModel eventDomainModel = (EventDomainModel) optionalEvent.value;
                    repo.meetingStore.save(eventDomainModel, meeting);
                }

                return true;
            }
            case 8: {
                LoadEventComponentsUseCase eventComponentsUseCase =
                        (LoadEventComponentsUseCase) primary;
                ComponentDomainModel component = (ComponentDomainModel) secondary;
                Boolean it = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventComponentsUseCase, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(component, "$component");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                ComponentsLoader loader = eventComponentsUseCase.componentsLoader;
                LoadComponentsDomainBody body = new LoadComponentsDomainBody(component.getEventId(), component.getId(), null);
                // Requests only the given component's event and id, leaving the third body field
                // null; the same loader's applySchedulers wraps the data source call.
                return loader.applySchedulers(loader.dataSource.loadComponents(body));
            }
            default: {
                UnavailabilityListLoader listLoader = (UnavailabilityListLoader) primary;
                AvailabilityArgument argument = (AvailabilityArgument) secondary;
                AvailabilityArgument domainBody = (AvailabilityArgument) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listLoader, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argument, "$argument");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(domainBody, "domainBody");
                Iterable slots;
                // When the emitted body has no unavailabilities, the result is an empty list, not
                // a whole-day slot. Otherwise the captured argument's list is the one merged and
                // cut.
                if (domainBody.unavailabilities.isEmpty()) {
                    slots = EmptyList.INSTANCE;
                } else {
                    List unavailabilities = argument.unavailabilities;
                    ArrayList merged = new ArrayList<>();
                    Stack stack = new Stack<>();
                    // Merge overlapping unavailabilities, sorted by their start
                    for (Iterator iterator = CollectionsKt.sortedWith(unavailabilities, new StartTimeComparator<>()).iterator(); iterator.hasNext();) {
                        Unavailability current = (Unavailability) iterator.next();
                        if (stack.empty()) {
                            stack.push(current);
                            continue;
                        }
                        // Sorted by start, each interval is compared only with the stack top. If
                        // the top ends after the current start, both become one interval from the
                        // top's start to the larger end, keeping the top's day; otherwise both
                        // stay. For example, [9,11], [10,12], [13,14] give [9,12] and [13,14],
                        // while [9,10] and [10,11] stay separate because an equal end and start do
                        // not merge.
                        Unavailability previous = (Unavailability) stack.pop();
                        long previousEnd = previous.end;
                        if (previousEnd > current.start) {
                            long max = Math.max(previousEnd, current.end);
                            PelraVanDay previousDay = previous.day;
                            long previousStart = previous.start;
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(previousDay, "day");
                            stack.push(new Unavailability(previousDay, previousStart, max));
                            continue;
                        }
                        stack.push(previous);
                        stack.push(current);
                    }
                    // Popping moves the stack into merged in reverse start order, so in the
                    // example [13,14] is cut before [9,12].
                    while (!stack.empty()) {
                        Object popped = stack.pop();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(popped, "stack.pop()");
                        merged.add(popped);
                    }
                    PelraVanDay day = argument.day;
                    String timeZone = argument.timeZone;
                    DateUtils dateUtils = DateUtils.INSTANCE;
                    // getDayRange turns the captured day and zone into start and end values. The
                    // one starting slot spans that whole range, and every slot built here gets id
                    // 0.
                    Pair dayRange = DateUtils.getDayRange(day, timeZone);
                    slots = CollectionsKt.listOf(new AvailabilitySlot[]{new AvailabilitySlot(0, ((Number) dayRange.getFirst()).longValue(),
                            ((Number) dayRange.getSecond()).longValue())});
                    // Cut each merged unavailability out of the remaining free slots
                    for (Unavailability unavailability : (ArrayList<Unavailability>) merged) {
                        ArrayList remaining = new ArrayList<>();
                        for (AvailabilitySlot slot : (Iterable<AvailabilitySlot>) slots) {
                            Number slotStart;
                            Number slotEnd;
                            Pair slotRange = new Pair<>(slotStart = slot.start, slotEnd = slot.end);
                            Number unavailableStart;
                            Number unavailableEnd;
                            Pair unavailableRange = new Pair<>(unavailableStart = unavailability.start, unavailableEnd = unavailability.end);
                            DateUtils utils = DateUtils.INSTANCE;
                            // Three overlap shapes are handled. An unavailability strictly inside
                            // the slot splits it in two. One starting at or before the slot's
                            // start keeps the tail from its end. One reaching to or past the
                            // slot's end keeps the head up to its start.
                            if (DateUtils.overlaps(slotRange, unavailableRange)) {
                                // Worked through a day [0,24]: cutting [13,14] gives [0,13] and
                                // [14,24]. Cutting [9,12] then splits [0,13] into [0,9] and
                                // [12,13], and keeps [14,24] if overlaps reports no overlap,
                                // giving three free slots.
                                if (unavailableStart.longValue() > slotStart.longValue()
                                        && unavailableEnd.longValue() < slotEnd.longValue()) {
                                    remaining.add(new AvailabilitySlot(0, slotStart.longValue(), unavailableStart.longValue()));
                                    remaining.add(new AvailabilitySlot(0, unavailableEnd.longValue(), slotEnd.longValue()));
                                    continue;
                                }
                                if (unavailableStart.longValue() <= slotStart.longValue()
                                        && DateUtils.isInRange(unavailableEnd.longValue(), slotRange)) {
                                    remaining.add(new AvailabilitySlot(0, unavailableEnd.longValue(), slotEnd.longValue()));
                                    continue;
                                }
                                if (DateUtils.isInRange(unavailableStart.longValue(), slotRange)
                                        && unavailableEnd.longValue() >= slotEnd.longValue()) {
                                    remaining.add(new AvailabilitySlot(0, slotStart.longValue(), unavailableStart.longValue()));
                                }
                                // An overlapping slot that fits none of the three shapes adds
                                // nothing and disappears. This happens when isInRange places
                                // neither endpoint inside the slot because the unavailability
                                // reaches past both of its ends.
                                continue;
                            }
                            // Slots that overlaps reports as untouched pass through unchanged.
                            remaining.add(slot);
                        }
                        // The next merged unavailability is cut from this reduced list, so each
                        // cut sees the result of every earlier one.
                        slots = remaining;
                    }
                }
                return slots;
            }
        }
    }

    /**
     * Performs a side effect for the emitted value and returns nothing. Its case numbers are
     * independent of apply's, so case 2 here has nothing to do with apply's case 2.
     */
    @Override
    public void accept(Object obj) {
        switch (caseId) {
            case 2: {
                SearchFriendsSource searchFriendsSource = (SearchFriendsSource) primary;
                androidx.paging.ItemKeyedDataSource.LoadCallback callback = (androidx.paging.ItemKeyedDataSource.LoadCallback) secondary;
                List searchResponse = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchFriendsSource, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(searchResponse, "searchResponse");
                // Passes the search page straight to the paging callback; nothing is filtered or
                // mapped.
                callback.onResult(searchResponse);
                return;
            }
            case 3: {
                InteractiveMapViewModel interactiveMapViewModel = (InteractiveMapViewModel) primary;
                InteractiveMapLocation area = (InteractiveMapLocation) secondary;
                ComponentDomainModel component = (ComponentDomainModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interactiveMapViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(area, "$location");
                MutableLiveData mutableLiveData = interactiveMapViewModel.mapActions;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(component, "it");
                // LiveData.setValue publishes synchronously and must be called on the main thread,
                // so the stream feeding this consumer has to deliver there. The action pairs the
                // loaded component with the captured map location.
                mutableLiveData.setValue(new InteractiveMapAction.ShowComponent(component, area));
                return;
            }
            case 4: {
                InteractiveMapsViewModel interactiveMapsViewModel = (InteractiveMapsViewModel) primary;
                ComponentDomainModel component = (ComponentDomainModel) secondary;
                Boolean isLoaded = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interactiveMapsViewModel, "this$0");
                io.reactivex.disposables.CompositeDisposable compositeDisposable = interactiveMapsViewModel.disposables;
                InteractiveMapsRepository interactiveMapsRepository = interactiveMapsViewModel.interactiveMapsRepository;
                int eventId = component.getEventId();
                int componentId = component.getId();
                LoadInteractiveMapsDomainBody body = new LoadInteractiveMapsDomainBody(eventId, componentId);
                Objects.requireNonNull(interactiveMapsRepository);
                // Builds the map-list request from the captured component's event and id. The
                // Single does nothing until one of the two subscribe calls below runs.
                io.reactivex.Single single = interactiveMapsRepository.applySchedulers(interactiveMapsRepository.dataSource.loadInteractiveMaps(body));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isLoaded, "isLoaded");
                io.reactivex.SingleObserver observer;
                io.reactivex.disposables.Disposable disposable;
                // isLoaded chooses the observer. When data is already loaded, success is ignored
                // and errors go to a TaggedCallback on the view model, a quiet refresh. Otherwise
                // a NetworkObserverLiveData in mode ALL is given the view model's onNoItems and
                // onNoNetwork LiveData.
                if (isLoaded) {
                    io.reactivex.functions.Consumer onSuccess = io.reactivex.internal.functions.Functions.emptyConsumer();
                    TaggedCallback onError = new TaggedCallback(interactiveMapsViewModel, 8);
                    ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                    observer = consumerObserver;
                    disposable = consumerObserver;
                    single.subscribe(observer);
                } else {
                    NetworkErrorLiveData onNoItemsLiveData = interactiveMapsViewModel.onNoItems;
                    NetworkErrorLiveData onNoNetworkLiveData = interactiveMapsViewModel.onNoNetwork;
                    NetworkObserverMode mode = NetworkObserverMode.ALL;
                    NetworkObserverLiveData networkObserver = new NetworkObserverLiveData(onNoItemsLiveData, onNoNetworkLiveData, mode);
                    single.subscribe(networkObserver);
                    observer = networkObserver;
                    disposable = networkObserver;
                }
                // Each observer is also the Disposable, so adding it to the view model's
                // CompositeDisposable lets disposing that container cancel a request still in
                // flight.
                compositeDisposable.add(disposable);
                return;
            }
            case 5: {
                JalveTecViewModel jalveTecViewModel = (JalveTecViewModel) primary;
                ComponentDomainModel component = (ComponentDomainModel) secondary;
                Boolean isLoaded = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jalveTecViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(component, "$component");
                io.reactivex.disposables.CompositeDisposable compositeDisposable = jalveTecViewModel.disposables;
                GetJalveTecUseCase componentRepository = jalveTecViewModel.componentRepository;
                int eventId = component.getEventId();
                int componentId = component.getId();
                ComponentBody componentBodyDomainModel = new ComponentBody(eventId, componentId);
                Objects.requireNonNull(componentRepository);
                // The ComponentBody only carries the event and component id into a
                // GetJalveTecDomainBody; the use case's execute returns the Single subscribed
                // below.
                io.reactivex.Single single = componentRepository.execute(new GetJalveTecDomainBody(componentBodyDomainModel.getEventId(), componentBodyDomainModel.getComponentId()));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isLoaded, "isLoaded");
                io.reactivex.SingleObserver observer;
                io.reactivex.disposables.Disposable disposable;
                // Unlike the map and venue cases, an already loaded state still handles success,
                // through DispatchAdapter with tag 20, with errors going to ErrorHandler with tag
                // 16. The first load uses a ComponentNetworkObserver, which also receives the view
                // model itself.
                if (isLoaded) {
                    DispatchAdapter onSuccess = new DispatchAdapter(jalveTecViewModel, 20);
                    ErrorHandler onError = new ErrorHandler(jalveTecViewModel, 16);
                    ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                    observer = consumerObserver;
                    disposable = consumerObserver;
                    single.subscribe(observer);
                } else {
                    NetworkErrorLiveData onNoItemsLiveData = jalveTecViewModel.onNoItems;
                    NetworkErrorLiveData onNoNetworkLiveData = jalveTecViewModel.onNoNetwork;
                    NetworkObserverMode mode = NetworkObserverMode.ALL;
                    ComponentNetworkObserver componentNetworkObserver = new ComponentNetworkObserver(jalveTecViewModel, onNoItemsLiveData, onNoNetworkLiveData, mode);
                    single.subscribe(componentNetworkObserver);
                    observer = componentNetworkObserver;
                    disposable = componentNetworkObserver;
                }
                compositeDisposable.add(disposable);
                return;
            }
            case 6: {
                VenuesCategoriesViewModel venuesCategoriesViewModel = (VenuesCategoriesViewModel) primary;
                ComponentDomainModel component = (ComponentDomainModel) secondary;
                Boolean isLoaded = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(venuesCategoriesViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(component, "$component");
                io.reactivex.disposables.CompositeDisposable compositeDisposable = venuesCategoriesViewModel.getDisposables();
                LoadVenuesUseCase venuesRepository = venuesCategoriesViewModel.venuesRepository;
                int eventId = component.getEventId();
                int componentId = component.getId();
                VenuesDomainBody body = new VenuesDomainBody(eventId, componentId);
                // Same two-way choice as the map case: the venues Single is built from the
                // component's event and id, and a refresh routes errors to ActionDispatcherHandler
                // with tag 24.
                io.reactivex.Single single = venuesRepository.applySchedulers(venuesRepository.dataSource.loadVenues(body));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isLoaded, "isLoaded");
                io.reactivex.SingleObserver observer;
                io.reactivex.disposables.Disposable disposable;
                if (isLoaded) {
                    io.reactivex.functions.Consumer onSuccess = io.reactivex.internal.functions.Functions.emptyConsumer();
                    ActionDispatcherHandler onError = new ActionDispatcherHandler(venuesCategoriesViewModel, 24);
                    ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                    observer = consumerObserver;
                    disposable = consumerObserver;
                    single.subscribe(observer);
                } else {
                    NetworkErrorLiveData onNoItemsLiveData = venuesCategoriesViewModel.onNoItems;
                    NetworkErrorLiveData onNoNetworkLiveData = venuesCategoriesViewModel.onNoNetwork;
                    NetworkObserverMode mode = NetworkObserverMode.ALL;
                    NetworkObserverLiveData onNoNetworkVenues = new NetworkObserverLiveData(onNoItemsLiveData, onNoNetworkLiveData, mode);
                    single.subscribe(onNoNetworkVenues);
                    observer = onNoNetworkVenues;
                    disposable = onNoNetworkVenues;
                }
                compositeDisposable.add(disposable);
                return;
            }
            case 7: {
                FilterSource filterSource = (FilterSource) primary;
                androidx.paging.ItemKeyedDataSource.LoadCallback callback = (androidx.paging.ItemKeyedDataSource.LoadCallback) secondary;
                List response = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterSource, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, "response");
                switch (filterSource.type) {
                    case 0:
                        callback.onResult(response);
                        break;
                    default:
                        callback.onResult(response);
                        break;
                }
                return;
            }
            case 8: {
                DalteMexDataSource dalteMexDataSource = (DalteMexDataSource) primary;
                androidx.paging.ItemKeyedDataSource.LoadCallback callbackDalteMex = (androidx.paging.ItemKeyedDataSource.LoadCallback) secondary;
                List it = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dalteMexDataSource, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callbackDalteMex, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                // Passes the loaded list to the paging callback as it is.
                callbackDalteMex.onResult(it);
                return;
            }
            case 9: {
                SearchFriendsSource searchFriendsSource = (SearchFriendsSource) primary;
                androidx.paging.ItemKeyedDataSource.LoadInitialCallback callback = (androidx.paging.ItemKeyedDataSource.LoadInitialCallback) secondary;
                PersonsSearchResultDomainModel searchResult = (PersonsSearchResultDomainModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchFriendsSource, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(searchResult, "searchResult");
                // The initial load is delegated to mapPersons together with the callback, so the
                // result reaches paging through that method rather than here.
                searchFriendsSource.mapPersons(searchResult, callback);
                return;
            }
            case 10: {
                AgendaRepository agendaRepository = (AgendaRepository) primary;
                AlreNorBody domainBody = (AlreNorBody) secondary;
                List list = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(agendaRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                // The emitted list and captured body go to a SyncRunnable with tag 0 run inside
                // one database transaction, so its writes commit or roll back together.
                agendaRepository.database.runInTransaction(new SyncRunnable(agendaRepository, list, domainBody, 0));
                return;
            }
            case 11: {
                AgendaDataSource agendaDataSource = (AgendaDataSource) primary;
                GetJalveTecDomainBody argument = (GetJalveTecDomainBody) secondary;
                EmailChangeRequest emailChangeRequest = (EmailChangeRequest) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(agendaDataSource, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argument, "$argument");
                // The emitted email change request and the captured body are handed to
                // DispatchRunnable with tag 1 inside a single transaction.
                agendaDataSource.database().runInTransaction(new DispatchRunnable(agendaDataSource, argument, emailChangeRequest, 1));
                return;
            }
            case 12: {
                NotificationRepositoryImpl notificationRepositoryImpl = (NotificationRepositoryImpl) primary;
                DeleteBralaVoThreadDomainBody domainBody = (DeleteBralaVoThreadDomainBody) secondary;
                Boolean isDeleted = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationRepositoryImpl, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(domainBody, "$this_with");
                // Once upstream emits, removes the local thread row by the captured body's thread
                // id.
                notificationRepositoryImpl.database.bralaVoThreadDao().deleteThread(domainBody.getThreadId());
                return;
            }
            case 13: {
                PartnerRepositoryImpl partnerRepositoryImpl = (PartnerRepositoryImpl) primary;
                UserDomainModel userDomainModel = (UserDomainModel) secondary;
                FriendInvitationsInsertModel invitations = (FriendInvitationsInsertModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(partnerRepositoryImpl, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userDomainModel, "$user");
                String userId = userDomainModel.getId();
                String userName = userDomainModel.getFirstName();
                String userLastName = userDomainModel.getLastName();
                String position = userDomainModel.getPosition();
                String email = userDomainModel.getEmail();
                String company = userDomainModel.getCompany();
                AttachmentDomainModel attachmentDomainModelPhoto = userDomainModel.getAvatar();

                AttachmentEntity photoAsAttachmentDbType;
                // A missing avatar stores a null attachment; otherwise each attachment field is
                // copied, from id through size.
                if (attachmentDomainModelPhoto == null) {
                    photoAsAttachmentDbType = null;
                } else {
                    photoAsAttachmentDbType = new AttachmentEntity(attachmentDomainModelPhoto.getId(), attachmentDomainModelPhoto.getPath(),
                            attachmentDomainModelPhoto.getName(), attachmentDomainModelPhoto.getMimeType(), attachmentDomainModelPhoto.getExtension(),
                            attachmentDomainModelPhoto.getWidth(), attachmentDomainModelPhoto.getHeight(), attachmentDomainModelPhoto.getSize());
                }

                Iterable tags = userDomainModel.getTags();
                ArrayList tagsAsProfileTagDbType;
                // Null tags become an empty list rather than null, so the User record always holds
                // a list. Each tag is stored with 0 as its third field, beside its id, name,
                // parent id and colour.
                if (tags == null) {
                    tagsAsProfileTagDbType = null;
                } else {
                    tagsAsProfileTagDbType = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
                    for (ProfileTagDomainModel profileTagDomainModel : (Iterable<ProfileTagDomainModel>) tags) {
                        tagsAsProfileTagDbType.add(new ProfileTagRecord(profileTagDomainModel.getId(), profileTagDomainModel.getName(), 0,
                                profileTagDomainModel.getParentId(), profileTagDomainModel.getColor()));
                    }
                }
                List tagRecords = tagsAsProfileTagDbType == null ? EmptyList.INSTANCE : tagsAsProfileTagDbType;
                List signleUserAsList = CollectionsKt.listOf(new User(userId, userName, userLastName, userDomainModel.getQrCode(), position, company, tagRecords, photoAsAttachmentDbType));
                // The user, wrapped as a one-item list, is written first through RepositoryTask
                // with tag 4. The invitations follow in a second runInTransaction call with tag 6,
                // so the two writes commit separately.
                partnerRepositoryImpl.database.runInTransaction(new RepositoryTask(partnerRepositoryImpl, signleUserAsList, 4));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(invitations, "it");
                partnerRepositoryImpl.database.runInTransaction(new RepositoryTask(partnerRepositoryImpl, invitations, 6));
                return;
            }
            case 14: {
                NotificationRepositoryImpl notificationRepositoryImpl2 = (NotificationRepositoryImpl) primary;
                GetNotificationsParams domainBody = (GetNotificationsParams) secondary;
                PagedNotificationsDB pagedNotificationsDB = (PagedNotificationsDB) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationRepositoryImpl2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                // The received page is saved for the captured params inside a transaction, so its
                // rows are written together or not at all.
                notificationRepositoryImpl2.database.runInTransaction(() -> notificationRepositoryImpl2.savePage(domainBody, pagedNotificationsDB));
                return;
            }
            case 15: {
                PrivaRioRepository privaRioRepository = (PrivaRioRepository) primary;
                LoadPrivaRioPhotosDomainBody domainBody = (LoadPrivaRioPhotosDomainBody) secondary;
                PrivaRioPhotosWithUsersDb photos = (PrivaRioPhotosWithUsersDb) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(privaRioRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                // Photos and body go to DispatchRunnable with tag 3 inside the repository's
                // transaction.
                privaRioRepository.database().runInTransaction(new DispatchRunnable(privaRioRepository, photos, domainBody, 3));
                return;
            }
            default: {
                AgendaSessionRemindersUseCase sessionRemindersUseCase = (AgendaSessionRemindersUseCase) primary;
                Optional optionalEvent = (Optional) secondary;
                List mySessionUpdates = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionRemindersUseCase, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optionalEvent, "$optionalEvent");
                AgendaSessionReminderRepository agendaSessionReminderRepository = sessionRemindersUseCase.reminderRepository;
                EventDomainModel eventDomainModel = (EventDomainModel) optionalEvent.value;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mySessionUpdates, "mySessionUpdates");
                // The event passed to updateReminders is the Optional's value, which is null when
                // it is empty. The emitted list of session updates is passed unchanged.
                agendaSessionReminderRepository.updateReminders(eventDomainModel, mySessionUpdates);
                return;
            }
        }
    }

    /**
     * Emits the availability item of the selected day from the captured list, choosing a day first
     * when none is selected; caseId is never read.
     */
    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) {
        UnavailabilityViewModel unavailabilityViewModel = (UnavailabilityViewModel) primary;
        List daysWithUnavailability = (List) secondary;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unavailabilityViewModel, "this$0");
        PelraVanDay chosenDay = (PelraVanDay) unavailabilityViewModel.selectedDay.getValue();
        // With no selection and a non-empty list, findDay picks among the listed days using the
        // stored time zone, which must exist. postValue stores the choice asynchronously, so the
        // rest of this call uses the local chosenDay instead of reading selectedDay again.
        if (chosenDay == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(daysWithUnavailability, "daysWithUnavailability");
            if (!daysWithUnavailability.isEmpty()) {
                String timeZone = unavailabilityViewModel.timeZoneStore.getTimeZone();
                kotlin.jvm.internal.Intrinsics.checkNotNull(timeZone);
                MutableLiveData<PelraVanDay> selectedDay = unavailabilityViewModel.selectedDay;
                DateUtils dateUtils = DateUtils.INSTANCE;
                ArrayList pelraVanDays = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(daysWithUnavailability, 10));
                Iterator dayIterator = daysWithUnavailability.iterator();
                while (dayIterator.hasNext()) {
                    pelraVanDays.add(((AvailabilityListItem) dayIterator.next()).day);
                }
                chosenDay = DateUtils.findDay(pelraVanDays, timeZone, false);
                selectedDay.postValue(chosenDay);
            }
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(daysWithUnavailability, "daysWithUnavailability");
        Iterator it = daysWithUnavailability.iterator();
        Object itemToShow;
        // Emit the item belonging to the currently selected day
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                int dayId = ((AvailabilityListItem) next).day.id;
                Object selected = chosenDay;
                kotlin.jvm.internal.Intrinsics.checkNotNull(selected);
                // Items are matched by day id, and the first match wins if two items share a day.
                // checkNotNull on the selected day throws if findDay returned null.
                if (dayId == ((PelraVanDay) selected).id) {
                    itemToShow = next;
                    break;
                }
            } else {
                itemToShow = null;
                break;
            }
        }
        // Throws when no item matches, including the case of no selection and an empty list, so
        // onSuccess is only reached with a real item.
        kotlin.jvm.internal.Intrinsics.checkNotNull(itemToShow);
        emitter.onSuccess(itemToShow);
    }
}
