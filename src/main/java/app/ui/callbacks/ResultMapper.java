/*
 * Maps values in RxJava chains, with one shared static instance for each kind from 0 to 29. The
 * input arrives as Object and each case casts it to the type it expects, so pairing an instance
 * with the wrong stream fails with ClassCastException. The cases read text from text-change
 * events, turn lists into list items or a Maybe, expand an event's dates into per-day items,
 * reduce leave responses to a single flag, convert quiz and user records, and wrap values into
 * Optional, Single or Observable sources.
 */
package app.ui.callbacks;

import user.User;


import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.event.LeaveEventResponse;
import com.quaderel.data.rest.model.inbox.InboxThreadsResponse;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.quiz.model.QuizResultDomainModel;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;

import common.Optional;

import countries.CountryStateResult;

import domain.event.EventWithComponentsDomainModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import mappers.StringMappers;

import org.joda.time.DateTime;

import io.reactivex.internal.operators.observable.ObservableMap;

import tagpicker.TagListItem;

import app.quiz.db.QuizResultDB;

import days.DayItem;
import pelravan.PelraVanDay;

import eventdb.EventTimeEntity;
import eventdata.EventWithComponents;

import app.time.DateUtils;
import kotlin.collections.CollectionsKt;

// Mapping steps selected by kind; several of them only signal completion with TRUE.
public final class ResultMapper implements Function {

    /**
     * Fixed at construction; any value above 28 reaches the default case.
     */
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Each constant's behavior is decided by its kind in apply, not by its name; for example,
     * inboxResponseFull runs kind 4, which returns TRUE, so check the matching case before reusing
     * a constant.
     */
    public static final ResultMapper postText = new ResultMapper(0);
    public static final ResultMapper profileTagModels = new ResultMapper(1);
    public static final ResultMapper fenneLixText = new ResultMapper(2);
    public static final ResultMapper changeEmailText = new ResultMapper(3);
    public static final ResultMapper inboxResponseFull = new ResultMapper(4);
    public static final ResultMapper inboxResponseSummary = new ResultMapper(5);
    public static final ResultMapper inboxResponseNoFlag = new ResultMapper(6);
    public static final ResultMapper isSuccessAccepted = new ResultMapper(7);
    public static final ResultMapper singleElement = new ResultMapper(8);
    public static final ResultMapper dateRangeDays = new ResultMapper(9);
    public static final ResultMapper leaveResultOk = new ResultMapper(10);
    public static final ResultMapper recordAccepted = new ResultMapper(11);
    public static final ResultMapper recordAcceptedAlt = new ResultMapper(12);
    public static final ResultMapper formAccepted = new ResultMapper(13);
    public static final ResultMapper listNotEmpty = new ResultMapper(14);
    public static final ResultMapper pmAccepted = new ResultMapper(15);
    public static final ResultMapper qmAccepted = new ResultMapper(16);
    public static final ResultMapper integerAccepted = new ResultMapper(17);
    public static final ResultMapper quizResult = new ResultMapper(18);
    public static final ResultMapper domainModelMapped = new ResultMapper(19);
    public static final ResultMapper domainModelMappedAlt = new ResultMapper(20);
    public static final ResultMapper listNotEmptyAlt = new ResultMapper(21);
    public static final ResultMapper observableAccepted = new ResultMapper(22);
    public static final ResultMapper resultsAccepted = new ResultMapper(23);
    public static final ResultMapper observableAcceptedAlt = new ResultMapper(24);
    public static final ResultMapper eventWithComponents = new ResultMapper(25);
    public static final ResultMapper pairWithCallable = new ResultMapper(26);
    public static final ResultMapper stringToObservable = new ResultMapper(27);
    public static final ResultMapper countryStateEventSource = new ResultMapper(28);
    public static final ResultMapper defaultStringObservable = new ResultMapper(29);

