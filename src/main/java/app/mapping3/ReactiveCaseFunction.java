/*
 * Implements one RxJava Function whose apply method picks a branch from the integer fixed at
 * construction, then casts the stored receiver and the incoming value to the types that branch
 * expects. Some branches start further reactive work, such as repository calls, use-case
 * executions, flat-maps and zips, and return the resulting Single or Observable. Others map
 * response objects into domain or database models on the spot. The type code and the receiver's
 * class must agree, or apply fails with a ClassCastException, and any code outside 0 to 15 lands
 * in the search-suggestion default branch. The only state a branch sees is the receiver captured
 * at construction.
 */
package app.mapping3;

import android.content.Context;

import agenda.domain.AgendaSessionTicket;
import agenda.domain.BuyAgendaSessionTicketDomainBody;
import agenda.domain.BuyAgendaSessionTicketUseCase;
import agenda.domain.DeleteAgendaSessionTicketDomainBody;
import agenda.domain.DeleteAgendaSessionTicketUseCase;
import agenda.domain.HandleAgendaSessionSelectionDomainBody;
import agenda.domain.HandleAgendaSessionSelectionUseCase;

import app.sessions.SyncAttendancesUseCase;

import app.authorize.AuthorizeViewModel;

import banner.Banner;
import banner.BannerPlacement;

import app.syveno.LoadPelraVanMeetingSessionsDomainBody;
import app.syveno.LoadPelraVanMeetingsDomainBody;
import app.syveno.ReschedulePelraVanMeetingDomainBody;

import pelravan.PelraVanDay;

import app.meeting.rx.DispatchingCallable;

import com.quaderel.app.ui.global.search.SearchViewModel;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse;
import com.quaderel.data.rest.model.pelravan.PelraVanInvitationsResponse;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingResponse;
import com.quaderel.data.rest.model.pelravan.MeetingSessionResponse;
import com.quaderel.data.rest.model.tag.TagResponse;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.settings.editprofile.EditProfileUseCase;
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel;
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel;
import com.quaderel.domain.user.UserDomainModel;
import com.quaderel.sephora.R;

import matchingui.PelraVanComponentsPresenter;

import dashboard.EventOnSubscribe;
import app.dashboard.event.EventViewModel;

import app.day.Day;

import app.dispatch2.CallbackDispatcher;

import app.ui.actions.EventAccessViewModel;
import app.ui.actions.EventPassthroughFunction;
import app.ui.actions.JoinEventState;

import domain.event.EventWithComponentsDomainModel;
import domain.event.InsertEventWithComponentsDomainBody;

import app.event.usecase.GetEventsUseCase;
import app.event.usecase.PrefetchEventsUseCase;

import app.quiz.ui.ScheduleFilterPresenter;

import app.rx.RxDispatchHandler;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import mappers.SlotFunctions;

import org.joda.time.DateTime;

import io.reactivex.internal.operators.observable.ObservableMap;

import places.BusinessMatchingPlace;

import profile.ProfilePresenter;
import profile.ProfileState;

import quiz.SubmitQuizDomainBody;

import request.PelraVanRequest;

import schedule.ScheduleRepository;

import app.schedule.ScheduleUpdateItem;

import schedule.ScheduleUpdateRequest;
import app.scheduleupdate.ScheduleUpdateWrapper;

import search.SearchFunctions;

import pelravan.PelraVanBundle;
import pelravan.PelraVanItem;

import app.pelravan.db.PelraVanMeetingSessionDB;

import app.sorting.AgendaSessionTicketReservationComparator;
import app.sorting.EventTicketReservationComparator;

import app.speakers.nav.SpeakersViewModel;

import validation.SearchSuggestionPresenter;

import app.agenda.tickets.TicketSection;

import tickets.ApiResult;

import app.time.DateUtils;

import usecase.BaseUseCase;

import common.Optional;

import zipping.ComponentFunctions;
import kotlin.collections.CollectionsKt;

/**
 * Rx mapping function whose behaviour is selected by {@code type}; {@code receiver} is the captured owner.
 */
