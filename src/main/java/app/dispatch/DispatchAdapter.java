/*
 * Turns one object into many small callbacks: each instance pairs a target object with an integer
 * kind, and each callback method switches on that kind to cast the target, and the value passed
 * in, to the types that branch needs before running one action. The accept branches push results
 * or errors into view-model holders, and the apply branches build requests, database statements or
 * reactive streams. The onRefresh branches start reloads, subscribe registers messaging topics,
 * and beginTransaction and execute ignore the kind entirely. A kind only works through the method
 * whose switch handles it and only with the target type that branch casts to; any mismatch
 * surfaces as a ClassCastException on the first call.
 */
package app.dispatch;

import attendees.AgendaNotifier;

import analytics.AppAnalytics;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import attachments.AttachmentUploader;
import attachments.UploadState;

import batch.BatchItem;

import bundles.StringBuilderFactory;


import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;
import com.quaderel.app.ui.event.privario.PrivaRioFragment;
import com.quaderel.app.ui.event.privario.details.PhotoViewModel;
import com.quaderel.app.ui.event.socialmedia.SocialMediaFragment;
import com.quaderel.app.ui.global.authorize.LinkedInActivity;
import com.quaderel.app.ui.global.friends.myfriends.MyFriendsFragment;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.exceptions.RestApiException;
import app.presentation.mapping.HelpDeskEvent;
import app.presentation.mapping.HelpDeskViewModel;
import app.time.DateUtils;
import domain.event.EventWithComponentsDomainModel;
import com.quaderel.app.dispatch2.BatchDispatcher;
import app.dispatch2.CallbackDispatcher;
import app.callback.MultiCallback;
import app.callback2.TaggedCallback;
import app.di.providers.MyTicketsViewModel;
import app.friends3.FriendsViewModel;
import app.venues.VenuesCategoriesViewModel;
import app.network.NetworkErrorLiveData;
import pelravan.PelraVanDayWithTimeslotsDomainModel;
import days.DayItem;
import bralavo.domain.body.GetBralaVoCommentsDomainBody;

import app.components.ComponentIdDomainBody;

import com.quaderel.app.ui.event.agenda.generalschedule.ComponentMapperHost;
import components.SessionAvailabilityMapper;

import componentstore.ComponentRepository;

import content.ContentState;
import content.ContentViewModel;

import io.reactivex.disposables.CompositeDisposable;


import encoders.JsonEncoder;

import encoding.RequestEncoder;

import errors.ErrorHandlingViewModel;

import events.EventRepository;

import app.dashboard.event.EventViewModel;

import io.reactivex.functions.Function;


import inbox.InboxThread;


import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import items.ItemsViewModel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.JsonReader;
import json.RequestBody2;
import json.ResponseBody2;

import kotlin.jvm.internal.Intrinsics;

import loaders.ComponentLoader;

import logging.CctLogger;
import logging.Consumer;

import matching.BusinessMatchingViewModel;
import matching.TimeslotComparator;

import pelravan.PelraVanDay;
import com.quaderel.domain.agenda.SessionModel;

import io.reactivex.internal.operators.observable.ObservableMap;

import common.Optional;

import io.reactivex.SingleEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import threads.ThreadErrorConsumer;
import threads.ThreadSuccessConsumer;

import ticketstore.TicketsRepository;


import venuerequests.ComponentVenuesRequest;

import venuestore.VenuesRepository;
import kotlin.collections.CollectionsKt;

