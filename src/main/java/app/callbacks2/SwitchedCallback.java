/*
 * Routes values from RxJava streams and inset callbacks to one of many small handlers, chosen by
 * the integer kind fixed at construction. Each handler casts target to the object it works on (a
 * view model, paging source, repository or storage) and argument to a value captured with it,
 * checks them with Kotlin's Intrinsics, then uses the emitted value to update live data, finish a
 * paging load or write to a local database, mostly through runInTransaction. Only accept
 * dispatches on kind; adjustInsetsForBottomBar always expects a Fragment and a View, and apply
 * always expects a quiz repository and a quiz body. The casts are only checked at run time, so a
 * kind must be paired with a target and argument of exactly the types its branch expects, or a
 * ClassCastException follows on first use.
 */
package app.callbacks2;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import actions.ActionRunnable;
import actions.PartnersResultConsumer;
import actions.SpeakersResultConsumer;
import app.callbacks3.TagErrorAction;

import attendees.AgendaNotifier;
import app.notifications.NotificationsViewModel.FilterItemComparator;

import app.data.repository.AgendaRepository;

import app.attendee.domainbody.LoadAttendeesFromAgendaSessionDomainBody;
import app.attendee.domainbody.LoadAttendeesFromComponentDomainBody;

import app.attendees.search.SearchAttendeesPagingSource;

import attendeesresponse.AttendeesResponse;

import app.agenda.PelraVanRepository;


import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.model.filter.FilterItem;
import com.quaderel.data.storage.speakers.SpeakersStorage;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.sephora.R;


import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import eventlist.EventListPagingSource;

import repository.EventRepositoryImpl;

import eventsearch.EventSearchPagingSource;

import feedentity.BralaVoInsertModelWithMeta;
import feedentity.BralaVoThreadWithUserAndCommentDB;

import bralavo.domain.body.LoadBralaVoThreadsDomainBody;
import bralavo.domain.body.UpdateBralaVoThreadLikeStatusDomainBody;

import feedwalldao.BralaVoDao;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.BiFunction;

import insets.InsetsListener;
import insets.ViewInsets;
import insets.ViewInsetsUtils;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


import maps.InteractiveMapsRepository;

import app.interactivemap.LoadInteractiveMapsDomainBody;

import mapsresponse.InteractiveMapsResponse;

import app.syveno.DeletePelraVanMeetingDomainBody;

import app.network.NetworkErrorLiveData;

import notifications2.NotificationRepositoryImpl;

import org.joda.time.DateTime;

import paging.PagedSource;

import partners.PartnersErrorConsumer;
import app.partners.PartnersViewModel;

import partnersbody.LoadPartnersDomainBody;

import partners.LoadPartnersUseCase;

import app.partners.PartnersNetworkObserver;

import persist.PersistAction;
import persist.PersistRunnable;

import domain.event.PersonsSearchResultDomainModel;

import domain.privario.ReportPhotoDomainBody;

import app.repository.DatabaseRepository;

import app.attendee.repository.AttendeeQuizRepository;

import app.mapper.QuizResultMapper;

import quiz.SubmitQuizDomainBody;

import io.reactivex.Single;

import repositorytasks.RepositoryTask;

import app.search.SearchEventsUIModel;
import app.search.SearchResult;

import app.repository2.ScheduleDataRepository;

import app.socialmedia.LoadSocialMediaChannelsDomainBody;

import speakers.SpeakersErrorConsumer;
import app.speakers.nav.SpeakersViewModel;

import speakersbody.LoadSpeakersDomainBody;

import speakers.LoadSpeakersUseCase;

import speakersnetwork.SpeakersNetworkObserver;

import agenda.domain.DeleteAgendaSessionTicketDomainBody;

import app.user.UserRepository;
import users.UserRepositoryTask;
import kotlin.collections.CollectionsKt;
import usertags.LoadEventUserTagsDomainBody;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} and
 * {@code argument} hold the values captured for the selected body.
 */
public final class SwitchedCallback implements InsetsListener, Consumer, BiFunction {

