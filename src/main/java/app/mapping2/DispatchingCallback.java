/*
 * Packs several small reactive callbacks into one object: the constructor captures two values and
 * a numeric selector, and the interface method that RxJava or the publisher invokes casts those
 * values to the types the selected branch expects. subscribe always binds a channel listener,
 * onEvent always fans an event out to two subscribers, and apply and accept switch on kind to pick
 * a branch. Each branch does one of three things. It checks its inputs for null and then either
 * builds the next Single in a chain, transforms a list, or writes the emitted value into a view
 * model, DAO or dispatcher. The values in first and second must match the types the chosen branch
 * casts to, or a ClassCastException is thrown when the callback runs.
 */
package app.mapping2;

import android.text.format.DateFormat;

import app.agenda.model.AgendaListItem;
import analytics.AppAnalytics;
import app.banners.LoadBannersUseCase;
import app.callback.DispatchRunnable;
import app.callback.DispatchTask;
import app.rx.RxDispatchHandler;
import app.component.events.EmitterListener;
import content.ContentState;
import content.ContentViewModel;
import app.dashboard.event.EventViewModel;
import app.dashboard.event.MainEvent;
import app.data.repository.AgendaRepository;
import app.data.repository.AgendaSessionUpdater;
import app.data.repository.ComponentRepository;
import app.event.usecase.SaveEventTagsUseCase;
import exhibitordb.ExhibitorBundleModel;
import app.exhibitor.repository.ExhibitorRepository;
import app.agenda.BralaVoRepository;
import app.bralavo.usecase.BralaVoUseCase;
import app.inbox.model.InboxMessageArgument;
import app.inbox3.PartnersRepositoryImpl;
import app.mapping.SearchDataSource;
import app.network.ScreenState;
import partners.GetPartnersFromEventUseCase;
import app.daltemex.DalteMexDataSource;
import com.pusher.client.channel.Channel;
import androidx.paging.ItemKeyedDataSource;
import com.quaderel.domain.agenda.SessionModel;
import app.session.body.AgendaSessionBody;
import app.alrenor.DeleteAgendaSessionQuestionDomainBody;
import app.ui.actions.EventAccessViewModel;
import app.ui.actions.ReactiveChainFunction;
import app.util.events.Event;
import app.util.events.Publisher;
import app.venues.db.VenuesCategoriesWithVenuesDB;
import app.venues.model.VenueArgument;
import app.venues.repository.VenuesRepository;

import banners.LoadBannersDomainBody;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker;
import com.quaderel.app.ui.global.search.SearchViewModel;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.inbox.InboxMessageState;

import domain.event.EventIdDomainBody;
import domain.event.EventWithComponentsDomainModel;

import exhibitor.LoadBravanoDomainBody;

import bralavo.domain.body.DeleteBralaVoCommentDomainBody;
import bralavo.domain.body.LoadBralaVoCommentsDomainBody;
import bralavo.domain.body.LoadBralaVoDomainBody;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import notifications2.NotificationRepositoryImpl;

import org.joda.time.DateTime;

import session.db.SessionResult;
import session.db.SessionWithFullDataDB;

/**
 * Carries the bodies of several Rx callbacks in one class; {@code kind} selects
 * which body runs, {@code first} and {@code second} hold the captured values.
 */
public final class DispatchingCallback implements Consumer, Publisher.Subscriber, Function, SingleOnSubscribe {
    /**
     * Selects the branch in apply and accept; subscribe and onEvent ignore it. A value with no
     * matching case falls through to that method's default branch.
     */
    public final int kind;
    /**
     * Holds a different type for each use, such as a Channel, a Publisher.Subscriber, a repository
     * or a view model. It is cast inside each branch, never at construction time.
     */
    public final Object first;
    public final Object second;

    /**
     * The parameter order is (first, second, kind), not the order in which the fields are
     * declared, so callers must pass the selector last.
     */
    public DispatchingCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Used as a SingleOnSubscribe, where first must be a Channel and second the event name. Each
     * subscription binds a new EmitterListener that wraps that subscriber's emitter.
     */
    @Override public void subscribe(final SingleEmitter emitter) {
        Channel channel = (Channel) this.first;
        String eventName = (String) this.second;
        // These checks throw if either captured value is null, before anything is bound to the
        // channel.
        Intrinsics.checkNotNullParameter(channel, "$channel");
        Intrinsics.checkNotNullParameter(eventName, "$eventName");
        channel.bind(eventName, new EmitterListener(emitter));
    }