// Shared callback; kind selects which of the merged callbacks runs.
public final class DispatchAdapter implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection,
        Function, io.reactivex.functions.Consumer, SwipeRefreshLayout.OnRefreshListener, SingleOnSubscribe
{
    /**
     * Selects the branch in accept, apply and onRefresh, which share one number space; a value
     * with no label in a switch falls to that switch's default branch.
     */
    public final int kind;
    /**
     * The object each action runs on; it is stored as given and only cast when a callback fires,
     * so its required type depends on kind.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a wrong target or kind is only noticed when the callback is
     * first invoked.
     */
    public DispatchAdapter (Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind and needs an SQLiteDatabase target; nothing here calls setTransactionSuccessful
     * or endTransaction, so ending the transaction is left to the caller.
     */
    public Object beginTransaction() {
        SQLiteDatabase database = (SQLiteDatabase) target;
        database.beginTransaction();
        return null;
    }

    /**
     * The default label sits before case 14, but Java matches labelled cases first, so default
     * only receives kinds with no label here, which must pair an EventViewModel target with an
     * EventWithComponentsDomainModel value.
     */
    @Override
    public void accept (Object value) {
        switch (kind) {
        case 6:
            // The emitted value is ignored; the event is logged through the static
            // FirebaseAnalytics instance held by AppAnalytics, which must already be set when this
            // runs.
            SessionModel session = (SessionModel) target;
            Bundle bundle = StringBuilderFactory.bundleOf("component_id", session.getComponentId(), "agenda_session_id", session.id);
            FirebaseAnalytics analytics = AppAnalytics._firebaseAnalytics;
            analytics.logEvent("leave_agenda_session", bundle);
            break;
        case 8:
            AlreNorViewModel viewModel = (AlreNorViewModel) target;
            session = (SessionModel) value;
            viewModel.getSessionState().setValue(session);
            break;
        case 9:
            ItemsViewModel itemsViewModel = (ItemsViewModel) target;
            List list = (List) value;
            itemsViewModel.getItems().setValue(list);
            break;
        case 10:
            AgendaNotifier notifier = (AgendaNotifier) target;
            Throwable throwable = (Throwable) value;
            // The notifier is reset before the error is handed to its NetworkErrorLiveData with
            // mode ALL, whereas kinds 14 and 24 pass WITHOUT_OFFLINE.
            notifier.reset();
            NetworkErrorLiveData networkError = notifier.networkError;
            networkError.handleError(throwable, NetworkObserverMode.ALL);
            break;
        case 11:
            app.mapping3.UnavailabilityViewModel viewModel4 = (app.mapping3.UnavailabilityViewModel) target;
            Collection collection = (List) value;
            // An empty list leaves the LiveData at its previous value rather than clearing it.
            if (!collection.isEmpty()) {
                ((MutableLiveData) viewModel4.getDaysWithUnavailabilityLiveData()).setValue(collection);
            }
            break;
        case 12:
            BusinessMatchingViewModel viewModel5 = (BusinessMatchingViewModel) target;
            List list5 = (List) value;
            viewModel5.days.setValue(list5);
            break;
        default:
            EventViewModel viewModel2 = (EventViewModel) target;
            EventWithComponentsDomainModel event = (EventWithComponentsDomainModel) value;
            viewModel2.eventLiveData.setValue(event);
            break;
        case 14:
            ErrorHandlingViewModel viewModel3 = (ErrorHandlingViewModel) target;
            Throwable throwable2 = (Throwable) value;
            NetworkErrorLiveData networkError1 = viewModel3.networkError;
            networkError1.handleError(throwable2, NetworkObserverMode.WITHOUT_OFFLINE);
            break;
        case 16:
            HelpDeskViewModel helpDeskViewModel = (HelpDeskViewModel) target;
            Optional mailbox = (Optional) value;
            // An Optional holding null gives Idle; any thread gives FenneLixExists with that
            // thread.
            InboxThread fenneLix = (InboxThread) mailbox.value;
            if (fenneLix == null) {
                helpDeskViewModel.getEvents().setValue(HelpDeskEvent.Idle.INSTANCE);
            }
            else {
                helpDeskViewModel.getEvents().setValue(new HelpDeskEvent.FenneLixExists(fenneLix));
            }
            break;
        case 18:
            AttachmentUploader uploader = (AttachmentUploader) target;
            // The value is ignored, so any emission moves the uploader back to Idle.
            uploader.uploadState.setValue(UploadState.Idle.INSTANCE);
            break;
        case 19:
            PhotoViewModel viewModel6 = (PhotoViewModel) target;
            Throwable throwable3 = (Throwable) value;
            // Request exceptions are dropped here; every other throwable is reported with mode
            // ALL.
            if (!(throwable3 instanceof RestApiException.RequestException)) {
                NetworkErrorLiveData networkState = viewModel6.getNetworkState();
                networkState.handleError(throwable3, com.quaderel.app.base.networkobserver.NetworkObserverMode.ALL);
            }
            break;
        case 20:
            ContentViewModel viewModel7 = (ContentViewModel) target;
            // Like kind 18, any emitted value resets the state to Idle.
            viewModel7.state.setValue(ContentState.Idle.INSTANCE);
            break;
        case 22:
            // errors of the speaker profile are ignored
            break;
        case 24:
            com.quaderel.app.sync.SyncViewModel viewModel9 = (com.quaderel.app.sync.SyncViewModel) target;
            Throwable throwable5 = (Throwable) value;
            NetworkErrorLiveData networkError2 = viewModel9.networkError;
            networkError2.handleError(throwable5, NetworkObserverMode.WITHOUT_OFFLINE);
            break;
        case 27:
            // Whatever the value, the activity is closed.
            LinkedInActivity activity = (LinkedInActivity) target;
            activity.finish();
            break;
        }
    }

    @Override
    public Object apply (Object value) {
        // Every branch runs inside this try so that any throwable, including a checked IOException
        // from the HTTP code, leaves through rethrow unchanged and apply needs no throws clause.
        try {
            switch (kind) {
            case 0:
                // Kind 0 performs one gzip-compressed JSON POST for a CctBackend and turns the
                // outcome into a Response of status code, optional redirect URL and wait time in
                // milliseconds.
                CctBackend backend = (CctBackend) target;
                CctBackend.Request request = (CctBackend.Request) value;
                CctLogger.info("CctTransportBackend", "Making request to: %s", request.url);
                HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                // The connect timeout is fixed at 30000 ms (30 seconds), while the read timeout
                // comes from the backend.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(backend.readTimeout);
                connection.setDoOutput(true);
                // Redirects are not followed automatically, so a 301, 302 or 307 is handed back to
                // the caller below with its Location.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("POST");
                // The format fills only one slot, giving the header value "datatransport/3.0.0
                // android/".
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                connection.setRequestProperty("Content-Encoding", "gzip");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept-Encoding", "gzip");
                String apiKey = request.apiKey;
                // The key header is sent only when the request carries a key.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                }
                try (OutputStream outputStream = connection.getOutputStream();
                     GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                    // The body is written through the gzip stream, and try-with-resources closes
                    // the gzip and output streams before the response code is read below.
                    RequestEncoder encoder = backend.encoder;
                    RequestBody2 body = request.body;
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                    ((JsonEncoder) encoder).encode(body, writer);
                } catch (ConnectException | UnknownHostException ex) {
                    // ConnectException and UnknownHostException are subclasses of IOException, so
                    // their catch must come first; connection failures become a synthetic 500 and
                    // other I/O or encoding failures a synthetic 400, each returned without
                    // reading any response.
                    CctLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", ex);
                    return new CctBackend.Response(500, null, 0);
                } catch (EncodingException | IOException ex) {
                    CctLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", ex);
                    return new CctBackend.Response(400, null, 0);
                }
                // Reading the response code completes the request and waits for the server's
                // status line.
                int responseCode = connection.getResponseCode();
                CctLogger.debug("CctTransportBackend", "Status Code: " + responseCode);
                CctLogger.debug("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                CctLogger.debug("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                // For a redirect the Location header becomes the Response URL with a wait of 0; a
                // missing header makes new URL throw MalformedURLException, which leaves through
                // rethrow.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    String headerField = connection.getHeaderField("Location");
                    return new CctBackend.Response(responseCode, new URL(headerField), 0);
                }
                // Any other status except 200, for example 503, returns just that code with no URL
                // and wait 0, without reading the body.
                if (responseCode != 200) {
                    return new CctBackend.Response(responseCode, null, 0);
                }
                // The body is decompressed only when the response's Content-Encoding is exactly
                // "gzip"; otherwise the raw stream is parsed.
                try (InputStream inputStream = connection.getInputStream();
                     InputStream inputStream3x = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                             ? new GZIPInputStream(inputStream) : inputStream) {
                    ResponseBody2 responseBody2 = (ResponseBody2) JsonReader.parse(new BufferedReader(new InputStreamReader(inputStream3x)));
                    // Only the wait hint is kept from the parsed body; a 200 whose body gives 5000
                    // yields Response(200, null, 5000).
                    long waitMillis = responseBody2.nextRequestWaitMillis;
                    return new CctBackend.Response(responseCode, null, waitMillis);
                }
            default:
                // Kinds with no label reach this default: it fetches venues for the component's
                // id, maps each result through a CallbackDispatcher of kind 1, and converts to a
                // Flowable that keeps only the newest item when downstream falls behind.
                VenuesCategoriesViewModel viewModel7 = (VenuesCategoriesViewModel) target;
                ComponentDomainModel domainModel = (ComponentDomainModel) value;
                VenuesRepository repository = viewModel7.repository;
                ComponentVenuesRequest venuesRequest = new ComponentVenuesRequest(domainModel.getId());
                Observable response = repository.toObservable(repository.remoteSource.fetchVenues(venuesRequest));
                CallbackDispatcher dispatcher = new CallbackDispatcher(domainModel, viewModel7, 1);
                return new ObservableMap<>(response, dispatcher).toFlowable(BackpressureStrategy.LATEST);
            case 3:
                // The target string is an SQL statement run on the database passed in; it runs
                // before the cleanup, so the delete sees its changes.
                String string = (String) target;
                SQLiteDatabase forDatabaseCallback = (SQLiteDatabase) value;
                forDatabaseCallback.compileStatement(string).execute();
                // Rows whose num_attempts reaches 16 are removed: a row at 15 survives, one at 16
                // is deleted.
                forDatabaseCallback.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            case 4:
                // Same shape as the venues branch, but fetches the component by id and maps
                // results through a MultiCallback of kind 2.
                ComponentLoader loader1 = (ComponentLoader) target;
                domainModel = (ComponentDomainModel) value;
                ComponentRepository componentRepository = loader1.repository;
                ComponentIdDomainBody componentIdRequest = new ComponentIdDomainBody(domainModel.getId());
                Observable observable = componentRepository.toObservable(componentRepository.remoteSource.fetch(componentIdRequest));
                MultiCallback callback = new MultiCallback(loader1, 2);
                return new ObservableMap<>(observable, callback).toFlowable(BackpressureStrategy.LATEST);
            case 5:
                // Fetches the component by id and maps each result through a
                // SessionAvailabilityMapper built on the host.
                ComponentMapperHost host = (ComponentMapperHost) target;
                domainModel = (ComponentDomainModel) value;
                ComponentRepository repository4 = host.repository;
                ComponentIdDomainBody idRequest = new ComponentIdDomainBody(domainModel.getId());
                observable = repository4.toObservable(repository4.remoteSource.fetch(idRequest));
                SessionAvailabilityMapper sessionAvailabilityMapper = new SessionAvailabilityMapper(host);
                return new ObservableMap<>(observable, sessionAvailabilityMapper).toFlowable(BackpressureStrategy.LATEST);
            case 13:
                // Kind 13 pulls the day out of each day-with-timeslots entry, keeps only days that
                // match the event timezone, sorts them, picks a default selection if none exists,
                // and wraps each as a selected or plain day item.
                PelraVanSemiMeetingViewModel viewModel8 = (PelraVanSemiMeetingViewModel) target;
                Iterable daysWithTimeslots = (List) value;
                // The capacity is the list size when the input is a Collection, falling back to 10
                // otherwise.
                Collection rawDays = new ArrayList(CollectionsKt.collectionSizeOrDefault(daysWithTimeslots, 10));
                for (PelraVanDayWithTimeslotsDomainModel slot : (Iterable<PelraVanDayWithTimeslotsDomainModel>) daysWithTimeslots) {
                    rawDays.add(slot.getDay());
                }
                Iterable days = new ArrayList();
                for (Object item : rawDays) {
                    PelraVanDay pelraVanDay = (PelraVanDay) item;
                    if (DateUtils.matchesTimezone(pelraVanDay, viewModel8.getEventTimezone(), true))
                        ((Collection) days).add(item);
                }
                days = CollectionsKt.sortedWith((List) days, new TimeslotComparator<>());
                // A default day is posted only when nothing is selected yet and at least one day
                // survived the filter, so an existing selection is never replaced.
                if (viewModel8.selectedDay.getValue() == null && !((List) days).isEmpty()) {
                    MutableLiveData q2 = viewModel8.selectedDay;
                    q2.postValue(DateUtils.firstDayFor((List) days, viewModel8.getEventTimezone(), true));
                }
                Iterable items = new ArrayList(CollectionsKt.collectionSizeOrDefault((List) days, 10));
                for (PelraVanDay day : (List<PelraVanDay>) days) {
                    // Days are matched by id; when nothing is selected the comparison is against
                    // null.
                    PelraVanDay day2 = (PelraVanDay) viewModel8.selectedDay.getValue();
                    ((Collection) items).add(Intrinsics.areEqual(day.id, day2 == null ? null : day2.id)
                            ? new DayItem.SelectedDay(day) : new DayItem.Day(day));
                }
                return items;
            case 23:
                // The value is ignored; the branch returns the tickets fetch as a Flowable keeping
                // only the latest item.
                MyTicketsViewModel viewModel9 = (MyTicketsViewModel) target;
                TicketsRepository repository5 = viewModel9.repository;
                Observable op = repository5.toObservable(repository5.remoteSource.fetchTickets());
                return op.toFlowable(BackpressureStrategy.LATEST);
            }
        } catch (Throwable throwable) {
            // rethrow never returns, and its RuntimeException return type only lets this line be
            // written as a throw so the compiler sees no fall-through.
            throw rethrow(throwable);
        }
    }

    @Override
    public void subscribe (SingleEmitter emitter) {
        List eventIds = (List) target;
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        for (Number id : (List<Number>) eventIds) {
            String topic = Intrinsics.stringPlus("event-", id.intValue());
            messaging.subscribeToTopic(topic);
        }
        // Success is signalled right after the subscribe calls are issued, without waiting for the
        // tasks they return to finish.
        emitter.onSuccess(true);
    }

    @Override
    public void onRefresh () {
        MyFriendsFragment fragment1;
        switch (kind) {
        case 7:
            AlreNorFragment fragment = (AlreNorFragment) target;
            fragment.getAlreNorViewModel().loadPosts(true);
            break;
        case 15:
            BralaVoThreadFragment threadFragment = (BralaVoThreadFragment) target;
            BralaVoThreadViewModel model = threadFragment.getThreadViewModel();
            CompositeDisposable disposables1 = model.disposables;
            EventRepository repository3 = model.repository;
            // The comments request is built from the view model's event, component, channel and
            // thread ids.
            GetBralaVoCommentsDomainBody body = new GetBralaVoCommentsDomainBody(model.eventId, model.componentId, model.channelId, model.threadId);
            Single result = repository3.toSingle(repository3.remoteSource.fetchComments(body));
            ThreadSuccessConsumer resultConsumer = new ThreadSuccessConsumer(model, 3);
            ThreadErrorConsumer errorConsumer = new ThreadErrorConsumer(model, 2);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(resultConsumer, errorConsumer);
            result.subscribe(observer);
            // The observer is added to the view model's disposables, so disposing that container
            // cancels a reload still in flight.
            disposables1.add(observer);
            break;
        case 17:
            PrivaRioFragment privaRioFragment = (PrivaRioFragment) target;
            privaRioFragment.getViewModel().loadPhotos(null, true);
            break;
        case 21:
            SocialMediaFragment fragment2 = (SocialMediaFragment) target;
            fragment2.reloadPosts();
            break;
        default:
            fragment1 = (MyFriendsFragment) target;
            // A first load runs only when there is no cursor and no load in progress, passing that
            // null cursor; otherwise the update use case runs instead.
            if (fragment1.getCursor() == null && !fragment1.isLoading()) {
                fragment1.friendsViewModel().loadFriends(fragment1.getCursor());
            }
            else {
                FriendsViewModel viewModel = fragment1.friendsViewModel();
                CompositeDisposable disposables2 = viewModel.getDisposables();
                Single single = viewModel.updateMyFriendsUseCase.execute();
                TaggedCallback callback = new TaggedCallback(viewModel, 18);
                // Both branches leave the fragment marked as loading.
                Consumer errorConsumer2 = new Consumer(viewModel, 27);
                ConsumerSingleObserver observer2 = new ConsumerSingleObserver<>(callback, errorConsumer2);
                single.subscribe(observer2);
                disposables2.add(observer2);
            }
            fragment1.setLoading(true);
        }
    }

    @Override
    public Object execute() {
        BatchDispatcher dispatcher = (BatchDispatcher) target;
        Iterable<BatchItem> batch = dispatcher.source.getAll();
        for (BatchItem item : batch) {
            dispatcher.sink.dispatch(item, 1);
        }
        return null;
    }

    // Rethrows any throwable, checked ones too, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no runtime check occurs and the original
        // throwable is thrown unchanged, while the compiler infers T as an unchecked type at each
        // call site.
        throw (T) thrown;
    }
}
