/*
 * Bundles many small reactive callbacks into one class: each instance stores a receiver, a
 * captured argument and an integer kind, and the kind picks which branch runs when RxJava calls
 * accept as a Consumer or apply as a Function. The accept branches react to an emitted result in
 * one of three ways: they update view-model state, start a follow-up load whose subscription goes
 * into the owner's CompositeDisposable, or write the result through a DAO or inside a
 * runInTransaction call. The apply branches return the next Single of a chain or a transformed
 * value, such as a category list with a leading "show all" entry. The same kind number selects
 * unrelated work in accept and in apply, so a caller must build the instance with the kind that
 * matches the method it will be called through. execute is the datatransport critical-section
 * entry point and ignores kind. All state is the three final fields set in the constructor.
 */
package app.dispatch2;

import matching.BusinessMatchingRepository;

import app.dashboard.event.EventViewModel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import app.network.NetworkErrorLiveData;
import app.network.AbstractLiveDataObserver;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.component.info.ComponentInfoModelMapper;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.user.UserDomainModel;
import com.quaderel.domain.venues.model.VenuesCategoryDomainModel;

import app.data.repository.AgendaRepository;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import com.quaderel.app.ui.event.bralavo.BralaVoUIModel;


import app.event.usecase.SaveCurrentEventInfoUseCase;

import app.agenda.EventColorsProvider;
import kotlin.collections.CollectionsKt;

