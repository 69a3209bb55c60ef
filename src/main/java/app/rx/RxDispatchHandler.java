/*
 * Packs many small RxJava callbacks into one class. The constructor stores a target object and a
 * kind number, and accept (as a Consumer) or apply (as a Function) switches on that number. Each
 * branch casts the target and the incoming item to the types it expects and runs its step. The
 * same kind value selects unrelated work in the two methods, so the kind must be paired with the
 * interface the object is handed over as and with a target of the matching type; any mismatch
 * throws a ClassCastException only when the callback runs. Branches cover repository writes for
 * comments, friend requests and session attendance, mapping search results, sessions and attendees
 * to domain models, and building follow-up Single chains for uploads, component selection,
 * notifications, events and validation.
 */
package app.rx;

import android.text.format.DateFormat;

import app.data.repository.AgendaRepository;

import attachment.AttachmentUploadDomainBody;

import attachments.AttachmentUploader;

import attendance.SessionAttendanceUpdate;
import attendance.SessionAttendanceUpdater;

import attendees.CurrentAttendeeProvider;
import app.attendee.domainbody.ObserveAttendeesFromAgendaSessionDomainBody;
import app.attendee.domainbody.ObserveAttendeesFromEventDomainBody;

import io.reactivex.Single;

import chains.ChainedFunction;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.common.IPerson;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.settings.editprofile.EditProfilePresenter;

import feedentity.BralaVoCommentWithUserDB;

import common.Optional;

import componentbodies.ComponentDomainBody;

import components.SelectComponentUseCase;

import converters.EventConverters;

import app.dashboard.event.EventViewModel;

import friends2.FriendDB;

import session.db.SessionWithFullDataDB;

import io.reactivex.disposables.Disposable;

import domain.event.EventIdDomainBody;
import domain.event.EventWithComponentsDomainModel;
import domain.event.PersonsSearchResultDomainModel;

import app.event.usecase.GetEventsUseCase;

import friendrequests.FriendRequestsRepositoryImpl;

import app.attendance.SendSessionAttendancesIfExistsUseCase;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import handlers.EventResultHandler;

import initialdata.GetInitialDataUseCase;

import io.reactivex.internal.operators.single.SingleFlatMap;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;


import eventsync.ResultMappers;

import mapping.ComponentMapper;

import schedule.ScheduleUpdateRequest;

import notifications2.NotificationRepositoryImpl;

import notifications.repository.CommentsRepositoryImpl;

import partnerbodies.PartnersDomainBody;

import partners.GetPartnersFromEventUseCase;

import validation.ValidationResult;

import app.search.SearchResult;

import steps.EventStep;

import tasks.RepositoryTask;

import uploads.UploadAttachmentUseCase;

import validation.SearchSuggestionPresenter;

import web.WebFriendRequestResult;
import web.WebUser;
import kotlin.collections.CollectionsKt;

public final class RxDispatchHandler implements Function, Consumer {
    /**
     * Selects the branch in accept or apply; any value past the numbered cases, including a
     * negative one, runs the default branch instead of failing.
     */
    public final int kind;
    /**
     * Captured object the branch works on; its expected type changes with kind, and in apply kind
     * 10 it is a List handed to EditProfilePresenter rather than a receiver.
     */
    public final Object target;