    /**
     * Used as an Rx Function. The incoming value t is often a Boolean that is only null-checked,
     * so it acts as a trigger. The return value is either the next Single for a flatMap or a plain
     * transformed value for a map.
     */
    @Override public Object apply(Object t) {
        switch (this.kind) {
            case 0: {
                LoadRemainingEventComponentsWorker this$0 = (LoadRemainingEventComponentsWorker) this.first;
                EventIdDomainBody $eventIdDomainBody = (EventIdDomainBody) this.second;
                Boolean it = (Boolean) t;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($eventIdDomainBody, "$eventIdDomainBody");
                Intrinsics.checkNotNullParameter(it, "it");
                // The incoming Boolean is unused apart from its null check. The use case's
                // repository supplies the partners Single, which is flat-mapped through
                // RxDispatchHandler with kind 9 and then passed to the use case's schedule.
                GetPartnersFromEventUseCase useCase = this$0.getPartnersFromEventUseCase;
                Single partners = useCase.repository.getPartners($eventIdDomainBody);
                RxDispatchHandler function = new RxDispatchHandler(useCase, 9);
                return useCase.schedule(new SingleFlatMap<>(partners, function));
            }
            case 1: {
                EventWithComponentsDomainModel $eventWithComponents = (EventWithComponentsDomainModel) this.first;
                EventAccessViewModel this$0 = (EventAccessViewModel) this.second;
                Boolean it = (Boolean) t;
                Intrinsics.checkNotNullParameter($eventWithComponents, "$eventWithComponents");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // Linear search for the first component whose name equals "BannerComponent". The
                // loop leaves found as null when no component matches, including when the list is
                // empty.
                Iterator<ComponentDomainModel> iterator = $eventWithComponents.getComponents().iterator();

                Object found;
                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        ComponentDomainModel component = (ComponentDomainModel) element;
                        if (!Intrinsics.areEqual(component.getComponentName(), "BannerComponent")) {
                            continue;
                        }

                        found = element;
                        break;
                    }

                    found = null;
                    break;
                }

                ComponentDomainModel bannerComponent = (ComponentDomainModel) found;
                Single banners;
                // Banners are loaded with the event id and id of the matched component. For
                // example, a component with event id 3 and id 7 produces a
                // LoadBannersDomainBody(3, 7). The loaded Single is then flat-mapped through
                // ReactiveChainFunction with kind 0.
                if (bannerComponent != null) {
                    LoadBannersUseCase loadBannersUseCase = this$0.loadBannersUseCase;
                    LoadBannersDomainBody body = new LoadBannersDomainBody(bannerComponent.getEventId(), bannerComponent.getId());
                    Single loadedBanners = loadBannersUseCase.schedule(loadBannersUseCase.repository.loadBanners(body));
                    ReactiveChainFunction function = new ReactiveChainFunction(this$0, $eventWithComponents, 0);
                    banners = new SingleFlatMap<>(loadedBanners, function);
                } else {
                    banners = null;
                }

                // An event without a banner component still yields a Single, one that emits an
                // empty list, so downstream operators never receive null.
                return banners == null ? Single.just(EmptyList.INSTANCE) : banners;
            }
            case 2: {
                SearchViewModel this$0 = (SearchViewModel) this.first;
                String $searchQuery = (String) this.second;
                List sessions = (List) t;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($searchQuery, "$searchQuery");
                Intrinsics.checkNotNullParameter(sessions, "it");
                // Builds a new list that keeps the input order and holds only the sessions for
                // which matchesSessionQuery returns true. An empty input gives an empty list.
                ArrayList filtered = new ArrayList();
                Iterator sessionIterator = sessions.iterator();

                while (sessionIterator.hasNext()) {
                    Object element = sessionIterator.next();
                    SessionModel session = (SessionModel) element;
                    if (this$0.matchesSessionQuery(session, $searchQuery)) {
                        filtered.add(element);
                    }
                }

                return filtered;
            }
            case 3: {
                EventViewModel this$0 = (EventViewModel) this.first;
                EventWithComponentsDomainModel $eventWithComponents = (EventWithComponentsDomainModel) this.second;
                Boolean it = (Boolean) t;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($eventWithComponents, "$eventWithComponents");
                Intrinsics.checkNotNullParameter(it, "it");
                // The Boolean only triggers the step. The result is whatever
                // saveCurrentEventInfoUseCase.execute returns for the event inside the captured
                // model.
                return this$0.saveCurrentEventInfoUseCase.execute($eventWithComponents.getEvent());
            }
            case 4: {
                AgendaRepository this$0 = (AgendaRepository) this.first;
                Iterable $removedMyScheduleSessionIds = (Iterable) this.second;
                Iterable myScheduleSessions = (Iterable) t;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($removedMyScheduleSessionIds, "$removedMyScheduleSessionIds");
                Intrinsics.checkNotNullParameter(myScheduleSessions, "myScheduleSessions");
                // Intrinsics.checkNotNull throws when there is no user access token, so no items
                // are built for a signed-out state.
                String userAccessToken = this$0.componentApi.getUserAccessToken();
                Intrinsics.checkNotNull(userAccessToken);
                ArrayList items = new ArrayList();
                // collectionSizeOrDefault uses the iterable's size as the initial capacity when it
                // is a Collection, and 10 otherwise.
                ArrayList sessionItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(myScheduleSessions, 10));