    @Override
    public final Object apply(Object obj) {
        // Only kind 12 reads or changes this flag.
        boolean noError = true;
        switch (kind) {
            case 0:
                // Reads the view's text at mapping time, so it reflects the text at that moment,
                // not a snapshot taken when the event was created.
                return ((com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent) obj).getView().getText().toString();
            case 1:
                {
                    Iterable iterable = (List) obj;
                    // Uses the list size as the initial capacity when the input is a collection,
                    // and 10 otherwise.
                    int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                    ArrayList list = new ArrayList<>(size);
                    for (ProfileTagDomainModel model : (Iterable<ProfileTagDomainModel>) iterable) {
                        // One entry per tag model, in the input order.
                        list.add(new TagListItem.TagListItemEntry(model));
                    }
                    return list;
                }
            case 2:
                return ((com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent) obj).getView().getText().toString();
            case 3:
                return ((com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent) obj).getView().getText().toString();
            case 4:
                return Boolean.TRUE;
            case 5:
                // Kinds 5 and 6 make the same mapping call and differ only in the boolean flag
                // passed.
                return RestModelMapper.INSTANCE.mapInboxThreads((InboxThreadsResponse) obj, true);
            case 6:
                return RestModelMapper.INSTANCE.mapInboxThreads((InboxThreadsResponse) obj, false);
            case 7:
                return Boolean.TRUE;
            case 8:
                {
                    List singleElementList = (List) obj;
                    io.reactivex.Maybe result;
                    // An empty list maps to MaybeEmpty.INSTANCE. Otherwise the first element is
                    // wrapped, and a null element throws NullPointerException with "item is null".
                    if (singleElementList.isEmpty()) {
                        result = io.reactivex.internal.operators.maybe.MaybeEmpty.INSTANCE;
                    } else {
                        Object item = CollectionsKt.first(singleElementList);
                        Objects.requireNonNull(item, "item is null");
                        result = new io.reactivex.internal.operators.maybe.MaybeJust<>(item);
                    }
                    return result;
                }
            case 9:
                {
                    EventWithComponents schedule = (EventWithComponents) obj;
                    EventTimeEntity startEvent = schedule.getEvent();
                    // Start and end are both parsed in the event's own timezone, so the day
                    // boundaries follow that zone.
                    DateTime time = DateUtils.parseDateTime(startEvent.startDate, startEvent.getTimezone());
                    EventTimeEntity endEvent = schedule.getEvent();
                    DateTime endTime = DateUtils.parseDateTime(endEvent.endDate, endEvent.getTimezone());
                    ArrayList list = new ArrayList<>();
                    // one entry per day between start and end
                    for (; !time.toLocalDate().isAfter(endTime.toLocalDate()); time = time.plusDays(1)) {
                        // Both ends are inclusive, and the loop compares local dates, so times of
                        // day are ignored. For example, start Jan 30 22:00 and end Feb 1 09:00
                        // give three items, for days 30, 31 and 1. An end date before the start
                        // date gives an empty list.
                        int day = time.getDayOfMonth();
                        String dayString = DateUtils.formatDayString(time);
                        list.add(new DayItem.Day(new PelraVanDay(day, dayString)));
                    }
                    return list;
                }
            case 10:
                return Boolean.TRUE;
            case 11:
                return Boolean.TRUE;
            case 12:
                {
                    // Returns false as soon as any response has status "error", otherwise true; an
                    // empty list gives true. For example, statuses [ok, error, ok] stop at the
                    // second item and give false.
                    List list = (List) obj;
                    if (!list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                return noError;
                            }
                        } while (!Intrinsics.areEqual(((LeaveEventResponse) iterator.next()).getStatus(), "error"));
                        noError = false;
                    }
                    return noError;
                }
            case 13:
                return Boolean.TRUE;
            case 14:
                return Boolean.TRUE;
            case 15:
                return Boolean.TRUE;
            case 16:
                // True for a non-empty collection; kind 23 applies the same test.
                return !((Collection) obj).isEmpty();
            case 17:
                return Boolean.TRUE;
            case 18:
                return Boolean.TRUE;
            case 19:
                return Boolean.TRUE;
            case 20:
                {
                    // Copies the stored quiz result field by field into the domain model.
                    QuizResultDB quizResultDB = (QuizResultDB) obj;
                    int id = quizResultDB.id;
                    int quizId = quizResultDB.quizId;
                    int correctAnswers = quizResultDB.correctAnswers;
                    int totalAnswers = quizResultDB.totalAnswers;
                    boolean passed = quizResultDB.passed;
                    return new QuizResultDomainModel(id, quizId, correctAnswers, totalAnswers, passed);
                }
            case 21:
                // Kinds 21 and 22 perform the same user mapping.
                return DataModelMapper.INSTANCE.mapActionModel((User) obj);
            case 22:
                return DataModelMapper.INSTANCE.mapActionModel((User) obj);
            case 23:
                return !((Collection) obj).isEmpty();
            case 24:
                return Boolean.TRUE;
            case 25:
                return Boolean.TRUE;
            case 26:
                return Boolean.TRUE;
            case 27:
                {
                    Optional eventWithComponents = (Optional) obj;
                    Object value = eventWithComponents.value;
                    // An empty Optional throws NullPointerException here; otherwise the inner
                    // event is taken out of the event-with-components model and rewrapped.
                    Intrinsics.checkNotNull(value);
                    EventDomainModel event = ((EventWithComponentsDomainModel) value).getEvent();
                    return new Optional<>(event);
                }
            case 28:
                {
                    // Emits Ready regardless of the input value.
                    CountryStateResult.Ready ready = CountryStateResult.Ready.INSTANCE;
                    return new io.reactivex.internal.operators.single.SingleJust<>(ready);
                }
            default:
                {
                    // Covers kind 29 and any unlisted kind. The string is wrapped as a single-item
                    // Observable, and StringMappers.DEFAULT is applied to it when that Observable
                    // is subscribed.
                    String string = (String) obj;
                    io.reactivex.internal.operators.observable.ObservableJust source = new io.reactivex.internal.operators.observable.ObservableJust<>(string);
                    StringMappers mapper = StringMappers.DEFAULT;
                    return new ObservableMap<>(source, mapper);
                }
        }
    }
}
