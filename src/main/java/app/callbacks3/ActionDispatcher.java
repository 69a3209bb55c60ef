/*
 * Routes many unrelated RxJava and Android callbacks through one class. Each instance pairs a
 * target object with an integer kind, and the interface method the caller invokes decides which
 * body runs. accept turns success values and errors into LiveData updates, listener calls or a
 * database transaction on the target. apply maps an incoming value to a stream or a list.
 * subscribe turns a bitmap into JPEG bytes for a Single, and onRefresh restarts check-in loading.
 * Both fields are final, so an instance keeps one behavior for its whole life, and the caller must
 * pick a kind that fits both the target and the value type the stream delivers.
 */
package app.callbacks3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.model.filter.FilterItem;
import com.quaderel.app.ui.UIMapper;
import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment;
import com.quaderel.app.ui.event.speakers.SpeakerProfileViewModel;
import com.quaderel.app.ui.global.authorize.LinkedInActivity;
import com.quaderel.domain.exceptions.RestApiException;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;
import com.quaderel.domain.user.UserDomainModel;
import com.quaderel.sephora.R;

import attendees.AgendaNotifier;
import days.DayItem;
import io.reactivex.functions.Function;
import app.authorize.AuthorizeViewModel;
import pelravan.PelraVanBundle;
import app.ixlebex.PelraVanChoosePersonState;
import app.ixlebex.SearchRepository;
import helpdesk.KeySelector;
import app.callbacks.TagsMapper;
import app.callbacks2.ConsumerCallback;
import kotlin.jvm.internal.Intrinsics;
import app.components.EventComponentsViewModel;
import app.di.providers.MyTicketsViewModel;
import app.events.EventIdPresenter;
import app.events.request.EventRequest;
import app.events.usecase.EventRepository;
import app.friends.FriendsLoader;
import app.friends.FriendsState;
import friends2.FriendInvitationsInsertModel;
import kotlin.jvm.functions.Function1;
import app.inbox.ui.InboxFriendsViewModel;
import app.inbox4.FenneLixState;
import app.inbox4.InboxViewModel;
import kotlin.Unit;
import app.mapping3.StartTimeComparator;
import app.mapping3.UnavailabilityViewModel;
import app.network.NetworkErrorLiveData;
import app.notifications.NotificationsViewModel;
import partner.repository.PartnerRepositoryImpl;
import app.daltemex.DalteMexDataSource;
import myprofile.MyProfileViewModel;
import profile.ProfilePresenter;
import quiz.QuizQuestionDomainModel;
import quiz.QuizResponseDomainModel;
import quiz.QuizState;
import app.quiz.ui.ScheduleFilterPresenter;
import io.reactivex.SingleEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDistinct;
import io.reactivex.internal.operators.observable.ObservableMap;
import tasks.RepositoryTask;
import app.rx.SearchFriendsSource;
import app.notifications.NotificationsViewModel.FilterItemComparator;
import myschedulevm.MyScheduleViewModel;
import pelravan.PelraVanDay;
import com.quaderel.domain.agenda.SessionModel;
import app.schedule.model.ScheduleSection;
import app.schedule.model.SectionItem;
import tagpicker.EventTagPickerViewModel;
import ticketstore.TicketsRepository;
import app.time.DateUtils;
import app.ui.actions.EventAccessViewModel;
import joinevent.JoinEventUIState;
import app.ui.listeners4.DashboardViewModel;
import app.ui.rx.ChannelComparator;
import app.ui.rx.ComponentViewModel;
import app.user.paging.PagedUsersDomainModel;
import common.Optional;
import domain.event.EventWithComponentsDomainModel;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import kotlin.collections.CollectionsKt;


// Shared callback implementation; "kind" selects which callback body runs for "target".
public final class ActionDispatcher implements Function, SwipeRefreshLayout.OnRefreshListener, Consumer, SingleOnSubscribe {
    /**
     * Each instance serves one callback, and "kind" selects which branch runs. "target" is cast to
     * a different type in each branch, so a kind paired with the wrong target fails with a
     * ClassCastException. In accept and apply, any kind without its own case falls into the
     * default branch. subscribe and onRefresh ignore "kind" and always
     * cast "target" to one fixed type.
     */
    public final int kind;
    /**
     * The object the callback acts on; its concrete type depends on kind, except that subscribe
     * expects a Bitmap and onRefresh a CheckInFragment.
     */
    public final Object target;