                for (SessionWithFullDataDB session : (Iterable<SessionWithFullDataDB>) myScheduleSessions) {
                    // The 24-hour setting is read from the repository's context for each session,
                    // and every session is mapped with the same token.
                    sessionItems.add(new AgendaListItem.SessionItem(DataModelMapper.INSTANCE.mapSession(session, DateFormat.is24HourFormat(this$0.context), userAccessToken)));
                }

                // Session items come first and removed-session markers are appended after them.
                // For example, two sessions plus removed ids [5] give [SessionItem, SessionItem,
                // RemovedSessionItem(5)].
                items.addAll(sessionItems);
                ArrayList removedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault($removedMyScheduleSessionIds, 10));

                for (Number number : (Iterable<Number>) $removedMyScheduleSessionIds) {
                    // Each removed id is read through Number.intValue, so a long id above
                    // Integer.MAX_VALUE would wrap around.
                    int sessionId = number.intValue();
                    removedItems.add(new AgendaListItem.RemovedSessionItem(sessionId));
                }

                items.addAll(removedItems);
                return items;
            }
            case 5: {
                NotificationRepositoryImpl this$0 = (NotificationRepositoryImpl) this.first;
                List $unreadNotificationIds = (List) this.second;
                Boolean it = (Boolean) t;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($unreadNotificationIds, "$unreadNotificationIds");
                Intrinsics.checkNotNullParameter(it, "it");
                // Every id in the captured list is marked read with the same timestamp, the
                // current time in milliseconds. The branch then returns true whatever the incoming
                // Boolean was.
                long now = (new DateTime()).getMillis();
                this$0.dao.markAsRead($unreadNotificationIds, now);
                return true;
            }
            default: {
                // Runs for kind 6 and for any other kind that is not listed. It returns the
                // repository's loadBralaVo result for the component id in the captured body.
                BralaVoUseCase this$0 = (BralaVoUseCase) this.first;
                LoadBralaVoDomainBody $argument = (LoadBralaVoDomainBody) this.second;
                Boolean it = (Boolean) t;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($argument, "$argument");
                Intrinsics.checkNotNullParameter(it, "it");
                return this$0.repository.loadBralaVo($argument.getComponentId());
            }
        }
    }

    /**
     * Forwards each event to the first subscriber and then to the second, in that fixed order. If
     * the first throws, the second is not called.
     */
    @Override public void onEvent(Event event) {
        Publisher.Subscriber firstSubscriber = (Publisher.Subscriber) this.first;
        Publisher.Subscriber secondSubscriber = (Publisher.Subscriber) this.second;
        firstSubscriber.onEvent(event);
        secondSubscriber.onEvent(event);
    }

    /**
     * Used as an Rx Consumer, so each branch reacts with side effects and returns nothing. In
     * branch 13 the value is a Throwable, which makes that branch an error handler; in the other
     * branches it is the emitted success value.
     */
    @Override public void accept(Object value) {
        switch (this.kind) {
            case 1: {
                SearchDataSource this$0 = (SearchDataSource) this.first;
                ItemKeyedDataSource.LoadInitialCallback $callback = (ItemKeyedDataSource.LoadInitialCallback) this.second;
                List searchResponse = (List) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($callback, "$callback");
                Intrinsics.checkNotNullExpressionValue(searchResponse, "searchResponse");

                // Both arms pass the full response to the paging callback, so the result does not
                // depend on the source's type.
                switch (this$0.type) {
                    case 0:
                        $callback.onResult(searchResponse);
                        break;
                    default:
                        $callback.onResult(searchResponse);
                }

                return;
            }
            case 2: {
                Long id = (Long) this.first;
                ContentViewModel this$0 = (ContentViewModel) this.second;
                // The emitted Boolean is not read. Only whether the captured id is null decides
                // between the WithId and WithoutId states.
                Boolean it = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (id != null) {
                    this$0.state.setValue(ContentState.WithId.INSTANCE);
                } else {
                    this$0.state.setValue(ContentState.WithoutId.INSTANCE);
                }

                return;
            }
            case 3: {
                SearchDataSource this$0 = (SearchDataSource) this.first;
                ItemKeyedDataSource.LoadCallback $callback = (ItemKeyedDataSource.LoadCallback) this.second;
                List response = (List) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($callback, "$callback");
                Intrinsics.checkNotNullExpressionValue(response, "response");

                switch (this$0.type) {
                    case 0:
                        $callback.onResult(response);
                        break;
                    default:
                        $callback.onResult(response);
                }

                return;
            }
            case 4: {
                DalteMexDataSource this$0 = (DalteMexDataSource) this.first;
                // Passes the loaded list straight to the paging callback for the next page, after
                // checking that it is not null.
                ItemKeyedDataSource.LoadCallback $callback = (ItemKeyedDataSource.LoadCallback) this.second;
                List result = (List) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($callback, "$callback");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                $callback.onResult(result);
                return;
            }
            case 5: {
                Integer eventId = (Integer) this.first;
                EventViewModel this$0 = (EventViewModel) this.second;
                Boolean it = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The analytics property is cleared and clearEvent is called only when there is an
                // event id. EventCleared is published in both cases.
                if (eventId != null) {
                    int id = eventId.intValue();
                    FirebaseAnalytics analytics = AppAnalytics._firebaseAnalytics;
                    // If the analytics instance was never set, an exception is thrown here.
                    // clearEvent and the EventCleared update are then skipped.
                    if (analytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_firebaseAnalytics");
                        throw null;
                    }
                    analytics.setUserProperty("event_id", null);
                    this$0.clearEvent(id);
                }
                this$0.mainEvents.setValue(MainEvent.EventCleared.INSTANCE);
                return;
            }
            case 6: {
                EventViewModel this$0 = (EventViewModel) this.first;
                EventDomainModel $event = (EventDomainModel) this.second;
                Boolean it = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($event, "$event");
                // Loading is hidden before the analytics check, so it stays hidden even if that
                // check throws. EventPrepared is sent only after the user property is set.
                this$0.getEventsSubject().setValue(ScreenState.HideLoading.INSTANCE);
                Integer eventId = $event.getId();
                FirebaseAnalytics analytics = AppAnalytics._firebaseAnalytics;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_firebaseAnalytics");
                    throw null;
                }
                // A null event id clears the "event_id" user property instead of setting it to
                // text. For example, id 42 becomes "42".
                String eventIdText = eventId == null ? null : eventId.toString();
                analytics.setUserProperty("event_id", eventIdText);
                this$0.handleUIModel(new MainEvent.EventPrepared($event.getId()));
                return;
            }
            case 8: {
                ComponentRepository this$0 = (ComponentRepository) this.first;
                AgendaSessionBody $domainBody = (AgendaSessionBody) this.second;
                SessionResult it = (SessionResult) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($domainBody, "$domainBody");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The session id comes from the request body, not from the result, and the update
                // is posted to run through the repository's db. What AgendaSessionUpdater does
                // with kind 0 is decided by that class.
                int sessionId = $domainBody.sessionId;
                this$0.db.post(new AgendaSessionUpdater(this$0, it, sessionId, 0));
                return;
            }
            case 9: {
                AgendaRepository this$0 = (AgendaRepository) this.first;
                DeleteAgendaSessionQuestionDomainBody $domainBody = (DeleteAgendaSessionQuestionDomainBody) this.second;
                Boolean it = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($domainBody, "$domainBody");
                // The emitted Boolean is ignored, and the question id from the captured body is
                // passed to the agenda API's delete call.
                this$0.agendaApi.deleteAgendaSessionQuestion($domainBody.getAgendaSessionQuestionId());
                return;
            }
            case 10: {
                ExhibitorRepository this$0 = (ExhibitorRepository) this.first;
                LoadBravanoDomainBody $argument = (LoadBravanoDomainBody) this.second;
                ExhibitorBundleModel exhibitorBundleModel = (ExhibitorBundleModel) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($argument, "$argument");
                // Posts the bundle, together with the request argument, to the repository's
                // dispatcher as a DispatchTask with kind 2, rather than handling it on the calling
                // thread.
                this$0.dispatcher.post(new DispatchTask(this$0, $argument, exhibitorBundleModel, 2));
                return;
            }
            case 11: {
                BralaVoRepository this$0 = (BralaVoRepository) this.first;
                LoadBralaVoCommentsDomainBody $domainBody = (LoadBralaVoCommentsDomainBody) this.second;
                List commentsWithUser = (List) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($domainBody, "$domainBody");
                Intrinsics.checkNotNullExpressionValue(commentsWithUser, "commentsWithUser");
                // An empty result writes nothing. Otherwise the comments are stored under the
                // body's thread id with the body's timestamp, or with the current time in
                // milliseconds when that is null. The last argument passed to insertRecords is
                // false.
                if (!commentsWithUser.isEmpty()) {
                    int threadId = $domainBody.getThreadId();
                    Long timestamp = $domainBody.getTimestamp();
                    this$0.insertRecords(commentsWithUser, threadId, timestamp == null ? (new DateTime()).getMillis() : timestamp.longValue(), false);
                }

                return;
            }
            case 12: {
                bralavo.data.BralaVoRepositoryImpl this$0 = (bralavo.data.BralaVoRepositoryImpl) this.first;
                DeleteBralaVoCommentDomainBody $this_with = (DeleteBralaVoCommentDomainBody) this.second;
                Boolean it = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($this_with, "$this_with");
                // Deletes by the comment id from the request body, using the repository's
                // notificationDao. The emitted Boolean is not read.
                this$0.notificationDao.deleteById($this_with.getCommentId());
                return;
            }
            case 13: {
                PartnersRepositoryImpl this$0 = (PartnersRepositoryImpl) this.first;
                InboxMessageArgument $argument = (InboxMessageArgument) this.second;
                // This branch receives the failure of an earlier step. It records the message as
                // NOT_SENT so that its stored state reflects the failed send.
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($argument, "$argument");
                int messageId = $argument.messageId;
                InboxMessageState state = InboxMessageState.NOT_SENT;
                this$0.partnersDao.updateState(messageId, state);
                return;
            }
            case 14: {
                VenuesRepository this$0 = (VenuesRepository) this.first;
                VenueArgument $argument = (VenueArgument) this.second;
                VenuesCategoriesWithVenuesDB venuesCategoriesWithVenuesDB = (VenuesCategoriesWithVenuesDB) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($argument, "$argument");
                // Posts the loaded categories with venues, together with the argument, to the
                // dispatcher as a DispatchRunnable with kind 4.
                this$0.dispatcher.post(new DispatchRunnable(this$0, $argument, venuesCategoriesWithVenuesDB, 4));
                return;
            }
            default: {
                // Runs for kinds 0, 7 and any other kind that is not listed.
                SaveEventTagsUseCase this$0 = (SaveEventTagsUseCase) this.first;
                EventIdDomainBody $argument = (EventIdDomainBody) this.second;
                Boolean result = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($argument, "$argument");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // Only a true result clears the storage repository and then saves the event id for
                // the tag picker, in that order. A false result leaves both untouched.
                if (result.booleanValue()) {
                    this$0.storageRepository.clear();
                    this$0.eventTagPickerPreferencesRepository.save($argument.getEventId());
                }

                return;
            }
        }
    }
}