// Holds several small callbacks; kind selects which body accept/apply runs.
public final class CallbackDispatcher implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    /**
     * Branch selector: accept handles kinds 1 to 12 and sends every other value, including 0 and
     * negatives, to its resource branch; apply handles 0 to 9 and sends every other value to its
     * profile branch.
     */
    public final int kind;
    /**
     * The object each branch reads its collaborators from; it is cast to a different type per
     * kind, so a mismatched receiver only fails with ClassCastException when the callback runs,
     * not when it is built.
     */
    public final Object receiver;
    /**
     * Value captured when the callback is built (a day, a component, a request body, an id or a
     * user); like receiver, its type depends on kind and some branches leave it unread.
     */
    public final Object argument;

    /**
     * Parameters arrive as receiver, argument, kind, which is not the order the fields are
     * declared in; nothing is validated here, so null or mismatched values surface later inside
     * the branch.
     */
    public CallbackDispatcher(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Consumer entry point: value is the item the upstream emitted, or in kind 6 the Throwable it
     * failed with, and the branch chosen by kind decides how it is used.
     */
    @Override
    public void accept(Object value) {
        switch (kind) {
            // Replaces the unavailabilities of the previously selected day with the emitted list,
            // after first setting the view model's unavailabilityDays field to null.
            case 1: {
                app.mapping3.UnavailabilityViewModel viewModel = (app.mapping3.UnavailabilityViewModel) receiver;
                pelravan.PelraVanDay day = (pelravan.PelraVanDay) argument;
                List list = (List) value;
                // Each Intrinsics.checkNotNullParameter call throws at once if its value is null,
                // with the quoted label in the message, so a missing receiver or argument fails
                // here rather than deeper in the call.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(day, "$previouslySelectedDay");
                viewModel.unavailabilityDays = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
                viewModel.replaceDayUnavailabilities(day, list);
                return;
            }
            // The emitted Boolean decides which observer watches the exhibitor detail load; the
            // request Single is built once before the branch, so both paths subscribe to the same
            // load for this component's event id and id.
            case 2: {
                bravano.ExhibitorStandPresenter owner = (bravano.ExhibitorStandPresenter) receiver;
                ComponentDomainModel component = (ComponentDomainModel) argument;
                Boolean isLoaded = (Boolean) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(component, "$component");
                io.reactivex.disposables.CompositeDisposable disposables = owner.disposables;
                app.bravano.usecase.ExhibitorDetailLoader detailLoader = owner.exhibitorDetailLoader;
                exhibitor.LoadBravanoDomainBody body = new exhibitor.LoadBravanoDomainBody(component.getEventId(), component.getId());
                Single single = detailLoader.schedule(detailLoader.repository.loadBravano(body));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isLoaded, "isLoaded");
                SingleObserver disposable;
                io.reactivex.disposables.Disposable handle;
                // When already loaded, success is dropped by the empty consumer and only errors
                // reach DispatchAdapter kind 14; otherwise ExhibitorStandObserver reports through
                // the error and loading live data in ALL mode. The Boolean is unboxed here, which
                // is safe because the check above has already rejected null.
                if (isLoaded) {
                    io.reactivex.functions.Consumer consts = io.reactivex.internal.functions.Functions.emptyConsumer();
                    app.dispatch.DispatchAdapter dispatchAdapter = new app.dispatch.DispatchAdapter(owner, 14);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consts, dispatchAdapter);
                    disposable = observer;
                    handle = observer;
                    single.subscribe(disposable);
                } else {
                    NetworkErrorLiveData errorLiveData = owner.errorLiveData;
                    NetworkErrorLiveData loadingLiveData = owner.loadingLiveData;
                    NetworkObserverMode mode = NetworkObserverMode.ALL;
                    bravano.ExhibitorStandObserver observer = new bravano.ExhibitorStandObserver(errorLiveData, loadingLiveData, mode);
                    single.subscribe(observer);
                    disposable = observer;
                    handle = observer;
                }
                // Registering the handle with the owner's CompositeDisposable means that disposing
                // or clearing that container cancels a load still in flight.
                disposables.add(handle);
                return;
            }
            // Loads one thread page with the same loaded and not-loaded split as kind 2, using the
            // owner's component and thread info together with the thread id captured in argument.
            case 3: {
                bralavo.BralaVoThreadPresenter owner = (bralavo.BralaVoThreadPresenter) receiver;
                Long threadId = (Long) argument;
                Boolean isLoaded = (Boolean) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                io.reactivex.disposables.CompositeDisposable disposables = owner.disposables;
                BusinessMatchingRepository repository = owner.repository;
                ComponentDomainModel component = owner.component;
                // An unset component throws UninitializedPropertyAccessException naming
                // _component; the throw null after it never runs and only ends the branch for the
                // compiler's flow analysis.
                if (component == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("_component");
                    throw null;
                }
                int eventId = component.getEventId();
                int componentId = component.getId();
                feedmodel.ThreadInfo threadInfo = owner.threadInfo();
                // threadInfo() must return non-null, or checkNotNull throws before any request is
                // built.
                kotlin.jvm.internal.Intrinsics.checkNotNull(threadInfo);
                int threadInfoId = threadInfo.id;
                bralavo.domain.body.LoadBralaVoThreadsDomainBody body = new bralavo.domain.body.LoadBralaVoThreadsDomainBody(eventId, componentId, threadInfoId, threadId);
                Single single = repository.schedule(repository.threadsRepository.loadThreads(body));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isLoaded, "isLoaded");
                AbstractLiveDataObserver<feedentity.BralaVoInsertModelWithMeta> observer;
                // Already loaded uses WITHOUT_OFFLINE mode with the offline live data; a first
                // load uses ALL mode with the loading live data, so only that path shows a loading
                // state.
                if (isLoaded) {
                    NetworkErrorLiveData errorLiveData = owner.errorLiveData;
                    NetworkErrorLiveData offlineLiveData = owner.offlineLiveData;
                    NetworkObserverMode mode = NetworkObserverMode.WITHOUT_OFFLINE;
                    observer = new bralavo.ThreadLoadedObserver(owner, errorLiveData, offlineLiveData, mode);
                    single.subscribe(observer);
                } else {
                    NetworkErrorLiveData errorLiveData = owner.errorLiveData;
                    NetworkErrorLiveData loadingLiveData = owner.loadingLiveData;
                    NetworkObserverMode mode = NetworkObserverMode.ALL;
                    observer = new bralavo.ThreadNotLoadedObserver(owner, errorLiveData, loadingLiveData, mode);
                    single.subscribe(observer);
                }
                // The observer itself is the disposable, so adding it ties the thread load to the
                // owner's lifetime.
                disposables.add(observer);
                return;
            }
            // Posts a thread update for the view model's current threadPosition, carrying the
            // captured user and whether the emitted user is that same person.
            case 4: {
                UserDomainModel user = (UserDomainModel) receiver;
                BralaVoThreadViewModel viewModel = (BralaVoThreadViewModel) argument;
                UserDomainModel model = (UserDomainModel) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "$user");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // areEqual compares ids null-safely: ids 5 and 5 give true, 5 and 7 give false,
                // and two null ids also give true.
                boolean isSameUser = kotlin.jvm.internal.Intrinsics.areEqual(model.getId(), user.getId());
                androidx.lifecycle.MutableLiveData liveData = viewModel.threadLiveData;
                int position = viewModel.threadPosition;
                // MutableLiveData.setValue must run on the main thread, so this callback has to be
                // observed there.
                liveData.setValue(new BralaVoUIModel.ThreadUpdate(position, user, isSameUser));
                return;
            }
            // Hands the search response and the paging LoadCallback to mapPersons, which is where
            // the callback receives its page.
            case 5: {
                app.rx.SearchFriendsSource owner = (app.rx.SearchFriendsSource) receiver;
                androidx.paging.ItemKeyedDataSource.LoadCallback callback = (androidx.paging.ItemKeyedDataSource.LoadCallback) argument;
                domain.event.PersonsSearchResultDomainModel response = (domain.event.PersonsSearchResultDomainModel) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, "searchResponse");
                owner.mapPersons(response, callback);
                return;
            }
            // Receives the Throwable from a failed like update and writes the opposite of the
            // requested state through the service: a body with isLiked() true leads to
            // setPostLiked(postId, false).
            case 6: {
                AgendaRepository owner = (AgendaRepository) receiver;
                app.alrenor.UpdateAlreNorPostLikeStatusDomainBody body = (app.alrenor.UpdateAlreNorPostLikeStatusDomainBody) argument;
                Throwable error = (Throwable) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "$this_with");
                owner.service.setPostLiked(body.getPostId(), !body.isLiked());
                return;
            }
            // Writes the emitted banner list by running AuthDispatchRunnable kind 1 inside
            // owner.dispatcher.runInTransaction, so those writes are grouped in one transaction.
            case 7: {
                app.banner.data.BannersRepositoryImpl owner = (app.banner.data.BannersRepositoryImpl) receiver;
                banners.LoadBannersDomainBody body = (banners.LoadBannersDomainBody) argument;
                List list = (List) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "$domainBody");
                owner.dispatcher.runInTransaction(new runnables.AuthDispatchRunnable(owner, body, list, 1));
                return;
            }
            // Same pattern for meeting sessions, using SyncRunnable kind 1 with the request body
            // and the emitted list.
            case 8: {
                app.meetings.MeetingsHost owner = (app.meetings.MeetingsHost) receiver;
                app.syveno.LoadPelraVanMeetingSessionsDomainBody body = (app.syveno.LoadPelraVanMeetingSessionsDomainBody) argument;
                List list = (List) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "$domainBody");
                owner.dispatcher.runInTransaction(new app.data.repository.SyncRunnable(owner, body, list, 1));
                return;
            }
            // Replaces the stored chats for body.id: the delete runs before insertAll, so the rows
            // kept afterwards are those of the emitted list. The two DAO calls are separate and
            // not wrapped in runInTransaction here.
            case 9: {
                repository.ChatRepositoryImpl owner = (repository.ChatRepositoryImpl) receiver;
                chatbody.LoadChatDomainBody body = (chatbody.LoadChatDomainBody) argument;
                List list = (List) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "$domainBody");
                owner.chatDao.deleteBy(body.id);
                dao.BaseDao chatDao = owner.chatDao;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
                chatDao.insertAll(list);
                return;
            }
            case 10: {
                notifications2.NotificationRepositoryImpl owner = (notifications2.NotificationRepositoryImpl) receiver;
                feedbody.BralaVoCommentsDomainBody body = (feedbody.BralaVoCommentsDomainBody) argument;
                feedentity.BralaVoCommentWithUserDB comment = (feedentity.BralaVoCommentWithUserDB) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "$domainBody");
                owner.dispatcher.runInTransaction(new runnables.AuthDispatchRunnable(owner, body, comment, 3));
                return;
            }
            // On success it deletes the partner rows stored for the captured user uuid.
            case 11: {
                partner.repository.PartnerRepositoryImpl owner = (partner.repository.PartnerRepositoryImpl) receiver;
                String userUuid = (String) argument;
                List list = (List) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userUuid, "$userUuid");
                owner.partnerDao.deleteBy(userUuid);
                return;
            }
            // Stores the emitted quizzes by running SyncRunnable kind 2 inside
            // owner.database.runInTransaction.
            case 12: {
                app.attendee.repository.AttendeeQuizRepository owner = (app.attendee.repository.AttendeeQuizRepository) receiver;
                quiz.LoadQuizzesDomainBody body = (quiz.LoadQuizzesDomainBody) argument;
                List list = (List) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "$domainBody");
                owner.database.runInTransaction(new app.data.repository.SyncRunnable(owner, body, list, 2));
                return;
            }
            // Reached by kind 0, by kinds above 12 and by negative kinds; it stores the emitted
            // resource categories through ResourceRunnable kind 4 inside a transaction.
            default: {
                app.resource.data.ResourceRepository owner = (app.resource.data.ResourceRepository) receiver;
                // The local variable named argument shadows the field, so the field is read
                // explicitly through this.argument.
                resourcesdomain.LoadResourcesDomainBody argument = (resourcesdomain.LoadResourcesDomainBody) this.argument;
                resources.ResourceCategoriesWithResourcesDB categories = (resources.ResourceCategoriesWithResourcesDB) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argument, "$argument");
                owner.dispatcher.runInTransaction(new resourcetasks.ResourceRunnable(owner, argument, categories, 4));
                return;
            }
        }
    }

    /**
     * Function entry point: most kinds return a new Single for flatMap-style chaining, while kind
     * 1 returns a transformed list and kind 9 returns Boolean.TRUE.
     */
    @Override
    public Object apply(Object value) {
        int kindValue = kind;
        // Only kind 9 uses this: it becomes the logo URL saved when the event has no logo.
        String nullString = null;
        switch (kindValue) {
            case 0: {
                // Ignores the Unit it receives and returns the use case's scheduled request for
                // the event's interactive maps; requireNonNull throws if the worker has no use
                // case.
                LoadRemainingEventComponentsWorker worker = (LoadRemainingEventComponentsWorker) receiver;
                domain.event.EventIdDomainBody body = (domain.event.EventIdDomainBody) argument;
                kotlin.Unit unit = (kotlin.Unit) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(worker, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "$eventIdDomainBody");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "it");
                maps.GetInteractiveMapsFromEventUseCase useCase = worker.getInteractiveMapsFromEventUseCase;
                Objects.requireNonNull(useCase);
                return useCase.schedule(useCase.mapsRepository.getInteractiveMaps(body));
            }
            case 1: {
                // Prepends a synthetic "show all" category whose count is the sum of all category
                // counts, for example counts 3, 0 and 5 give 8, and an empty list gives 0.
                ComponentDomainModel component = (ComponentDomainModel) receiver;
                app.venues.VenuesCategoriesViewModel viewModel = (app.venues.VenuesCategoriesViewModel) argument;
                List categories = (List) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categories, "venuesCategories");
                int count;
                if (!categories.isEmpty()) {
                    // The iterator starts at the end and walks backwards; addition does not depend
                    // on order, so the total matches a forward sum.
                    ListIterator iterator = categories.listIterator(categories.size());
                    count = 0;
                    while (iterator.hasPrevious()) {
                        count += ((venuemodel.CategoryWithCount) iterator.previous()).count;
                    }
                } else {
                    count = 0;
                }
                int componentId = component.getId();
                String title = viewModel.context.getString(com.quaderel.sephora.R.string.venues_category_title_show_all);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "_context.getString(R.str…_category_title_show_all)");
                // The synthetic category uses -1 for its own id and for its last field, so it
                // cannot share an id with a real category, and it takes this component's id and
                // the localized title.
                VenuesCategoryDomainModel model = new VenuesCategoryDomainModel(-1, componentId, title, -1);
                venuemodel.CategoryWithCount allCategory = new venuemodel.CategoryWithCount(model, count);
                List mutableList;
                // toMutableList copies the list, so the caller's list is left unchanged; the cast
                // to ArrayList holds because Kotlin's toMutableList on a collection returns an
                // ArrayList, and adding at index 0 puts the entry first.
                List withAll = mutableList = CollectionsKt.toMutableList(categories);
                ((ArrayList) mutableList).add(0, allCategory);
                return withAll;
            }
            case 2: {
                // A null user id skips logout and returns a Single that runs
                // LaunchOnboardingAction kind 4 and finishes with LogOutFinalizer; a non-null id
                // runs the logout flow and finishes with LogOutCompletion for that id.
                String userId = (String) receiver;
                EventViewModel viewModel = (EventViewModel) argument;
                kotlin.Unit unit = (kotlin.Unit) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "it");
                SingleDoFinally result;
                if (userId != null) {
                    app.logout.LogOutUserUseCase logOut = viewModel.logOutUserUseCase;
                    Single logOutSingle;
                    // An authorized user gets a scheduled clear of user data with
                    // ClearSessionAction in its finally step. Otherwise work is cancelled and the
                    // cache cleared at once, while apply runs, not when the returned Single is
                    // subscribed, and TRUE is emitted.
                    if (logOut.authorizationRepository.isAuthorized()) {
                        Single clear = logOut.storageRepository.clearUserData();
                        logout.ClearSessionAction clearAction = new logout.ClearSessionAction(logOut);
                        Objects.requireNonNull(clear);
                        logOutSingle = logOut.schedule(new SingleDoFinally<>(clear, clearAction));
                    } else {
                        logOut.workRepository.cancelAllWork();
                        logOut.cache.clear();
                        logOutSingle = Single.just(Boolean.TRUE);
                    }
                    // Either logout Single then goes through ReactiveCaseFunction kind 7 as a
                    // flatMap, and the completion runs on success, error or dispose.
                    app.mapping3.ReactiveCaseFunction flatMapper = new app.mapping3.ReactiveCaseFunction(viewModel, 7);
                    SingleFlatMap map = new SingleFlatMap<>(logOutSingle, flatMapper);
                    dashboard.LogOutCompletion completion = new dashboard.LogOutCompletion(viewModel, userId);
                    result = new SingleDoFinally<>(map, completion);
                } else {
                    dashboard.LaunchOnboardingAction launch = new dashboard.LaunchOnboardingAction(viewModel, 4);
                    SingleCreate create = new SingleCreate<>(launch);
                    dashboard.LogOutFinalizer finalizer = new dashboard.LogOutFinalizer(viewModel);
                    result = new SingleDoFinally<>(create, finalizer);
                }
                return result;
            }
            case 3: {
                // Ignores the emitted Boolean and returns the banners load for the captured
                // event's id; the body is built only to read that id back.
                EventViewModel viewModel = (EventViewModel) receiver;
                domain.event.EventWithComponentsDomainModel eventWithComponents = (domain.event.EventWithComponentsDomainModel) argument;
                Boolean ignored = (Boolean) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventWithComponents, "$eventWithComponents");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ignored, "it");
                app.banners.GetBannersFromEventUseCase useCase = viewModel.getBannersFromEventUseCase;
                int eventId = eventWithComponents.getEvent().getId();
                banners.GetBannersFromEventDomainBody body = new banners.GetBannersFromEventDomainBody(eventId);
                return useCase.execute(body.getEventId());
            }
            case 4: {
                // Loads chats for the given event days, runs ChatDayMapper as a side effect on
                // success, then maps the result with the shared chatsMapper; requireNonNull guards
                // against a null Single from the API.
                repository.ChatRepositoryImpl owner = (repository.ChatRepositoryImpl) receiver;
                domain.event.EventIdDomainBody body = (domain.event.EventIdDomainBody) argument;
                List eventDays = (List) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "$domainBody");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventDays, "eventDays");
                app.mapper.ApiService meetingApi = owner.userRepository;
                // The chat load needs the token from owner.scheduler, checked with Intrinsics.checkNotNull before
                // the request.
                String token = owner.scheduler.getToken();
                kotlin.jvm.internal.Intrinsics.checkNotNull(token);
                Single single = meetingApi.loadChats(body, eventDays, token);
                chat.ChatDayMapper mapper = new chat.ChatDayMapper(owner, body, eventDays);
                Objects.requireNonNull(single);
                io.reactivex.internal.operators.single.SingleDoOnSuccess mapped = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(single, mapper);
                app.mapping.MappingFunction nonNull = app.mapping.MappingFunction.chatsMapper;
                return new io.reactivex.internal.operators.single.SingleMap<>(mapped, nonNull);
            }
            case 5: {
                // SingleFromCallable defers UpdateRemindersAction until subscription, and it runs
                // again for each subscriber, with the optional event and the request body
                // captured.
                app.sessions.UpdateRemindersForAgendaSessionsUseCase owner = (app.sessions.UpdateRemindersForAgendaSessionsUseCase) receiver;
                schedule.ScheduleUpdateRequest body = (schedule.ScheduleUpdateRequest) argument;
                common.Optional optionalEvent = (common.Optional) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "$domainBody");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optionalEvent, "optionalEvent");
                reminders.UpdateRemindersAction action = new reminders.UpdateRemindersAction(owner, optionalEvent, body);
                return new io.reactivex.internal.operators.single.SingleFromCallable<>(action);
            }
            case 6: {
                // Decides whether to show a banner. With no current event it emits FALSE;
                // otherwise the stored show count for the event is compared with
                // getDisplayEveryXTimes().
                app.banners.ShouldShowBannerUseCase owner = (app.banners.ShouldShowBannerUseCase) receiver;
                banners.ShouldShowBannerDomainBody argument = (banners.ShouldShowBannerDomainBody) this.argument;
                banners.ShouldShowBannerDomainBody ignored = (banners.ShouldShowBannerDomainBody) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argument, "$argument");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ignored, "it");
                Single single;
                if (owner.eventRepository.getCurrentEvent() == null) {
                    single = Single.just(Boolean.FALSE);
                } else {
                    int count = owner.ticketDao.getShowCount(argument.getEventId());
                    // Example with displayEveryXTimes 3: a stored count of 1 is written back as 2
                    // and FALSE is emitted, while a stored count of 3 loads the banners and maps
                    // them through ResultMapperFunction kind 11. These DAO reads and writes run
                    // during apply, not at subscription.
                    if (count >= argument.getDisplayEveryXTimes()) {
                        app.agenda.BannersRepository bannersRepository = owner.bannersRepository;
                        int eventId = argument.getEventId();
                        Single banners = bannersRepository.getBanners(new banners.GetBannersFromEventDomainBody(eventId));
                        app.mapping3.ResultMapperFunction mapper = new app.mapping3.ResultMapperFunction(owner, argument, 11);
                        Objects.requireNonNull(banners);
                        single = new io.reactivex.internal.operators.single.SingleMap<>(banners, mapper);
                    } else {
                        app.data.dao2.TicketDao ticketDao = owner.ticketDao;
                        int eventId = argument.getEventId();
                        count++;
                        ticketDao.setShowCount(eventId, count);
                        single = Single.just(Boolean.FALSE);
                    }
                }
                return single;
            }
            case 7: {
                // Ignores the emitted Boolean and loads meetings for the captured component, with
                // the session type taken from its PelraVan component info.
                matchingui.PelraVanComponentsPresenter owner = (matchingui.PelraVanComponentsPresenter) receiver;
                ComponentDomainModel component = (ComponentDomainModel) argument;
                Boolean ignored = (Boolean) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(component, "$component");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ignored, "it");
                app.agenda.PelraVanRepository repository = owner.meetingsRepository;
                int eventId = component.getEventId();
                int componentId = component.getId();
                pelravan.PelraVanSessionState type = ComponentInfoModelMapper.INSTANCE.getPelraVanComponentInfo(component).getType();
                return repository.loadMeetings(new app.syveno.LoadPelraVanMeetingsDomainBody(eventId, componentId, type));
            }
            case 8: {
                // Same meetings load as kind 7, but the component comes from the captured argument
                // body instead of being captured directly.
                matchingui.PelraVanSessionsPresenter owner = (matchingui.PelraVanSessionsPresenter) receiver;
                app.syveno.LoadPelraVanDomainBody argument = (app.syveno.LoadPelraVanDomainBody) this.argument;
                Boolean ignored = (Boolean) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argument, "$argument");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ignored, "it");
                app.agenda.PelraVanRepository repository = owner.meetingsRepository;
                ComponentDomainModel component = argument.getComponent();
                int eventId = component.getEventId();
                int componentId = component.getId();
                pelravan.PelraVanSessionState type = ComponentInfoModelMapper.INSTANCE.getPelraVanComponentInfo(component).getType();
                return repository.loadMeetings(new app.syveno.LoadPelraVanMeetingsDomainBody(eventId, componentId, type));
            }
            case 9: {
                // Saves the id, colors, name and logo URL of the captured event, not of the
                // emitted model, which is only checked for null, and then emits TRUE.
                SaveCurrentEventInfoUseCase owner = (SaveCurrentEventInfoUseCase) receiver;
                EventDomainModel event = (EventDomainModel) this.argument;
                EventDomainModel model = (EventDomainModel) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "$event");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "it");
                owner.storageRepository.saveEventId(event.getId());
                owner.storageRepository.saveEventColor(event.getColors());
                owner.storageRepository.saveEventName(event.getName());
                EventColorsProvider colors = owner.storageRepository;
                AttachmentDomainModel attachment = event.getLogo();
                // An event without a logo stores a null logo URL.
                colors.saveLogoUrl(attachment != null ? attachment.getUrl() : nullString);
                return Boolean.TRUE;
            }
            default: {
                // Reached by kinds 10 and above and by negative kinds: it loads the profile for
                // argument.uuid on behalf of the emitted current user, then flat-maps the result
                // through UserProfileMapping with that user and argument.
                profile.UserProfileLoader owner = (profile.UserProfileLoader) receiver;
                profile.UserProfileArgument argument = (profile.UserProfileArgument) this.argument;
                UserDomainModel model = (UserDomainModel) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argument, "$argument");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "currentUser");
                profiledata.ProfileRepository profileRepository = owner.profileRepository;
                String userId = model.getUuid();
                // The current user's uuid goes through Intrinsics.checkNotNull before it is used as the
                // requesting id.
                kotlin.jvm.internal.Intrinsics.checkNotNull(userId);
                String uuid = argument.uuid;
                Single single = profileRepository.loadProfile(new profiledata.UserProfileRequest(userId, uuid, null, 4));
                profile.UserProfileMapping mapping = new profile.UserProfileMapping(owner, model, argument);
                return new SingleFlatMap<>(single, mapping);
            }
        }
    }

    /**
     * Critical-section body run by the datatransport synchronization guard: it loads the event
     * batch for the given transport context from the uploader's event store and returns it. The
     * kind field plays no part here.
     */
    @Override
    public Object execute() {
        Uploader uploader = (Uploader) receiver;
        com.google.android.datatransport.runtime.TransportContext command = (com.google.android.datatransport.runtime.TransportContext) this.argument;
        return uploader.eventStore.loadBatch(command);
    }
}