    /**
     * Arguments come target first, then kind; nothing checks that the target's type fits the kind.
     */
    public RxDispatchHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        // Only kinds 0 to 2 have their own branch here; every other value expects a
        // GetInitialDataUseCase target and a Disposable item.
        switch (this.kind) {
            case 0: {
                CommentsRepositoryImpl repository = (CommentsRepositoryImpl) this.target;
                BralaVoCommentWithUserDB it = (BralaVoCommentWithUserDB) obj;
                // These Kotlin checks throw at once on a null target or comment, before any
                // database work starts.
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Hands the repository and the comment to a RepositoryTask that runs inside the
                // database's runInTransaction.
                repository.database.runInTransaction(new RepositoryTask(repository, it, 5));
                break;
            }
            case 1: {
                FriendRequestsRepositoryImpl repository = (FriendRequestsRepositoryImpl) this.target;
                WebFriendRequestResult webFriendRequestResult = (WebFriendRequestResult) obj;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                // The request row is inserted first, whatever the result, and only then is the
                // friend table changed.
                repository.requestDao.insertRequest(webFriendRequestResult.request);
                // an accepted request adds the friend, any other result removes it
                if (webFriendRequestResult.accepted) {
                    // The FriendDB row carries only the id of the user on the request.
                    repository.friendDao.insertFriend(new FriendDB(webFriendRequestResult.request.user.id));
                } else {
                    repository.friendDao.deleteFriend(webFriendRequestResult.request.user.id);
                }
                break;
            }
            case 2: {
                SessionAttendanceUpdater updater = (SessionAttendanceUpdater) this.target;
                SessionAttendanceUpdate sessionAttendance = (SessionAttendanceUpdate) obj;
                Intrinsics.checkNotNullParameter(updater, "this$0");
                // Saves the update in three calls, in this order: checked-in ids, checked-out ids,
                // then the attendance records.
                updater.attendanceRepository.saveCheckedIn(sessionAttendance.checkedInIds);
                updater.attendanceRepository.saveCheckedOut(sessionAttendance.checkedOutIds);
                updater.attendanceRepository.saveAttendances(sessionAttendance.attendances);
                break;
            }
            default: {
                GetInitialDataUseCase useCase = (GetInitialDataUseCase) this.target;
                Disposable disposable = (Disposable) obj;
                Intrinsics.checkNotNullParameter(useCase, "this$0");
                // The Disposable argument is not read; receiving it only sets started to true.
                useCase.started = true;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 0 to 11 are numbered; any other value expects a Function1 target and a
        // ValidationResult item.
        switch (this.kind) {
            case 0: {
                SearchFriendsSource source = (SearchFriendsSource) this.target;
                PersonsSearchResultDomainModel result = (PersonsSearchResultDomainModel) obj;
                Intrinsics.checkNotNullParameter(source, "this$0");
                Intrinsics.checkNotNullParameter(result, "it");
                Iterable persons = result.getPersons();
                // leaves the current user out of the results
                ArrayList list = new ArrayList<>();
                for (Object element : persons) {
                    Object current;
                    Object candidate = current = element;
                    // Intrinsics.areEqual treats two nulls as equal, so a person with a null id is
                    // also dropped when currentUserId is null. With persons A, B and C where B's
                    // id equals currentUserId, the list keeps A and C.
                    if (!Intrinsics.areEqual(((IPerson) current).getId(), ((CurrentAttendeeProvider) source.userProvider).currentUserId)) {
                        list.add(candidate);
                    }
                }
                // Each remaining person is wrapped in a SearchResult.PersonResult in search order,
                // and an empty result gives an empty list. The 10 is only the capacity used when
                // the iterable has no size.
                ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (IPerson person : (ArrayList<IPerson>) list) {
                    items.add(new SearchResult.PersonResult(person));
                }
                return items;
            }
            case 1: {
                AttachmentUploader uploader = (AttachmentUploader) this.target;
                AttachmentDomainModel model = (AttachmentDomainModel) obj;
                Intrinsics.checkNotNullParameter(uploader, "this$0");
                Intrinsics.checkNotNullParameter(model, "attachment");
                UploadAttachmentUseCase useCase = uploader.uploadAttachmentUseCase;
                // The upload body combines the uploader's event and component ids with the
                // attachment's path.
                AttachmentUploadDomainBody body = new AttachmentUploadDomainBody(uploader.eventId, uploader.componentId, model.getPath());
                Objects.requireNonNull(useCase);
                // Returns the repository's upload result after passing it through the use case's
                // execute.
                return useCase.execute(useCase.repository.upload(body));
            }
            case 2: {
                EventViewModel viewModel = (EventViewModel) this.target;
                EventWithComponentsDomainModel eventWithComponents = (EventWithComponentsDomainModel) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(eventWithComponents, "eventWithComponents");
                SelectComponentUseCase useCase = viewModel.selectComponentUseCase;
                EventDomainModel event = eventWithComponents.getEvent();
                List<ComponentDomainModel> components = eventWithComponents.getComponents();
                Intrinsics.checkNotNullParameter(event, "event");
                Intrinsics.checkNotNullParameter(components, "components");
                // the flagged component wins, otherwise the first one is taken
                Iterator<ComponentDomainModel> iterator = components.iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!((ComponentDomainModel) found).isDefault());
                ComponentDomainModel model = (ComponentDomainModel) found;
                // With no default component, CollectionsKt.first takes the first one and throws
                // NoSuchElementException when the list is empty.
                ComponentDomainModel selected = model == null ? CollectionsKt.first(components) : model;
                // The chain runs in order: select the component, flatMap into ChainedFunction,
                // flatMap into EventStep, map through ResultMappers.TO_RESULT, then map through
                // EventResultHandler. Each step starts only after the previous one succeeds, and
                // an error skips the rest.
                Single single = useCase.repository.selectComponent(new ComponentDomainBody(ComponentMapper.map(selected)));
                ChainedFunction chainedFunction = new ChainedFunction(viewModel, eventWithComponents, 3);
                SingleFlatMap flatMap = new SingleFlatMap<>(single, chainedFunction);
                EventStep step = new EventStep(eventWithComponents, viewModel, 2);
                SingleFlatMap flatMap1 = new SingleFlatMap<>(flatMap, step);
                ResultMappers mapper = ResultMappers.TO_RESULT;
                io.reactivex.internal.operators.single.SingleMap mapped = new io.reactivex.internal.operators.single.SingleMap<>(flatMap1,
                        mapper);
                EventResultHandler handler = new EventResultHandler(viewModel, eventWithComponents, 1);
                // Only builds the chain; nothing runs until the returned Single is subscribed.
                return new io.reactivex.internal.operators.single.SingleMap<>(mapped, handler);
            }
            case 3: {
                AgendaRepository repository = (AgendaRepository) this.target;
                Iterable iterable = (List) obj;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(iterable, "sessions");
                String timeZone = repository.timeZoneProvider.getTimeZone();
                // Read once per emitted list, so every session in it is mapped with the same clock
                // format and time zone.
                boolean is24HourFormat = DateFormat.is24HourFormat(repository.context);
                // A null time zone throws here, before any session is mapped, even when the list
                // is empty.
                Intrinsics.checkNotNull(timeZone);
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (SessionWithFullDataDB session : (Iterable<SessionWithFullDataDB>) iterable) {
                    list.add(DataModelMapper.INSTANCE.toSessionDomainModel(session, is24HourFormat, timeZone));
                }
                return list;
            }
            case 4: {
                ObserveAttendeesFromEventDomainBody domainBody = (ObserveAttendeesFromEventDomainBody) this.target;
                Iterable iterable = (List) obj;
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                Intrinsics.checkNotNullParameter(iterable, "it");
                // Every attendee in the list gets the same event id, taken from the captured body.
                Integer eventId = domainBody.getEventId();
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (WebUser user : (Iterable<WebUser>) iterable) {
                    list.add(DataModelMapper.INSTANCE.toAttendeeDomainModel(user, eventId));
                }
                return list;
            }
            case 5: {
                ObserveAttendeesFromAgendaSessionDomainBody domainBody = (ObserveAttendeesFromAgendaSessionDomainBody) this.target;
                Iterable iterable = (List) obj;
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                Intrinsics.checkNotNullParameter(iterable, "it");
                // Same mapping as kind 4, but the event id comes from an agenda-session body.
                Integer eventId = domainBody.getEventId();
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (WebUser user : (Iterable<WebUser>) iterable) {
                    list.add(DataModelMapper.INSTANCE.toAttendeeDomainModel(user, eventId));
                }
                return list;
            }
            case 6: {
                NotificationRepositoryImpl repository = (NotificationRepositoryImpl) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(list, "unreadNotificationIds");
                Single single;
                // An empty list makes no service call and emits false at once. Otherwise the ids
                // are marked read and ChainedFunction maps that result together with the ids.
                if (!list.isEmpty()) {
                    Single markRead = repository.service.markNotificationsAsRead(list);
                    ChainedFunction chainedFunction = new ChainedFunction(repository, list, 5);
                    Objects.requireNonNull(markRead);
                    single = new io.reactivex.internal.operators.single.SingleMap<>(markRead, chainedFunction);
                } else {
                    single = Single.just(Boolean.FALSE);
                }
                return single;
            }
            case 7: {
                SendSessionAttendancesIfExistsUseCase useCase = (SendSessionAttendancesIfExistsUseCase) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(useCase, "this$0");
                Intrinsics.checkNotNullParameter(list, "myScheduleUpdates");
                // The whole list goes out as one ScheduleUpdateRequest, even when it is empty.
                return useCase.repository.sendScheduleUpdates(new ScheduleUpdateRequest(list));
            }
            case 8: {
                GetEventsUseCase useCase = (GetEventsUseCase) this.target;
                Integer currentEventId = (Integer) obj;
                Intrinsics.checkNotNullParameter(useCase, "this$0");
                Intrinsics.checkNotNullParameter(currentEventId, "currentEventId");
                // Turns the emitted current event id into a single-event lookup, whose result
                // EventConverters.TO_EVENT converts.
                Single single = useCase.eventsRepository.getEvent(new EventIdDomainBody(currentEventId));
                EventConverters converter = EventConverters.TO_EVENT;
                Objects.requireNonNull(single);
                return new io.reactivex.internal.operators.single.SingleMap<>(single, converter);
            }
            case 9: {
                GetPartnersFromEventUseCase useCase = (GetPartnersFromEventUseCase) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(useCase, "this$0");
                Intrinsics.checkNotNullParameter(list, "it");
                // Saves the emitted partner list as one PartnersDomainBody and returns the
                // repository's result.
                return useCase.repository.savePartners(new PartnersDomainBody(list));
            }
            case 10: {
                // Delegates to the static EditProfilePresenter.onSaveEditProfile with the captured
                // list and the emitted Optional.
                return EditProfilePresenter.onSaveEditProfile((List) this.target, (Optional) obj);
            }
            case 11: {
                SearchSuggestionPresenter presenter = (SearchSuggestionPresenter) this.target;
                String s = (String) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(s, "it");
                // matches() needs the whole string to fit the pattern: with a pattern of \d+, "12"
                // gives Matched but "12a" gives Mismatched.
                return presenter.pattern.matcher(s).matches() ? ValidationResult.Matched.INSTANCE : ValidationResult.Mismatched.INSTANCE;
            }
            default: {
                Function1 onValidationResult = (Function1) this.target;
                ValidationResult result = (ValidationResult) obj;
                Intrinsics.checkNotNullParameter(onValidationResult, "$onValidationResult");
                Intrinsics.checkNotNullParameter(result, "it");
                // The callback receives every result before the test below.
                onValidationResult.invoke(result);
                // Emits true only when the result is a ValidationResult.Complete instance.
                return result instanceof ValidationResult.Complete;
            }
        }
    }
}