    /**
     * Selects the branch of accept. Kinds 2 to 15, 17 and 18 each have their own case, and every
     * other value, 0, 1 and 16 included, falls to the meeting-deletion default; the other two
     * interface methods never read it.
     */
    public final int kind;
    /**
     * The object the chosen handler acts on; its required type depends on kind and on which
     * interface method is called, and it is cast anew on every call.
     */
    public final Object target;
    /**
     * Second captured value, usually a domain body whose ids key the work, otherwise a paging
     * callback or a container view; like target it must match the type its branch casts to.
     */
    public final Object argument;

    /**
     * Argument order is target, argument, kind. Nothing is validated here, so a mismatched trio
     * only fails later, inside the callback, when the casts and null checks run.
     */
    public SwitchedCallback(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public ViewInsets adjustInsetsForBottomBar(View view, ViewInsets insets) {
        // Used regardless of kind: target must be the Fragment whose resources supply the bottom
        // bar height, and argument the container view that receives the insets.
        Fragment this$0 = (Fragment) target;
        View container = (View) argument;

        Intrinsics.checkNotNullParameter(this$0, "$this_overrideInsetsWhenAdjustResized");
        Intrinsics.checkNotNullParameter(container, "$container");
        // When the bottom inset is taller than the bottom bar, the bar height is subtracted so
        // only the excess is applied. With a 56 px bar, say, a 300 px inset becomes 244 px, while
        // a 40 px inset is not larger and stays 40 px. In both branches the top inset is forced to
        // 0 and left and right pass through unchanged.
        if (insets.bottom() > this$0.getResources().getDimensionPixelSize(R.dimen.bottom_bar_height)) {
            return ViewInsetsUtils.applyInsets(container, insets.replace(insets.left(), 0, insets.right(), insets.bottom() - this$0.getResources().getDimensionPixelSize(R.dimen.bottom_bar_height)));
        }
        return ViewInsetsUtils.applyInsets(container, insets.replace(insets.left(), 0, insets.right(), insets.bottom()));
    }

    @Override
    public void accept(Object o) {
        // The type of o, the emitted value, differs per case; a value of the wrong type fails at
        // the cast before any work is done.
        switch (kind) {
            case 2: {
                PartnersViewModel this$02 = (PartnersViewModel) target;
                ComponentDomainModel component = (ComponentDomainModel) argument;
                Boolean isLoaded = (Boolean) o;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(component, "$component");
                CompositeDisposable compositeDisposable = this$02.compositeDisposable;
                LoadPartnersUseCase loadPartnersUseCase = this$02.loadPartnersUseCase;
                LoadPartnersDomainBody body = new LoadPartnersDomainBody(component.getEventId(), component.getId());
                // The Single is built once, before the branch, from a body keyed by the
                // component's event id and component id; only the observer that subscribes to it
                // differs.
                Single execute = loadPartnersUseCase.execute(loadPartnersUseCase.repository.load(body));
                Intrinsics.checkNotNullExpressionValue(isLoaded, "isLoaded");
                Disposable disposable;
                // When isLoaded is true, results go to the shared result consumer and failures to
                // an error consumer bound to this view model. When false, a network observer in
                // ALL mode subscribes instead and reports into the view model's error and state
                // live data.
                if (isLoaded.booleanValue()) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(PartnersResultConsumer.INSTANCE, new PartnersErrorConsumer(this$02));
                    disposable = observer;
                    execute.subscribe(observer);
                } else {
                    NetworkErrorLiveData networkErrorLiveData = this$02.networkErrorLiveData;
                    NetworkErrorLiveData networkErrorLiveData2 = this$02.networkStateLiveData;
                    NetworkObserverMode networkObserverMode = NetworkObserverMode.ALL;
                    PartnersNetworkObserver partnersNetworkObserver = new PartnersNetworkObserver(networkErrorLiveData, networkErrorLiveData2, networkObserverMode);
                    execute.subscribe(partnersNetworkObserver);
                    disposable = partnersNetworkObserver;
                }
                // Whichever observer subscribed is added to the view model's CompositeDisposable,
                // so disposing that container ends this subscription along with the model's
                // others.
                compositeDisposable.add(disposable);

                break;
            }

            case 3: {
                AgendaNotifier this$03 = (AgendaNotifier) target;
                Integer selectedId = (Integer) argument;
                List<FilterItem> newFilterList = (List<FilterItem>) o;

                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Three paths: an existing filter list is merged with the new one; with no list
                // yet but a preselected id, only the matching filter is selected; otherwise the
                // new list is stored unchanged. applyFilters runs at the end of every path.
                if (this$03.filters.getValue() != null) {
                    Object currentValue = this$03.filters.getValue();
                    Intrinsics.checkNotNull(currentValue);
                    List<FilterItem> list = (List<FilterItem>) currentValue;
                    MutableLiveData filters = this$03.filters;
                    Intrinsics.checkNotNullExpressionValue(newFilterList, "newFilterList");
                    // Capacity comes from collectionSizeOrDefault, which gives the size of a
                    // collection and 10 for any other iterable.
                    ArrayList<FilterItem> updatedFilters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newFilterList, 10));
                    for (FilterItem it2 : newFilterList) {
                        // Carry over the selection of the matching filter from the current list
                        FilterItem filterItem = null;
                        for (Object candidate : list) {
                            if (Intrinsics.areEqual(((FilterItem) candidate).id, it2.id)) {
                                filterItem = (FilterItem) candidate;
                                break;
                            }
                        }
                        // A filter absent from the current list starts selected. Example: current
                        // list [a unselected], new list [a, b] gives a unselected and b selected,
                        // and the merged list is sorted with FilterItemComparator before it is
                        // published. The incoming FilterItem objects are changed in place rather
                        // than copied.
                        it2.isSelected = filterItem == null ? true : filterItem.isSelected;
                        updatedFilters.add(it2);
                    }
                    filters.setValue(CollectionsKt.sortedWith(updatedFilters, new FilterItemComparator()));
                } else if (selectedId != null) {
                    Intrinsics.checkNotNullExpressionValue(newFilterList, "filters");
                    ArrayList<FilterItem> selectedFilters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newFilterList, 10));
                    for (FilterItem it3 : newFilterList) {
                        // Ids are compared as strings, so a selectedId of 7 selects only the
                        // filter whose id is "7"; every other filter is copied with isSelected
                        // false.
                        selectedFilters.add(it3.copy(it3.id, it3.name, it3.color, Intrinsics.areEqual(it3.id, selectedId.toString())));
                    }
                    this$03.filters.setValue(selectedFilters);
                    this$03.applyFilters();
                    MutableLiveData filterQuery = this$03.filterQuery;
                    // Setting filterQuery to its own current value makes it emit again, so its
                    // observers run once more against the new selection.
                    filterQuery.setValue(filterQuery.getValue());
                } else {
                    ((MutableLiveData) this$03.filters).setValue(newFilterList);
                }
                this$03.applyFilters();

                break;
            }

            case 4: {
                SpeakersViewModel this$04 = (SpeakersViewModel) target;
                ComponentDomainModel component2 = (ComponentDomainModel) argument;
                Boolean isLoaded2 = (Boolean) o;

                Intrinsics.checkNotNullParameter(this$04, "this$0");
                CompositeDisposable compositeDisposable2 = this$04.compositeDisposable;
                LoadSpeakersUseCase loadSpeakersUseCase = this$04.loadSpeakersUseCase;
                LoadSpeakersDomainBody body = new LoadSpeakersDomainBody(component2.getEventId(), component2.getId());
                // Same flow as kind 2, for speakers; requireNonNull throws at once if the use case
                // is null, before the repository is touched.
                Objects.requireNonNull(loadSpeakersUseCase);
                Single execute2 = loadSpeakersUseCase.execute(loadSpeakersUseCase.repository.load(body));
                Intrinsics.checkNotNullExpressionValue(isLoaded2, "isLoaded");
                Disposable disposable2;
                // True subscribes a result consumer with a view-model-bound error consumer; false
                // subscribes a network observer in ALL mode that feeds the error and state live
                // data.
                if (isLoaded2.booleanValue()) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(SpeakersResultConsumer.INSTANCE, new SpeakersErrorConsumer(this$04));
                    disposable2 = observer;
                    execute2.subscribe(observer);
                } else {
                    NetworkErrorLiveData networkErrorLiveData3 = this$04.networkErrorLiveData;
                    NetworkErrorLiveData networkErrorLiveData4 = this$04.networkStateLiveData;
                    NetworkObserverMode networkObserverMode2 = NetworkObserverMode.ALL;
                    SpeakersNetworkObserver speakersNetworkObserver = new SpeakersNetworkObserver(networkErrorLiveData3, networkErrorLiveData4, networkObserverMode2);
                    execute2.subscribe(speakersNetworkObserver);
                    disposable2 = speakersNetworkObserver;
                }
                compositeDisposable2.add(disposable2);

                break;
            }

            case 5: {
                EventListPagingSource this$05 = (EventListPagingSource) target;
                PagedSource.LoadCallback callback = (PagedSource.LoadCallback) argument;
                List<EventDomainModel> eventList = (List<EventDomainModel>) o;

                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullExpressionValue(eventList, "eventList");
                // The loaded events go unchanged to the callback captured when the load started;
                // an empty list is passed through as is.
                callback.onResult(eventList);

                break;
            }

            case 6: {
                SearchAttendeesPagingSource this$06 = (SearchAttendeesPagingSource) target;
                PagedSource.LoadCallback callback2 = (PagedSource.LoadCallback) argument;
                PersonsSearchResultDomainModel pag = (PersonsSearchResultDomainModel) o;

                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullParameter(callback2, "$callback");
                Intrinsics.checkNotNullExpressionValue(pag, "searchResponse");
                // Both the search response and the captured callback go to the paging source's
                // handleSearchResponse rather than straight to the callback.
                this$06.handleSearchResponse(pag, callback2);

                break;
            }

            case 7: {
                EventSearchPagingSource this$07 = (EventSearchPagingSource) target;
                // argument must be an InitialLoadCallback, a narrower type than the variable is
                // declared with.
                PagedSource.LoadCallback callback3 = (PagedSource.InitialLoadCallback) argument;
                SearchEventsUIModel searchEvents = (SearchEventsUIModel) o;

                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Intrinsics.checkNotNullParameter(callback3, "$callback");
                Intrinsics.checkNotNullExpressionValue(searchEvents, "searchResult");
                Iterable events = searchEvents.getEvents();
                Intrinsics.checkNotNullParameter(events, "list");
                // Each event is wrapped in a SearchResult.EventResult, keeping the order, before
                // the list reaches the callback; an empty event list gives an empty result.
                ArrayList<SearchResult.EventResult> eventResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
                for (EventDomainModel model : (Iterable<EventDomainModel>) events) {
                    eventResults.add(new SearchResult.EventResult(model));
                }
                callback3.onResult(eventResults);

                break;
            }

            case 8: {
                AgendaRepository this$08 = (AgendaRepository) target;
                DeleteAgendaSessionTicketDomainBody deleteAgendaSessionTicketBody = (DeleteAgendaSessionTicketDomainBody) argument;
                Boolean bool = (Boolean) o;

                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Intrinsics.checkNotNullParameter(deleteAgendaSessionTicketBody, "$domainBody");
                // The database work runs inside database.runInTransaction; only the repository and
                // the captured body are handed to the runnable, not the emitted Boolean.
                this$08.database.runInTransaction(new ActionRunnable(this$08, deleteAgendaSessionTicketBody, 5));

                break;
            }

            case 9: {
                UserRepository this$09 = (UserRepository) target;
                LoadAttendeesFromAgendaSessionDomainBody loadAttendeesFromAgendaSessionDomainBody = (LoadAttendeesFromAgendaSessionDomainBody) argument;
                AttendeesResponse res = (AttendeesResponse) o;

                Intrinsics.checkNotNullParameter(this$09, "this$0");
                Intrinsics.checkNotNullParameter(loadAttendeesFromAgendaSessionDomainBody, "$domainBody");
                // The emitted response, the captured body and the repository are passed together
                // to the runnable run inside the database's runInTransaction call.
                this$09.database.runInTransaction(new PersistRunnable(loadAttendeesFromAgendaSessionDomainBody, this$09, res, 1));

                break;
            }

            case 10: {
                UserRepository this$010 = (UserRepository) target;
                LoadAttendeesFromComponentDomainBody loadAttendeesFromComponentDomainBody = (LoadAttendeesFromComponentDomainBody) argument;
                AttendeesResponse res2 = (AttendeesResponse) o;

                Intrinsics.checkNotNullParameter(this$010, "this$0");
                Intrinsics.checkNotNullParameter(loadAttendeesFromComponentDomainBody, "$domainBody");
                // The current user id is read on the calling thread before the transaction starts
                // and handed to the task along with the response.
                String userId = this$010.getUserId();
                this$010.database.runInTransaction(new UserRepositoryTask(loadAttendeesFromComponentDomainBody, this$010, res2, userId, 0));

                break;
            }

            case 11: {
                EventRepositoryImpl this$011 = (EventRepositoryImpl) target;
                LoadEventUserTagsDomainBody loadEventUserTagsDomainBody = (LoadEventUserTagsDomainBody) argument;
                List loadedTags = (List) o;

                Intrinsics.checkNotNullParameter(this$011, "this$0");
                Intrinsics.checkNotNullParameter(loadEventUserTagsDomainBody, "$domainBody");
                // The loaded tag list is passed with the captured body and repository into a
                // PersistAction run inside the database transaction.
                this$011.database.runInTransaction(new PersistAction(this$011, loadEventUserTagsDomainBody, loadedTags, 2));

                break;
            }

            case 12: {
                NotificationRepositoryImpl this$012 = (NotificationRepositoryImpl) target;
                LoadBralaVoThreadsDomainBody loadBralaVoThreadsDomainBody = (LoadBralaVoThreadsDomainBody) argument;
                BralaVoInsertModelWithMeta res3 = (BralaVoInsertModelWithMeta) o;

                Intrinsics.checkNotNullParameter(this$012, "this$0");
                Intrinsics.checkNotNullParameter(loadBralaVoThreadsDomainBody, "$domainBody");
                List<BralaVoThreadWithUserAndCommentDB> threads = res3.getInsertModel();
                int channelId = loadBralaVoThreadsDomainBody.getChannelId();
                Long timestamp = loadBralaVoThreadsDomainBody.getTimestamp();
                // A null timestamp in the body falls back to the current time in milliseconds,
                // taken with Joda-Time when this handler runs. The threads come from the
                // response's insert model, and the final argument is always false on this path.
                this$012.insertEntries(threads, channelId, timestamp == null ? new DateTime().getMillis() : timestamp.longValue(), false);

                break;
            }

            case 13: {
                NotificationRepositoryImpl this$013 = (NotificationRepositoryImpl) target;
                UpdateBralaVoThreadLikeStatusDomainBody updateBralaVoThreadLikeStatusDomainBody = (UpdateBralaVoThreadLikeStatusDomainBody) argument;
                Integer newRating = (Integer) o;

                Intrinsics.checkNotNullParameter(this$013, "this$0");
                Intrinsics.checkNotNullParameter(updateBralaVoThreadLikeStatusDomainBody, "$this_with");
                BralaVoDao bralaVoDao = this$013.bralaVoDao;
                int threadId = updateBralaVoThreadLikeStatusDomainBody.getThreadId();
                boolean isLiked = updateBralaVoThreadLikeStatusDomainBody.isLiked();
                Intrinsics.checkNotNullExpressionValue(newRating, "newRating");
                // The thread id and like flag come from the captured body, the rating from the
                // emitted value; a null rating fails the check above before it is unboxed.
                bralaVoDao.updateThreadLike(threadId, isLiked, newRating.intValue());

                break;
            }

            case 14: {
                InteractiveMapsRepository this$014 = (InteractiveMapsRepository) target;
                LoadInteractiveMapsDomainBody loadInteractiveMapsDomainBody = (LoadInteractiveMapsDomainBody) argument;
                InteractiveMapsResponse res4 = (InteractiveMapsResponse) o;

                Intrinsics.checkNotNullParameter(this$014, "this$0");
                Intrinsics.checkNotNullParameter(loadInteractiveMapsDomainBody, "$domainBody");
                // The maps response and captured body go to a RepositoryTask run inside the
                // database transaction.
                this$014.database.runInTransaction(new RepositoryTask(this$014, loadInteractiveMapsDomainBody, res4, 2));

                break;
            }

            case 15: {
                DatabaseRepository this$015 = (DatabaseRepository) target;
                ReportPhotoDomainBody reportPhotoDomainBody = (ReportPhotoDomainBody) argument;
                Boolean bool2 = (Boolean) o;

                Intrinsics.checkNotNullParameter(this$015, "this$0");
                Intrinsics.checkNotNullParameter(reportPhotoDomainBody, "$domainBody");
                // The photo is deleted from local storage by the id in the captured body as soon
                // as any Boolean arrives, whether true or false.
                this$015.photoDao.deletePhoto(reportPhotoDomainBody.getPhotoId());

                break;
            }

            case 17: {
                ScheduleDataRepository this$017 = (ScheduleDataRepository) target;
                LoadSocialMediaChannelsDomainBody loadSocialMediaChannelsDomainBody = (LoadSocialMediaChannelsDomainBody) argument;
                List res5 = (List) o;

                Intrinsics.checkNotNullParameter(this$017, "this$0");
                Intrinsics.checkNotNullParameter(loadSocialMediaChannelsDomainBody, "$argument");
                // The emitted channel list and the captured body go to a RepositoryTask run inside
                // the database transaction.
                this$017.database.runInTransaction(new RepositoryTask(this$017, loadSocialMediaChannelsDomainBody, res5, 3));

                break;
            }

            case 18: {
                SpeakersStorage this$018 = (SpeakersStorage) target;
                LoadSpeakersDomainBody loadSpeakersDomainBody = (LoadSpeakersDomainBody) argument;
                List data = (List) o;

                Intrinsics.checkNotNullParameter(this$018, "this$0");
                Intrinsics.checkNotNullParameter(loadSpeakersDomainBody, "$domainBody");
                // The loaded speaker list is written through a PersistRunnable inside this
                // storage's database transaction.
                this$018.database.runInTransaction(new PersistRunnable(this$018, loadSpeakersDomainBody, data, 2));

                break;
            }

            default: {
                // Reached for every kind without its own case, including 0, 1 and 16; target must
                // then be a PelraVanRepository and argument its delete-meeting body.
                PelraVanRepository this$019 = (PelraVanRepository) target;
                DeletePelraVanMeetingDomainBody deletePelraVanMeetingBody = (DeletePelraVanMeetingDomainBody) argument;
                Boolean bool3 = (Boolean) o;

                Intrinsics.checkNotNullParameter(this$019, "this$0");
                Intrinsics.checkNotNullParameter(deletePelraVanMeetingBody, "$argument");
                // The meeting is removed by the id in the captured body whenever the stream emits,
                // whatever the Boolean's value.
                this$019.meetingDao.deleteMeeting(deletePelraVanMeetingBody.getMeetingId());
            }
        }
    }

    @Override
    public Object apply(Object t, Object u) {
        // Used regardless of kind: combines two emissions, an answer count t and the collected
        // quiz responses u, with the event, component and quiz ids and the visibility flag taken
        // from the captured body.
        AttendeeQuizRepository this$0 = (AttendeeQuizRepository) target;
        SubmitQuizDomainBody submitQuizDomainBody = (SubmitQuizDomainBody) argument;
        // Unboxing means a null t throws here, before any of the Intrinsics checks below run.
        int count = (Integer) t;
        List quizResponses = (List) u;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(submitQuizDomainBody, "$domainBody");
        Intrinsics.checkNotNullParameter(quizResponses, "quizResponses");
        // The server replies with the quiz result, which the returned stream emits.
        return this$0.getRemoteDataSource().fetchFilteredBravano(
                submitQuizDomainBody.getEventId(), submitQuizDomainBody.getComponentId(), submitQuizDomainBody.getQuizId(),
                quizResponses, count, submitQuizDomainBody.getVisibleResult()
        );
    }
}