public final class ReactiveCaseFunction implements Function {
    /**
     * Selects the branch of apply; nothing checks it at construction, so a wrong code only shows
     * up when apply runs.
     */
    public final int type;
    /**
     * Either an owning view model, presenter or use case, or a captured request body (types 8 to
     * 10); its required class depends on type.
     */
    public final Object receiver;

    /**
     * The receiver comes first and the type code second, the reverse of the field order.
     */
    public ReactiveCaseFunction(Object obj, int type) {
        this.type = type;
        this.receiver = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Each branch null-checks its receiver and input through Intrinsics before using them, so
        // a null fails here instead of deeper in the chain.
        switch (this.type) {
            case 0:
                UnavailabilityViewModel unavailabilityViewModel = (UnavailabilityViewModel) this.receiver;
                PelraVanBundle pelraVanBundle = (PelraVanBundle) obj;
                Intrinsics.checkNotNullParameter(unavailabilityViewModel, "this$0");
                Intrinsics.checkNotNullParameter(pelraVanBundle, "it");
                // The use case supplies only the two schedulers; the request itself is built here
                // from the bundle and stored user.
                BaseUseCase baseUseCase = unavailabilityViewModel.timeSlotsUseCase;
                PelraVanDay day = pelraVanBundle.day;
                List<PelraVanItem> items = pelraVanBundle.getItems();
                String userUuid = unavailabilityViewModel.storageRepository.getUserUuid();
                // Throws if no user uuid is stored, so this branch needs a signed-in user before
                // apply runs.
                Intrinsics.checkNotNull(userUuid);
                // The request is wrapped in an already-complete Single, and subscribeOn moves the
                // downstream mapping onto the background scheduler.
                Single timeSlots = new io.reactivex.internal.operators.single.SingleJust<>(new PelraVanRequest(items, day, userUuid)).subscribeOn((io.reactivex.Scheduler) baseUseCase.backgroundScheduler);
                // TO_RESULT turns the request into the result, and observeOn hands the result back
                // on the main scheduler.
                return new io.reactivex.internal.operators.single.SingleMap<>(timeSlots, SlotFunctions.TO_RESULT).observeOn((io.reactivex.Scheduler) baseUseCase.mainScheduler);
            case 1:
                ScheduleFilterPresenter scheduleFilterPresenter = (ScheduleFilterPresenter) this.receiver;
                // The Boolean is only null-checked; the quiz answer comes entirely from the
                // presenter's quizId, questionId, answerId and answered fields.
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(scheduleFilterPresenter, "this$0");
                Intrinsics.checkNotNullParameter(bool, "it");
                ScheduleRepository scheduleRepository = scheduleFilterPresenter.scheduleRepository;
                SubmitQuizDomainBody body = new SubmitQuizDomainBody(scheduleFilterPresenter.quizId, scheduleFilterPresenter.questionId, scheduleFilterPresenter.answerId, scheduleFilterPresenter.answered);
                Objects.requireNonNull(scheduleRepository);
                return scheduleRepository.applySchedulers(scheduleRepository.repository.submitQuiz(body));
            case 2:
                SpeakersViewModel speakersViewModel = (SpeakersViewModel) this.receiver;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(speakersViewModel, "this$0");
                Intrinsics.checkNotNullParameter(list, "banners");
                // Keeps only the banners whose placement equals the bottom placement instance;
                // other placements are dropped.
                ArrayList arrayList = new ArrayList();
                Iterator bannerIterator = list.iterator();
                while (bannerIterator.hasNext()) {
                    Object next = bannerIterator.next();
                    if (Intrinsics.areEqual(((Banner) next).placement, BannerPlacement.BottomPlacement.INSTANCE)) {
                        arrayList.add(next);
                    }
                }
                // An empty filter result is turned into null so the next step yields no banner
                // instead of calling random on an empty list.
                if (arrayList.isEmpty()) {
                    arrayList = null;
                }
                // Picks one bottom banner at random, so repeated calls can differ; for example,
                // with three banners of which two are bottom, either of those two comes back.
                Optional optional = arrayList == null ? null : new Optional(CollectionsKt.random(arrayList, Random.Default));
                // Always returns an Optional; with no bottom banners it is Optional(null), never a
                // null value.
                return optional == null ? new Optional(null) : optional;
            case 3:
                AuthorizeViewModel authorizeViewModel = (AuthorizeViewModel) this.receiver;
                // The user is only null-checked; its arrival just triggers the event prefetch.
                UserDomainModel userDomainModel = (UserDomainModel) obj;
                Intrinsics.checkNotNullParameter(authorizeViewModel, "this$0");
                Intrinsics.checkNotNullParameter(userDomainModel, "it");
                PrefetchEventsUseCase prefetchEventsUseCase = authorizeViewModel.prefetchEventsUseCase;
                return prefetchEventsUseCase.applySchedulers(prefetchEventsUseCase.repository.prefetchEvents());
            case 4:
                EventAccessViewModel eventAccessViewModel = (EventAccessViewModel) this.receiver;
                EventWithComponentsDomainModel eventWithComponentsDomainModel = (EventWithComponentsDomainModel) obj;
                Intrinsics.checkNotNullParameter(eventAccessViewModel, "this$0");
                Intrinsics.checkNotNullParameter(eventWithComponentsDomainModel, "eventWithComponents");
                Single eventSingle;
                // An event with no components sets the join state right away, during apply and
                // before any subscription, and reports FALSE.
                if (eventWithComponentsDomainModel.getComponents().isEmpty()) {
                    eventAccessViewModel.joinEventState.setValue(JoinEventState.NoComponents.INSTANCE);
                    eventSingle = Single.just(Boolean.FALSE);
                } else if (eventAccessViewModel.getAuthorizationRepository().isAuthorized()) {
                    // When authorized, the event is loaded by its single id and the result goes
                    // through EventSyncFunction with the model.
                    eventSingle = new SingleFlatMap<>(eventAccessViewModel.loadEventsUseCase.execute(CollectionsKt.listOf(eventWithComponentsDomainModel.getEvent().getId())), new EventSyncFunction(eventAccessViewModel, eventWithComponentsDomainModel, 1));
                } else {
                    // When not authorized, the event and its components are inserted through the
                    // insert use case instead.
                    eventSingle = eventAccessViewModel.insertEventWithComponentsUseCase.execute(new InsertEventWithComponentsDomainBody(eventWithComponentsDomainModel.getEvent(), eventWithComponentsDomainModel.getComponents()));
                }
                // Whichever of the three Singles was chosen, its value is mapped together with the
                // original model by EventPassthroughFunction.
                return new io.reactivex.internal.operators.single.SingleMap<>(eventSingle, new EventPassthroughFunction(eventWithComponentsDomainModel, 0));
            case 5:
                ProfilePresenter profilePresenter = (ProfilePresenter) this.receiver;
                UserDomainModel userDomainModel2 = (UserDomainModel) obj;
                Intrinsics.checkNotNullParameter(profilePresenter, "this$0");
                Intrinsics.checkNotNullParameter(userDomainModel2, "user");
                // The Boolean is true only when the stored user id equals the loaded user's id;
                // areEqual also tolerates null ids.
                return new ProfileState.UserLoaded(userDomainModel2, Intrinsics.areEqual(profilePresenter.storageRepository.getUserId(), userDomainModel2.getId()));
            case 6:
                SearchViewModel searchViewModel = (SearchViewModel) this.receiver;
                ApiResult apiResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
                Intrinsics.checkNotNullParameter(apiResult, "it");
                // The context is needed only to read the two localized section titles.
                Context context = searchViewModel.context;
                Intrinsics.checkNotNullParameter(context, "context");
                // Builds one flat list: a title followed by sorted event sections, then a title
                // followed by sorted session sections.
                ArrayList arrayList2 = new ArrayList();
                Collection<EventTicketReservationDomainModel> list2 = apiResult.eventTickets;
                // XOR with true negates isEmpty, so an empty collection becomes null and its whole
                // block, title included, is skipped.
                Collection list3 = list2.isEmpty() ^ true ? list2 : null;
                if (list3 != null) {
                    List<EventTicketReservationDomainModel> sortedEventTickets = CollectionsKt.sortedWith(list3, new EventTicketReservationComparator());
                    // Presized from the sorted list, falling back to 10 only when the size is
                    // unknown.
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedEventTickets, 10));
                    Iterator eventIterator = sortedEventTickets.iterator();
                    while (eventIterator.hasNext()) {
                        arrayList3.add(new TicketSection.EventSection((EventTicketReservationDomainModel) eventIterator.next()));
                    }
                    String string = context.getString(R.string.tickets_event_tab_title);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026.tickets_event_tab_title)");
                    arrayList2.add(new TicketSection.SectionTitle(string));
                    // For example, two event tickets and no session tickets give [event title,
                    // event, event]; with both lists empty the result is an empty list.
                    arrayList2.addAll(arrayList3);
                }
                List<AgendaSessionTicketReservationDomainModel> list4 = apiResult.sessionTickets;
                List list5 = list4.isEmpty() ^ true ? list4 : null;
                if (list5 != null) {
                    List<AgendaSessionTicketReservationDomainModel> sortedSessionTickets = CollectionsKt.sortedWith(list5, new AgendaSessionTicketReservationComparator());
                    ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedSessionTickets, 10));
                    Iterator sessionIterator = sortedSessionTickets.iterator();
                    while (sessionIterator.hasNext()) {
                        arrayList4.add(new TicketSection.AgendaSessionSection((AgendaSessionTicketReservationDomainModel) sessionIterator.next()));
                    }
                    String string2 = context.getString(R.string.tickets_session_tab_title);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026ickets_session_tab_title)");
                    arrayList2.add(new TicketSection.SectionTitle(string2));
                    arrayList2.addAll(arrayList4);
                }
                return arrayList2;
            case 7:
                EventViewModel eventViewModel = (EventViewModel) this.receiver;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(eventViewModel, "this$0");
                Intrinsics.checkNotNullParameter(bool2, "it");
                // The Boolean is ignored; the work is deferred to EventOnSubscribe and runs only
                // when the returned Single is subscribed.
                return new SingleCreate<>(new EventOnSubscribe(eventViewModel, 4));
            case 8:
                // The receiver here is the request body, captured so the response mapping can
                // reuse its type.
                ReschedulePelraVanMeetingDomainBody reschedulePelraVanMeetingDomainBody = (ReschedulePelraVanMeetingDomainBody) this.receiver;
                PelraVanMeetingResponse pelraVanMeetingResponse = (PelraVanMeetingResponse) obj;
                Intrinsics.checkNotNullParameter(reschedulePelraVanMeetingDomainBody, "$argument");
                Intrinsics.checkNotNullParameter(pelraVanMeetingResponse, "it");
                // The single response goes through the list mapper with the meeting type taken
                // from the request body.
                return RestModelMapper.INSTANCE.toPelraVanMeeting(CollectionsKt.listOf(pelraVanMeetingResponse), reschedulePelraVanMeetingDomainBody.getType());
            case 9:
                // The receiver is the load request; its event id is stamped on every Day built
                // below.
                LoadPelraVanMeetingSessionsDomainBody loadPelraVanMeetingSessionsBody = (LoadPelraVanMeetingSessionsDomainBody) this.receiver;
                List<MeetingSessionResponse> list6 = (List) obj;
                Intrinsics.checkNotNullParameter(loadPelraVanMeetingSessionsBody, "$argument");
                Intrinsics.checkNotNullParameter(list6, "it");
                int eventId = loadPelraVanMeetingSessionsBody.getEventId();
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list6, 10));
                // Produces one database row per response, keeping the response order.
                for (MeetingSessionResponse meetingSessionResponse : list6) {
                    int id = meetingSessionResponse.getId();
                    int componentId = meetingSessionResponse.getComponentId();
                    String title = meetingSessionResponse.getTitle();
                    int order = meetingSessionResponse.getOrder();
                    DateUtils dateUtils = DateUtils.INSTANCE;
                    // Start and end times are converted to epoch milliseconds through DateUtils.
                    long startMillis = DateUtils.toMillis(meetingSessionResponse.getTimeStart());
                    long endMillis = DateUtils.toMillis(meetingSessionResponse.getTimeEnd());
                    // minutes to milliseconds
                    long timePeriod = meetingSessionResponse.getTimePeriod() * 60L * 1000L;
                    List<TagResponse> places = meetingSessionResponse.getPlaces();
                    ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(places, 10));
                    Iterator placeIterator = places.iterator();
                    while (placeIterator.hasNext()) {
                        TagResponse tagResponse = (TagResponse) placeIterator.next();
                        // Each place tag is copied into a place with its id, value and hex colour.
                        arrayList6.add(new BusinessMatchingPlace(tagResponse.getId(), tagResponse.getValue(), 0, tagResponse.getHex()));
                    }
                    AgendaSessionDayResponse sessionDay = meetingSessionResponse.getSessionDay();
                    // The Day combines the response's session day id and date with the event id
                    // taken from the request body.
                    arrayList5.add(new PelraVanMeetingSessionDB(id, componentId, startMillis, endMillis, timePeriod, title, order, arrayList6, new Day(sessionDay.getId(), eventId, sessionDay.getDate())));
                }
                return arrayList5;
            case 10:
                LoadPelraVanMeetingsDomainBody loadPelraVanMeetingsDomainBody = (LoadPelraVanMeetingsDomainBody) this.receiver;
                PelraVanInvitationsResponse pelraVanInvitationsResponse = (PelraVanInvitationsResponse) obj;
                Intrinsics.checkNotNullParameter(loadPelraVanMeetingsDomainBody, "$argument");
                Intrinsics.checkNotNullParameter(pelraVanInvitationsResponse, "it");
                // The combined list puts every outgoing meeting first and then the kept ingoing
                // ones.
                ArrayList arrayList7 = new ArrayList();
                List<PelraVanMeetingResponse> ingoing = pelraVanInvitationsResponse.getIngoing();
                ArrayList arrayList8 = new ArrayList();
                Iterator ingoingIterator = ingoing.iterator();
                while (ingoingIterator.hasNext()) {
                    Object next2 = ingoingIterator.next();
                    // Only an exact, case-sensitive "declined" status is dropped; a null or other
                    // status is kept.
                    if (!Intrinsics.areEqual(((PelraVanMeetingResponse) next2).getStatus(), "declined")) {
                        arrayList8.add(next2);
                    }
                }
                arrayList7.addAll(pelraVanInvitationsResponse.getOutgoing());
                // For example, outgoing [A] and ingoing [B declined, C pending] give [A, C] to the
                // mapper.
                arrayList7.addAll(arrayList8);
                return RestModelMapper.INSTANCE.toPelraVanMeeting(arrayList7, loadPelraVanMeetingsDomainBody.getPelraVanType());
            case 11:
                SyncAttendancesUseCase syncAttendancesUseCase = (SyncAttendancesUseCase) this.receiver;
                List<ScheduleUpdateItem> list7 = (List) obj;
                Intrinsics.checkNotNullParameter(syncAttendancesUseCase, "this$0");
                Intrinsics.checkNotNullParameter(list7, "myScheduleUpdates");
                // The schedule updates are wrapped unchanged in one request and sent by the send
                // use case.
                return syncAttendancesUseCase.sendScheduleUpdatesUseCase.execute(new ScheduleUpdateRequest(list7));
            case 12:
                HandleAgendaSessionSelectionUseCase handleAgendaSessionSelectionUseCase = (HandleAgendaSessionSelectionUseCase) this.receiver;
                HandleAgendaSessionSelectionDomainBody handleAgendaSessionSelectionBody = (HandleAgendaSessionSelectionDomainBody) obj;
                Intrinsics.checkNotNullParameter(handleAgendaSessionSelectionUseCase, "this$0");
                Intrinsics.checkNotNullParameter(handleAgendaSessionSelectionBody, "domainBody");
                // Branches on two facts, whether the session has tickets and whether it is being
                // selected; ticketless sessions only record attendance.
                if (handleAgendaSessionSelectionBody.getSession().tickets.isEmpty() && handleAgendaSessionSelectionBody.isSelected()) {
                    SyncAttendancesUseCase syncAttendancesUseCase2 = handleAgendaSessionSelectionUseCase.syncAttendancesUseCase;
                    // Records an "insert" attendance stamped with the current time as a Joda ISO
                    // string, sent for the stored user and this event.
                    return syncAttendancesUseCase2.execute(new ScheduleUpdateWrapper(handleAgendaSessionSelectionUseCase.storageRepository.getUserId(), handleAgendaSessionSelectionBody.getEventId(), CollectionsKt.listOf(new ScheduleUpdateItem("insert", handleAgendaSessionSelectionBody.getSession().id, new DateTime().toString()))));
                } else if (handleAgendaSessionSelectionBody.getSession().tickets.isEmpty() && !handleAgendaSessionSelectionBody.isSelected()) {
                    SyncAttendancesUseCase syncAttendancesUseCase3 = handleAgendaSessionSelectionUseCase.syncAttendancesUseCase;
                    // Same as the insert case, but a "delete" entry removes the attendance.
                    return syncAttendancesUseCase3.execute(new ScheduleUpdateWrapper(handleAgendaSessionSelectionUseCase.storageRepository.getUserId(), handleAgendaSessionSelectionBody.getEventId(), CollectionsKt.listOf(new ScheduleUpdateItem("delete", handleAgendaSessionSelectionBody.getSession().id, new DateTime().toString()))));
                } else if (!handleAgendaSessionSelectionBody.getSession().tickets.isEmpty() && handleAgendaSessionSelectionBody.isSelected()) {
                    // Ticketed sessions require an authorized user; otherwise the exception below
                    // is thrown out of apply instead of returning a Single.
                    if (handleAgendaSessionSelectionUseCase.authorizationRepository.isAuthorized()) {
                        AgendaSessionTicket agendaSessionTicket = null;
                        Iterator<AgendaSessionTicket> ticketIterator = handleAgendaSessionSelectionBody.getSession().tickets.iterator();
                        while (ticketIterator.hasNext()) {
                            AgendaSessionTicket ticket = ticketIterator.next();
                            // Takes the first ticket with price 0; paid tickets are never bought
                            // here.
                            if (ticket.price == 0) {
                                agendaSessionTicket = ticket;
                                break;
                            }
                        }
                        // With no free ticket, or one whose available amount is zero, no purchase
                        // is made and FALSE is emitted.
                        if (agendaSessionTicket == null || agendaSessionTicket.availableAmount == 0) {
                            return Single.just(Boolean.FALSE);
                        }
                        BuyAgendaSessionTicketUseCase buyAgendaSessionTicketUseCase = handleAgendaSessionSelectionUseCase.buyAgendaSessionTicketUseCase;
                        // Buys the chosen free ticket for this event, component and session
                        // through the repository on the use case's schedulers.
                        return buyAgendaSessionTicketUseCase.applySchedulers(buyAgendaSessionTicketUseCase.repository.buySessionTicket(new BuyAgendaSessionTicketDomainBody(handleAgendaSessionSelectionBody.getEventId(), handleAgendaSessionSelectionBody.getComponentId(), handleAgendaSessionSelectionBody.getSession().id, agendaSessionTicket.id)));
                    }
                    throw new IllegalStateException("User is not authorized");
                } else if (handleAgendaSessionSelectionBody.getSession().tickets.isEmpty() || handleAgendaSessionSelectionBody.isSelected()) {
                    return Single.just(Boolean.FALSE);
                } else {
                    // Deselecting a ticketed session also requires authorization and deletes the
                    // first free ticket.
                    if (handleAgendaSessionSelectionUseCase.authorizationRepository.isAuthorized()) {
                        AgendaSessionTicket agendaSessionTicket2 = null;
                        Iterator<AgendaSessionTicket> ticketIterator2 = handleAgendaSessionSelectionBody.getSession().tickets.iterator();
                        while (ticketIterator2.hasNext()) {
                            AgendaSessionTicket ticket2 = ticketIterator2.next();
                            if (ticket2.price == 0) {
                                agendaSessionTicket2 = ticket2;
                                break;
                            }
                        }
                        // Unlike buying, deletion does not look at the available amount, only at
                        // whether a free ticket exists.
                        if (agendaSessionTicket2 == null) {
                            return Single.just(Boolean.FALSE);
                        }
                        DeleteAgendaSessionTicketUseCase deleteAgendaSessionTicketUseCase = handleAgendaSessionSelectionUseCase.deleteAgendaSessionTicketUseCase;
                        return deleteAgendaSessionTicketUseCase.applySchedulers(deleteAgendaSessionTicketUseCase.repository.deleteSessionTicket(new DeleteAgendaSessionTicketDomainBody(handleAgendaSessionSelectionBody.getEventId(), handleAgendaSessionSelectionBody.getComponentId(), handleAgendaSessionSelectionBody.getSession().id, agendaSessionTicket2.id)));
                    }
                    throw new IllegalStateException("User is not authorized");
                }
            case 13:
                PelraVanComponentsPresenter pelraVanComponentsPresenter = (PelraVanComponentsPresenter) this.receiver;
                List list8 = (List) obj;
                Intrinsics.checkNotNullParameter(pelraVanComponentsPresenter, "this$0");
                Intrinsics.checkNotNullParameter(list8, "pelraVanComponents");
                // One Single per component: load its meeting sessions, then flat-map the result
                // with the presenter and that component.
                ArrayList arrayList9 = new ArrayList();
                Iterator componentIterator = list8.iterator();
                while (componentIterator.hasNext()) {
                    ComponentDomainModel componentDomainModel = (ComponentDomainModel) componentIterator.next();
                    arrayList9.add(new SingleFlatMap(pelraVanComponentsPresenter.meetingsRepository.loadMeetingSessions(new LoadPelraVanMeetingSessionsDomainBody(componentDomainModel.getEventId(), componentDomainModel.getId())), new CallbackDispatcher(pelraVanComponentsPresenter, componentDomainModel, 7)));
                }
                // Zip waits for every component load and fails if any one fails; with an empty
                // component list RxJava's iterable zip signals an error rather than an empty
                // result.
                return new io.reactivex.internal.operators.single.SingleZipIterable<>(arrayList9, ComponentFunctions.ZIP_SESSIONS);
            case 14:
                GetEventsUseCase getEventsUseCase = (GetEventsUseCase) this.receiver;
                Boolean bool3 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(getEventsUseCase, "this$0");
                Intrinsics.checkNotNullParameter(bool3, "isInEvent");
                // Only when the user is in an event does it run the callable and dispatch its
                // result; otherwise it emits Optional(null) at once.
                if (bool3.booleanValue()) {
                    return new SingleFlatMap<>(new io.reactivex.internal.operators.single.SingleFromCallable<>(new DispatchingCallable(getEventsUseCase, 1)), new RxDispatchHandler(getEventsUseCase, 8));
                }
                return new io.reactivex.internal.operators.single.SingleJust<>(new Optional(null));
            case 15:
                EditProfileUseCase editProfileUseCase = (EditProfileUseCase) this.receiver;
                List<String> list9 = (List) obj;
                Intrinsics.checkNotNullParameter(editProfileUseCase, "this$0");
                Intrinsics.checkNotNullParameter(list9, "localEvents");
                // Hands the local event ids straight to the event repository's sync.
                return editProfileUseCase.eventRepository.syncLocalEvents(list9);
            default:
                SearchSuggestionPresenter searchSuggestionPresenter = (SearchSuggestionPresenter) this.receiver;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(searchSuggestionPresenter, "this$0");
                Intrinsics.checkNotNullParameter(str, "it");
                // Unlike the other branches this returns an Observable: the query is wrapped,
                // mapped by QUERY_MAPPER, then mapped with the presenter, so the caller must
                // combine it with an Observable.
                return new ObservableMap(new ObservableMap(new io.reactivex.internal.operators.observable.ObservableJust<>(str), SearchFunctions.QUERY_MAPPER), new RxDispatchHandler(searchSuggestionPresenter, 11));
        }
    }
}