    /**
     * The target comes first and the kind second; nothing is checked here, so a bad pairing only
     * shows up when a callback first fires.
     */
    public ActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The value type of obj differs per kind: a list, a paged user model, a Throwable, a String, a
     * Boolean, a user model or an insert model. Each branch returns or throws at its end, so no
     * branch falls through into the next.
     */
    @Override
    public void accept(Object obj) {
        // Used only by case 5, as a flag that becomes 1 once any section item is a PelraVanItem.
        int i2 = 0;
        switch (this.kind) {
            case 5:
                // This branch builds the day list from the sections, settles the selected day,
                // rebuilds filterItems, and then publishes the sections and the day, in that
                // order.
                MyScheduleViewModel this$0 = (MyScheduleViewModel) this.target;
                List<ScheduleSection> sections = (List) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(sections, "it");
                // Pre-sizes the list to the section count; collectionSizeOrDefault falls back to
                // 10 only when the iterable is not a Collection.
                int v0 = CollectionsKt.collectionSizeOrDefault(sections, 10);
                ArrayList dates = new ArrayList(v0);
                Iterator<ScheduleSection> it = sections.iterator();
                // Keeps one day per section in section order, with no de-duplication, so three
                // sections always yield three entries.
                while (it.hasNext()) {
                    dates.add(it.next().day);
                }
                Object obj2 = null;
                Iterator it2 = dates.iterator();
                // Linear search for the first day whose id equals the id of currentSelectedDay's
                // value; if that value is null, nothing matches and obj2 stays null.
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Object next = it2.next();
                    int i3 = ((PelraVanDay) next).id;
                    PelraVanDay d = (PelraVanDay) this$0.currentSelectedDay().value;
                    if ((d == null || i3 != d.id) ? false : true) {
                        obj2 = next;
                        break;
                    }
                }
                PelraVanDay pelraVanDay = (PelraVanDay) obj2;
                Optional<PelraVanDay> newSelectedDay = this$0.selectedDay.getValue();
                // Three outcomes. If the current day is found, the selection is left alone. If
                // days exist but none matches, a day is picked by the stored session date. If
                // there are no days, the selection is cleared. Example: with day ids 1, 2, 3 and
                // selected id 2 the selection is kept; with selected id 5 the date lookup runs.
                if (pelraVanDay != null || !(!dates.isEmpty())) {
                    if (dates.isEmpty()) {
                        // newSelectedDay is reassigned so that the final post below repeats the
                        // cleared value and not the old one.
                        this$0.selectedDay.postValue(newSelectedDay = new Optional(null));
                    }
                } else {
                    // checkNotNull throws on a null date, so a stored session date is required
                    // whenever days exist but the selected one is not among them.
                    String f = this$0.sessionFilterPreferences.getSelectedSessionDate();
                    Intrinsics.checkNotNull(f);
                    MutableLiveData<Optional<PelraVanDay>> mutableLiveData = this$0.selectedDay;
                    DateUtils dateUtils = DateUtils.INSTANCE;
                    // findDay receives the collected days, the stored date string and true, and
                    // its result is wrapped in an Optional and also kept for the final post.
                    mutableLiveData.postValue(newSelectedDay = new Optional<>(DateUtils.findDay(dates, f, true)));
                }
                // Flattens the items of every section into one list, in section order; both the
                // flag scan and the filter extraction below read it.
                ArrayList arrayList = new ArrayList();
                for (ScheduleSection scheduleSection : sections) {
                    arrayList.addAll(scheduleSection.items);
                }
                Context context = this$0.context;
                Intrinsics.checkNotNullParameter(context, "context");
                // Stops at the first PelraVanItem; an empty list or one without such items leaves
                // i2 at 0.
                if (!arrayList.isEmpty()) {
                    Iterator it3 = arrayList.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        } else if (((SectionItem) it3.next()) instanceof SectionItem.PelraVanItem) {
                            i2 = 1;
                            break;
                        }
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                // The business-matching filter goes in first, and only when at least one
                // PelraVanItem exists; it is built with true as the fourth argument, while session
                // filters pass false.
                if (i2 != 0) {
                    String string = context.getString(R.string.business_matching);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.business_matching)");
                    arrayList2.add(new FilterItem("my_schedule_bm_filter", string, "#73d402", true));
                }
                // Each FilterableItem adds one filter from its session's filter id and agenda tag
                // name and color; other item kinds add nothing.
                Iterator it4 = arrayList.iterator();
                while (it4.hasNext()) {
                    SectionItem sectionItem = (SectionItem) it4.next();
                    if (sectionItem instanceof SectionItem.FilterableItem) {
                        SessionModel filterable = ((SectionItem.FilterableItem) sectionItem).session;
                        Intrinsics.checkNotNullParameter(filterable, "filterable");
                        arrayList2.add(new FilterItem(filterable.getFilterId(), filterable.agendaTag.name, filterable.agendaTag.color, false, 8));
                    }
                }
                // Drops duplicate ids and keeps the first occurrence: ids [a, b, a] become [a, b].
                // Because the business-matching filter was added first, it wins over any later
                // item with the same id.
                HashSet hashSet = new HashSet();
                ArrayList arrayList3 = new ArrayList();
                for (Object item : arrayList2) {
                    if (hashSet.add(((FilterItem) item).id)) {
                        arrayList3.add(item);
                    }
                }
                int v02 = CollectionsKt.collectionSizeOrDefault(arrayList3, 10);
                ArrayList arrayList4 = new ArrayList(v02);
                // Where filterItems already holds an entry with the same id, that older object is
                // kept instead of the new one, together with whatever state it carries; ids not
                // seen before use the freshly built item.
                Iterator it5 = arrayList3.iterator();
                while (it5.hasNext()) {
                    FilterItem filterItem = (FilterItem) it5.next();
                    FilterItem filterItem2 = null;
                    Iterator<FilterItem> it6 = this$0.filterItems.iterator();
                    while (true) {
                        if (!it6.hasNext()) {
                            break;
                        }
                        FilterItem t2 = it6.next();
                        if (Intrinsics.areEqual(t2.id, filterItem.id)) {
                            filterItem2 = t2;
                            break;
                        }
                    }
                    if (filterItem2 != null) {
                        filterItem = filterItem2;
                    }
                    arrayList4.add(filterItem);
                }
                // filterItems is replaced as a whole, so filters whose ids no longer occur in the
                // sections disappear; FilterItemComparator sets the order.
                this$0.filterItems = CollectionsKt.sortedWith(arrayList4, new FilterItemComparator());
                ((MutableLiveData) this$0.sections).postValue(sections);
                MutableLiveData<Optional<PelraVanDay>> mutableLiveData2 = this$0.selectedDay;
                // selectedDay is posted again after the sections. postValue coalesces pending
                // posts, so observers may only ever see this last value.
                mutableLiveData2.postValue(newSelectedDay);
                return;
            case 6:
                // Hands a loaded page of users to the target's onUsersLoaded.
                AgendaNotifier this$02 = (AgendaNotifier) this.target;
                PagedUsersDomainModel pagedUsersDomainModel = (PagedUsersDomainModel) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullExpressionValue(pagedUsersDomainModel, "it");
                this$02.onUsersLoaded(pagedUsersDomainModel);
                return;
            case 8:
                SearchRepository this$03 = (SearchRepository) this.target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The state goes back to Idle before the error is passed to the network error
                // handler in ALL mode.
                this$03.state.setValue(PelraVanChoosePersonState.Idle.INSTANCE);
                NetworkErrorLiveData networkErrorLiveData = this$03.networkErrorLiveData;
                Intrinsics.checkNotNullExpressionValue(th, "throwable");
                networkErrorLiveData.handleError(th, NetworkObserverMode.ALL);
                return;
            case 9:
                SearchFriendsSource this$04 = (SearchFriendsSource) this.target;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // The throwable goes straight to the source's onError function; kinds 9 and 28 run
                // identical code.
                Function1<Throwable, Unit> callback2 = this$04.onError;
                Intrinsics.checkNotNullExpressionValue(th2, "throwable");
                callback2.invoke(th2);
                return;
            case 10:
                EventComponentsViewModel this$05 = (EventComponentsViewModel) this.target;
                EventWithComponentsDomainModel eventWithComponentsDomainModel = (EventWithComponentsDomainModel) obj;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Only the event part of the combined model is published; the components are not
                // used here.
                this$05.eventLiveData.setValue(eventWithComponentsDomainModel.getEvent());
                return;
            case 12:
                ScheduleFilterPresenter this$06 = (ScheduleFilterPresenter) this.target;
                List quizQuestions = (List) obj;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullExpressionValue(quizQuestions, "quizQuestions");
                // The list is stored before any check, so later emissions still replace the
                // questions even after the quiz has started.
                this$06._quizQuestions = quizQuestions;
                // Once isQuizStarted is set below, later lists are only stored; an empty list
                // leaves the quiz unstarted.
                if (!quizQuestions.isEmpty() && !this$06.isQuizStarted) {
                    Collection collection = this$06._quizQuestions;
                    if (collection == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_quizQuestions");
                        throw null;
                    } else if (!collection.isEmpty()) {
                        Iterable iterable = this$06._quizQuestions;
                        if (iterable != null) {
                            Iterator it7 = iterable.iterator();
                            // Picks the first question whose responses map holds no non-null
                            // value; a question with an empty map also qualifies, because i starts
                            // at 1. Example: Q1 with {a: r} and Q2 with {a: null} gives Q2.
                            while (true) {
                                if (!it7.hasNext()) {
                                    obj2 = null;
                                    break;
                                }
                                Object next2 = it7.next();
                                int i = 1;
                                Collection values = ((QuizQuestionDomainModel) next2).responses.values();
                                if (!(values instanceof Collection) || !values.isEmpty()) {
                                    Iterator it8 = values.iterator();
                                    while (true) {
                                        if (it8.hasNext()) {
                                            if (!(((QuizResponseDomainModel) it8.next()) == null)) {
                                                i = 0;
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                                if (i != 0) {
                                    obj2 = next2;
                                    break;
                                }
                            }
                            QuizQuestionDomainModel quizQuestionDomainModel = (QuizQuestionDomainModel) obj2;
                            // If every question already has a response, the fallback is
                            // the first question of the list.
                            if (quizQuestionDomainModel == null) {
                                List questions = this$06._quizQuestions;
                                if (questions != null) {
                                    quizQuestionDomainModel = (QuizQuestionDomainModel) CollectionsKt.first(questions);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("_quizQuestions");
                                    throw null;
                                }
                            }
                            // _currentQuizQuestion is read right after this call; if it is still
                            // null, the code throws.
                            this$06.setCurrentQuestion(quizQuestionDomainModel);
                            this$06.isQuizStarted = true;
                            List list2 = this$06._quizQuestions;
                            if (list2 != null) {
                                QuizQuestionDomainModel currentQuestion = this$06._currentQuizQuestion;
                                if (currentQuestion == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("_currentQuizQuestion");
                                    throw null;
                                }
                                int indexOf = list2.indexOf(currentQuestion);
                                MutableLiveData<QuizState.Progress> mutableLiveData3 = this$06.quizState;
                                QuizQuestionDomainModel quizQuestionDomainModel2 = this$06._currentQuizQuestion;
                                if (quizQuestionDomainModel2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("_currentQuizQuestion");
                                    throw null;
                                }
                                // Progress uses a 1-based position: the third of five questions
                                // gives Progress(question, 3, 5). If indexOf finds nothing, it
                                // returns -1 and the position becomes 0.
                                int i4 = indexOf + 1;
                                Collection collection2 = this$06._quizQuestions;
                                if (collection2 != null) {
                                    mutableLiveData3.setValue(new QuizState.Progress(quizQuestionDomainModel2, i4, collection2.size()));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("_quizQuestions");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("_quizQuestions");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("_quizQuestions");
                        throw null;
                    }
                }
                return;
            case 13:
                ComponentViewModel this$07 = (ComponentViewModel) this.target;
                List channels = (List) obj;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // On first load the mapped channels are published as they are; when filters
                // already exist, their selection is merged into the new list.
                if (this$07.channelFilters.getValue() != null) {
                    List<FilterItem> d2 = this$07.channelFilters.getValue();
                    Intrinsics.checkNotNull(d2);
                    List<FilterItem> selectedChannels = d2;
                    UIMapper uIMapper = UIMapper.INSTANCE;
                    Context context2 = this$07.context;
                    Intrinsics.checkNotNullExpressionValue(channels, "channels");
                    List<FilterItem> mappedChannels = uIMapper.toChannelFilterItems(context2, channels);
                    MutableLiveData<List<FilterItem>> s = this$07.channelFilters;
                    List l0 = new ArrayList(CollectionsKt.collectionSizeOrDefault(mappedChannels, 10));
                    Iterator<FilterItem> it9 = mappedChannels.iterator();
                    while (it9.hasNext()) {
                        FilterItem filterItem3 = it9.next();
                        FilterItem filterItem4 = null;
                        // Looks up the earlier filter with the same id: known channels keep its
                        // isSelected, and new channels default to selected. Example: old {A:
                        // false} and incoming A and B give A unselected and B selected.
                        Iterator<FilterItem> it10 = selectedChannels.iterator();
                        while (true) {
                            if (!it10.hasNext()) {
                                break;
                            }
                            FilterItem t3 = it10.next();
                            if (Intrinsics.areEqual(t3.id, filterItem3.id)) {
                                filterItem4 = t3;
                                break;
                            }
                        }
                        filterItem3.isSelected = filterItem4 != null ? filterItem4.isSelected : true;
                        l0.add(filterItem3);
                    }
                    // Only the merged path is sorted with ChannelComparator; the first-load path
                    // keeps the mapper's order.
                    s.setValue(CollectionsKt.sortedWith(l0, new ChannelComparator<>()));
                    return;
                }
                MutableLiveData<List<FilterItem>> s2 = this$07.channelFilters;
                UIMapper uIMapper2 = UIMapper.INSTANCE;
                Context context3 = this$07.context;
                Intrinsics.checkNotNullExpressionValue(channels, "channels");
                s2.setValue(uIMapper2.toChannelFilterItems(context3, channels));
                return;
            case 14:
                SpeakerProfileViewModel this$08 = (SpeakerProfileViewModel) this.target;
                List list3 = (List) obj;
                // The list is published unchanged with setValue, which LiveData only allows on the
                // main thread.
                this$08.speakerItems.setValue(list3);
                return;
            case 15:
                EventTagPickerViewModel this$09 = (EventTagPickerViewModel) this.target;
                Throwable th3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                NetworkErrorLiveData networkErrorLiveData2 = this$09.networkErrorLiveData;
                Intrinsics.checkNotNullExpressionValue(th3, "throwable");
                // Errors are handed to the network error handler in ALL mode, with no other state
                // change.
                networkErrorLiveData2.handleError(th3, NetworkObserverMode.ALL);
                return;
            case 17:
                FriendsLoader this$010 = (FriendsLoader) this.target;
                List list4 = (List) obj;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                // Friends are stored before Loaded is set, so an observer reacting to Loaded
                // already finds the new list.
                this$010.friends = list4;
                this$010.state.setValue(FriendsState.Loaded.INSTANCE);
                return;
            case 18:
                AuthorizeViewModel this$011 = (AuthorizeViewModel) this.target;
                Throwable th4 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                // The throwable is not passed on; the listener is only told that authorization
                // failed.
                this$011.authorizeListener.onAuthorizeFailed();
                return;
            case 19:
                LinkedInActivity this$012 = (LinkedInActivity) this.target;
                String accessToken = (String) obj;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                Intrinsics.checkNotNullExpressionValue(accessToken, "accessToken");
                Intent intent = new Intent();
                // The token is returned under the extra key shown with result code -1, the value
                // of Activity.RESULT_OK, and the activity then closes.
                intent.putExtra("linked_in_result", accessToken);
                this$012.setResult(-1, intent);
                this$012.finish();
                return;
            case 20:
                DashboardViewModel this$013 = (DashboardViewModel) this.target;
                EventWithComponentsDomainModel event = (EventWithComponentsDomainModel) obj;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                // Events that arrive while no session is active are dropped and not published.
                if (this$013.sessionManager.isSessionActive()) {
                    this$013.eventLiveData.setValue(event);
                    return;
                }
                return;
            case 21:
                DalteMexDataSource this$014 = (DalteMexDataSource) this.target;
                Throwable it11 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                // The throwable goes straight to the data source's onError function.
                Function1<Throwable, Unit> callback22 = this$014.onError;
                Intrinsics.checkNotNullExpressionValue(it11, "it");
                callback22.invoke(it11);
                return;
            case 22:
                InboxViewModel this$015 = (InboxViewModel) this.target;
                Boolean it12 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                // The Boolean is ignored; any emission moves the thread state to ArchivedState.
                this$015.threadState.setValue(FenneLixState.ArchivedState.INSTANCE);
                return;
            case 23:
                InboxFriendsViewModel this$016 = (InboxFriendsViewModel) this.target;
                PagedUsersDomainModel pagedUsersDomainModel2 = (PagedUsersDomainModel) obj;
                Intrinsics.checkNotNullParameter(this$016, "this$0");
                Intrinsics.checkNotNullExpressionValue(pagedUsersDomainModel2, "it");
                // Hands a loaded page of users to the target's onUsersLoaded.
                this$016.onUsersLoaded(pagedUsersDomainModel2);
                return;
            case 24:
                EventAccessViewModel this$017 = (EventAccessViewModel) this.target;
                Throwable th5 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(this$017, "this$0");
                // An invalid access code is not reported as a network error; it asks for the code
                // again, with true passed to AccessCodeRequired. Every other error goes to the
                // network error handler.
                if (th5 instanceof RestApiException.AccessCodeInvalid) {
                    this$017.joinEventState.setValue(new JoinEventUIState.AccessCodeRequired(true));
                    return;
                }
                NetworkErrorLiveData networkErrorLiveData3 = this$017.networkErrorLiveData;
                Intrinsics.checkNotNullExpressionValue(th5, "throwable");
                networkErrorLiveData3.handleError(th5, NetworkObserverMode.ALL);
                return;
            case 25:
                NotificationsViewModel this$018 = (NotificationsViewModel) this.target;
                Throwable th6 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(this$018, "this$0");
                NetworkErrorLiveData networkErrorLiveData4 = this$018.networkErrorLiveData;
                Intrinsics.checkNotNullExpressionValue(th6, "throwable");
                // Unlike the other error branches, this one uses WITHOUT_OFFLINE as the observer
                // mode.
                networkErrorLiveData4.handleError(th6, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            case 26:
                MyProfileViewModel this$021 = (MyProfileViewModel) this.target;
                UserDomainModel userDomainModel = (UserDomainModel) obj;
                this$021.getClass();
                List<ProfileTagDomainModel> profileTags = userDomainModel.getProfileTags();
                // Tags are only requested when the user has a tag list; the user is published in
                // both cases.
                if (profileTags != null) {
                    CompositeDisposable disposables = this$021.disposables;
                    Single single = this$021.profileTagsProvider.getProfileTags();
                    // TagsMapper receives the user's tags and maps the provider's result; the
                    // outcome goes to ConsumerCallback kind 25 on this view model and errors go to
                    // TagErrorAction.
                    TagsMapper tagsMapper = new TagsMapper(profileTags, 1);
                    ConsumerCallback consumerCallback = new ConsumerCallback(this$021, 25);
                    TagErrorAction tagErrorAction = TagErrorAction.INSTANCE;
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumerCallback, tagErrorAction);
                    Objects.requireNonNull(observer, "observer is null");
                    // Follows RxJava's subscribe contract: a NullPointerException is rethrown as
                    // is, fatal errors escape through throwIfFatal, and any other throwable is
                    // wrapped in a NullPointerException with its cause attached.
                    try {
                        new io.reactivex.internal.operators.single.SingleMap<>(single, tagsMapper).subscribe(observer);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        NullPointerException npe = new NullPointerException("subscribeActual failed");
                        npe.initCause(e);
                        throw npe;
                    }
                    // The observer joins disposables after subscribing, so clearing disposables
                    // also disposes the tag request.
                    disposables.add(observer);
                }
                this$021.user.setValue(userDomainModel);
                return;
            case 27:
                // Delegates to ProfilePresenter's static handleError with the target and the
                // throwable.
                ProfilePresenter.handleError((ProfilePresenter) this.target, (Throwable) obj);
                return;
            case 28:
                SearchFriendsSource this$019 = (SearchFriendsSource) this.target;
                Throwable th7 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(this$019, "this$0");
                Function1<Throwable, Unit> callback23 = this$019.onError;
                Intrinsics.checkNotNullExpressionValue(th7, "throwable");
                callback23.invoke(th7);
                return;
            default:
                // The insert model goes to a RepositoryTask of kind 6, which runs inside
                // database.runInTransaction.
                PartnerRepositoryImpl this$020 = (PartnerRepositoryImpl) this.target;
                FriendInvitationsInsertModel queueItemModel = (FriendInvitationsInsertModel) obj;
                Intrinsics.checkNotNullParameter(this$020, "this$0");
                Intrinsics.checkNotNullExpressionValue(queueItemModel, "it");
                this$020.database.runInTransaction(new RepositoryTask(this$020, queueItemModel, 6));
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 3:
                EventIdPresenter this$0 = (EventIdPresenter) this.target;
                Integer eventId = (Integer) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EventRepository eventRepository = this$0.eventRepository;
                Intrinsics.checkNotNullExpressionValue(eventId, "eventId");
                int intValue = eventId.intValue();
                EventRequest eventRequest = new EventRequest(intValue);
                eventRepository.getClass();
                // Builds the event stream for the requested id through the repository's observe
                // wrapper around the data source call.
                Observable observable = eventRepository.observe(eventRepository.dataSource.getEvent(eventRequest));
                KeySelector keySelector = KeySelector.INSTANCE;
                Callable callable = Functions.createHashSet();
                Objects.requireNonNull(callable, "collectionSupplier is null");
                // ObservableDistinct keeps every key seen for the life of a subscription, in a
                // fresh HashSet each time, so an item whose key comes back later is skipped too,
                // unlike distinctUntilChanged.
                ObservableDistinct distinctObservable = new ObservableDistinct<>(observable, keySelector, callable);
                ConsumerCallback consumerCallback = new ConsumerCallback(this$0, 3);
                // Items are mapped by ConsumerCallback kind 3, and LATEST backpressure means a
                // slow consumer receives only the newest item not yet consumed.
                return new ObservableMap<>(distinctObservable, consumerCallback).toFlowable(BackpressureStrategy.LATEST);
            case 7:
                UnavailabilityViewModel this$02 = (UnavailabilityViewModel) this.target;
                PelraVanDay pelraVanDay = (PelraVanDay) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                List<PelraVanBundle> d = this$02.bundles.getValue();
                // checkNotNull throws when bundles has no value yet, so the bundles must be loaded
                // before this mapping runs.
                Intrinsics.checkNotNull(d);
                List b0 = CollectionsKt.sortedWith(d, new StartTimeComparator<>());
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(b0, 10));
                Iterator it = b0.iterator();
                while (it.hasNext()) {
                    PelraVanBundle pelraVanBundle = (PelraVanBundle) it.next();
                    DayItem dayItem;
                    // Bundles sorted by StartTimeComparator each become SelectedDay when their day
                    // date equals the chosen day's date, and Day otherwise. A null chosen day is
                    // compared as null, so then only bundles whose day date is null count as
                    // selected.
                    if (Intrinsics.areEqual(pelraVanBundle.day.date, pelraVanDay == null ? null : pelraVanDay.date)) {
                        PelraVanDay day = pelraVanBundle.day;
                        dayItem = new DayItem.SelectedDay(day);
                    } else {
                        PelraVanDay day2 = pelraVanBundle.day;
                        dayItem = new DayItem.Day(day2);
                    }
                    arrayList.add(dayItem);
                }
                return arrayList;
            default:
                MyTicketsViewModel this$03 = (MyTicketsViewModel) this.target;
                UserDomainModel user = (UserDomainModel) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                TicketsRepository ticketsRepository = this$03.repository;
                // The user value is ignored; each emission starts a new tickets stream with LATEST
                // backpressure.
                return ticketsRepository.observe(ticketsRepository.dataSource.getTickets()).toFlowable(BackpressureStrategy.LATEST);
        }
    }

    @Override
    public void subscribe(SingleEmitter resultCallback) {
        // Emits the target bitmap as JPEG bytes at quality 100 through the Single emitter.
        Bitmap photoBitmap = (Bitmap) this.target;
        Intrinsics.checkNotNullParameter(photoBitmap, "$photoBitmap");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        // The bitmap is recycled right after compressing, so it must not be used again after this
        // runs, including by a second subscription.
        photoBitmap.recycle();
        Intrinsics.checkNotNullExpressionValue(byteArray, "byteArray");
        resultCallback.onSuccess(byteArray);
    }

    /**
     * Refresh handler: scanning is turned back on before the check-ins are reloaded with null and
     * true as arguments.
     */
    @Override
    public void onRefresh() {
        ((CheckInFragment) this.target).setScanEnabled(true);
        ((CheckInFragment) this.target).getCheckInViewModel().loadCheckIns(null, true);
    }
}
