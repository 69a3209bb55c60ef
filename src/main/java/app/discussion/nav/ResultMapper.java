/*
 * Packs thirty RxJava mapping functions into one Function class, selected by the integer variant
 * given to the constructor and exposed as static instances. apply switches on that variant and
 * casts its untyped argument to the type the chosen branch expects. Branches read the text of a
 * changed text view, turn tags into filter items, filter components by name, reduce results to
 * fixed or emptiness-based Booleans, expand an event's date range into one entry per day, and cut
 * booked items out of a day's free time. Instances hold no state besides the variant, so one
 * instance can serve any number of streams.
 */
package app.discussion.nav;


import checkin.CheckInUserDB;
import checkin.PagedCheckInUsersDB;

import com.quaderel.app.model.filter.FilterItem;
import com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionFragment;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.authorize.register.RegisterFragment;
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.authorization.LinkedInAccessTokenResponse;
import com.quaderel.data.rest.model.tickets.AgendaSessionTicketReservationResponse;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;

import countries.CountryState;

import app.reservation.db.AgendaSessionTicketWithReservationDB;
import app.time.DateUtils;
import kotlin.Unit;
import domain.event.EventWithComponentsDomainModel;
import domain.privario.PrivaRioPaginationMetaDomainModel;
import feedentity.BralaVoCommentWithUserDB;

import pelravan.PelraVanDay;
import io.reactivex.functions.Function;
import eventdata.EventWithComponents;
import kotlin.jvm.internal.Intrinsics;
import common.Optional;
import results.ActionResult;
import matchingrequest.BusinessMatchingRequest;
import availability.AvailabilityModel;
import availability.BusinessMatchingItem;
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;
import wrappers.DataWrapper;
import usercheckin.CheckInUserId;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import org.joda.time.DateTime;
import kotlin.collections.CollectionsKt;

public final class ResultMapper implements Function {
    /**
     * Variants 0, 2, 3, 4 and 6 run the same steps, each returning the current text of the event's
     * view as a String. They differ only in which screen constant the branch reads.
     */
    public static final ResultMapper QUESTION_TEXT = new ResultMapper(0);
    /**
     * Variant 1 maps profile tags to filter items one for one and keeps their order.
     */
    public static final ResultMapper PROFILE_TAGS_TO_FILTER_ITEMS = new ResultMapper(1);
    public static final ResultMapper THREAD_TEXT = new ResultMapper(2);
    public static final ResultMapper LOGIN_TEXT = new ResultMapper(3);
    public static final ResultMapper REGISTER_TEXT = new ResultMapper(4);
    /**
     * Variants 5 and 25 keep the same components by name. 5 takes the list directly, and 25 first
     * unwraps an Optional event.
     */
    public static final ResultMapper BUSINESS_MATCHING_COMPONENTS = new ResultMapper(5);
    public static final ResultMapper EDIT_PROFILE_TEXT = new ResultMapper(6);
    public static final ResultMapper ACCESS_TOKEN = new ResultMapper(7);
    /**
     * Variants 8, 10, 11, 15 to 20, 22, 24 and 26 look at the value only to null-check it and then
     * emit TRUE, which turns any success emission into a plain signal. Variant 27 maps an error to
     * FALSE.
     */
    public static final ResultMapper ALWAYS_TRUE_ACTION_RESULT = new ResultMapper(8);
    public static final ResultMapper TO_TICKET_WITH_RESERVATION = new ResultMapper(9);
    public static final ResultMapper ALWAYS_TRUE_ACTION_RESULT_SECOND = new ResultMapper(10);
    public static final ResultMapper ALWAYS_TRUE_ACTION_RESULT_THIRD = new ResultMapper(11);
    /**
     * Variants 12 and 21 both report whether a list has any elements.
     */
    public static final ResultMapper IS_NOT_EMPTY_LIST = new ResultMapper(12);
    public static final ResultMapper DATE_RANGE_TO_DAY_ENTRIES = new ResultMapper(13);

    public static final ResultMapper TO_FIRST_CHECK_IN_USER = new ResultMapper(14);

    public static final ResultMapper ALWAYS_TRUE_UNIT = new ResultMapper(15);

    public static final ResultMapper ALWAYS_TRUE_COMMENT = new ResultMapper(16);

    public static final ResultMapper ALWAYS_TRUE_LIST_FIRST = new ResultMapper(17);

    public static final ResultMapper ALWAYS_TRUE_LIST_SECOND = new ResultMapper(18);

    public static final ResultMapper ALWAYS_TRUE_LIST_THIRD = new ResultMapper(19);

    public static final ResultMapper ALWAYS_TRUE_BOOLEAN = new ResultMapper(20);

    public static final ResultMapper IS_NOT_EMPTY_LIST_SECOND = new ResultMapper(21);

    public static final ResultMapper ALWAYS_TRUE_UNIT_SECOND = new ResultMapper(22);

    public static final ResultMapper DATA_MODEL_TO_VALUE = new ResultMapper(23);

    public static final ResultMapper ALWAYS_TRUE_UNIT_THIRD = new ResultMapper(24);

    public static final ResultMapper BUSINESS_MATCHING_FROM_STATE = new ResultMapper(25);

    public static final ResultMapper ALWAYS_TRUE_PAGINATION_META = new ResultMapper(26);

    public static final ResultMapper THROWABLE_TO_FALSE = new ResultMapper(27);

    public static final ResultMapper IDENTITY_COUNTRY_STATE = new ResultMapper(28);

    public static final ResultMapper BODY_TO_TIME_SLOTS = new ResultMapper(29);

    /**
     * Picks the branch in apply. Values 0 to 28 have their own cases, and 29 or any unmatched
     * number runs the default time-slot branch.
     */
    public final int variant;

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Each branch casts obj to its expected type, so an instance fed the wrong stream throws
        // ClassCastException. A null obj passes the cast but is rejected by the Intrinsics check
        // that follows.
        switch (this.variant) {
            case 0:
                TextViewAfterTextChangeEvent questionInput = (TextViewAfterTextChangeEvent) obj;
                int questionDefault = AddDiscussionQuestionFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(questionInput, "it");
                return questionInput.getView().getText().toString();
            case 1:
                List tags = (List) obj;
                Intrinsics.checkNotNullParameter(tags, "it");
                List<ProfileTagDomainModel> tagList = tags;
                // collectionSizeOrDefault uses the input's size when it is a Collection and 10
                // otherwise. A List input therefore gives a capacity equal to the tag count.
                ArrayList filterItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(tagList, 10));
                for (ProfileTagDomainModel profileTagDomainModel : tagList) {
                    // The numeric id becomes its string form, so a tag with id 42 gives a
                    // FilterItem whose first argument is "42". Every item gets false as its last
                    // argument.
                    filterItems.add(new FilterItem(String.valueOf(profileTagDomainModel.getId()), profileTagDomainModel.getName(), profileTagDomainModel.getColor(), false));
                }
                return filterItems;
            case 2:
                TextViewAfterTextChangeEvent threadInput = (TextViewAfterTextChangeEvent) obj;
                int threadDefault = BralaVoThreadFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(threadInput, "it");
                return threadInput.getView().getText().toString();
            case 3:
                TextViewAfterTextChangeEvent loginInput = (TextViewAfterTextChangeEvent) obj;
                int loginDefault = LoginFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(loginInput, "it");
                return loginInput.getView().getText().toString();
            case 4:
                TextViewAfterTextChangeEvent registerInput = (TextViewAfterTextChangeEvent) obj;
                int registerDefault = RegisterFragment.defaultValue;
                Intrinsics.checkNotNullParameter(registerInput, "it");
                return registerInput.getView().getText().toString();
            case 5:
                List components = (List) obj;
                Intrinsics.checkNotNullParameter(components, "commonComponents");
                ArrayList pelraVanComponents = new ArrayList();
                for (Object component : components) {
                    // Only an exact match with the literal name is kept. areEqual tolerates a null
                    // name, so such a component is dropped rather than throwing. Kept items stay
                    // in input order, and an empty input gives an empty list.
                    if (Intrinsics.areEqual(((ComponentDomainModel) component).getComponentName(), "PelraVanComponent")) {
                        pelraVanComponents.add(component);
                    }
                }
                return pelraVanComponents;
            case 6:
                TextViewAfterTextChangeEvent editProfileInput = (TextViewAfterTextChangeEvent) obj;
                int editProfileDefault = EditProfileFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(editProfileInput, "it");
                return editProfileInput.getView().getText().toString();
            case 7:
                LinkedInAccessTokenResponse linkedInAccessTokenResponse = (LinkedInAccessTokenResponse) obj;
                Intrinsics.checkNotNullParameter(linkedInAccessTokenResponse, "it");
                // Only the access token is passed on, and the rest of the response is discarded.
                return linkedInAccessTokenResponse.getAccessToken();
            case 8:
                Intrinsics.checkNotNullParameter((ActionResult) obj, "it");
                return Boolean.TRUE;
            case 9:
                AgendaSessionTicketReservationResponse agendaSessionTicketReservationResponse = (AgendaSessionTicketReservationResponse) obj;
                Intrinsics.checkNotNullParameter(agendaSessionTicketReservationResponse, "it");
                // The ticket record is built from the nested ticket, and the reservation record
                // from the whole response. The two are paired in one object.
                return new AgendaSessionTicketWithReservationDB(RestModelMapper.INSTANCE.toAgendaSessionTicketDB(agendaSessionTicketReservationResponse.getAgendaSessionTicket()), RestModelMapper.INSTANCE.toAgendaSessionTicketReservationDB(agendaSessionTicketReservationResponse));
            case 10:
                Intrinsics.checkNotNullParameter((ActionResult) obj, "it");
                return Boolean.TRUE;
            case 11:
                Intrinsics.checkNotNullParameter((ActionResult) obj, "it");
                return Boolean.TRUE;
            case 12:
                List resultList = (List) obj;
                Intrinsics.checkNotNullParameter(resultList, "it");
                // A list with at least one element gives TRUE, and an empty list gives FALSE.
                return Boolean.valueOf(!resultList.isEmpty());
            case 13:
                EventWithComponents scheduleEntity = (EventWithComponents) obj;
                Intrinsics.checkNotNullParameter(scheduleEntity, "it");
                DateUtils dateUtils = DateUtils.INSTANCE;
                // Both ends are parsed with the event's own time zone, so the day boundaries the
                // loop compares are calendar days in that zone.
                DateTime startDateTime = DateUtils.parseDateTime(scheduleEntity.getEvent().getStartDate(), scheduleEntity.getEvent().getTimezone());
                DateTime endDateTime = DateUtils.parseDateTime(scheduleEntity.getEvent().getEndDate(), scheduleEntity.getEvent().getTimezone());
                ArrayList days = new ArrayList();
                // The loop adds one PelraVanDay per pass, built from P and the day string
                // of the current value. startDateTime is replaced by X(1) each pass, and the loop
                // ends once L returns false. If L is false at the start, the list is empty.
                while (!startDateTime.toLocalDate().isAfter(endDateTime.toLocalDate())) {
                    // This is the day of the month, so a range that crosses a month end yields
                    // values such as 30, 31 and then 1.
                    int dayValue = startDateTime.getDayOfMonth();
                    DateUtils loopDateUtils = DateUtils.INSTANCE;
                    String dayString = DateUtils.toDayString(startDateTime);
                    Intrinsics.checkNotNullExpressionValue(dayString, "DateUtils.parseDateTimeT\u2026tDayString(startDateTime)");
                    days.add(new PelraVanDay(dayValue, dayString));
                    startDateTime = startDateTime.plusDays(1);
                }
                return days;
            case 14:
                PagedCheckInUsersDB pagedCheckInUsers = (PagedCheckInUsersDB) obj;
                Intrinsics.checkNotNullParameter(pagedCheckInUsers, "it");
                // firstOrNull gives null for an empty page. In that case the id stays null, but
                // the has-more flag is still passed on unchanged.
                CheckInUserDB firstUser = CollectionsKt.firstOrNull(pagedCheckInUsers.getUsers());
                String firstUserId = null;
                if (firstUser != null) {
                    firstUserId = firstUser.getId();
                }
                return new CheckInUserId(firstUserId, pagedCheckInUsers.getHasMoreItems());
            case 15:
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                return Boolean.TRUE;
            case 16:
                Intrinsics.checkNotNullParameter((BralaVoCommentWithUserDB) obj, "it");
                return Boolean.TRUE;
            case 17:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return Boolean.TRUE;
            case 18:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return Boolean.TRUE;
            case 19:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return Boolean.TRUE;
            case 20:
                Intrinsics.checkNotNullParameter((Boolean) obj, "it");
                return Boolean.TRUE;
            case 21:
                List loadedList = (List) obj;
                Intrinsics.checkNotNullParameter(loadedList, "it");
                return Boolean.valueOf(!loadedList.isEmpty());
            case 22:
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                return Boolean.TRUE;
            case 23:
                DataWrapper dataWrapper = (DataWrapper) obj;
                Intrinsics.checkNotNullParameter(dataWrapper, "it");
                // Only the wrapped data field is converted, and the wrapper itself is dropped.
                return DataModelMapper.INSTANCE.toDomainModel(dataWrapper.data);
            case 24:
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                return Boolean.TRUE;
            case 25:
                Optional optional = (Optional) obj;
                Intrinsics.checkNotNullParameter(optional, "it");
                // An Optional with no value gives the shared empty list instead of an error. A
                // present event has its components filtered by the same name test as variant 5.
                EventWithComponentsDomainModel eventWithComponentsDomainModel = (EventWithComponentsDomainModel) optional.value;
                if (eventWithComponentsDomainModel == null) {
                    return EmptyList.INSTANCE;
                }
                ArrayList eventPelraVanComponents = new ArrayList();
                for (Object component : eventWithComponentsDomainModel.getComponents()) {
                    if (Intrinsics.areEqual(((ComponentDomainModel) component).getComponentName(), "PelraVanComponent")) {
                        eventPelraVanComponents.add(component);
                    }
                }
                return eventPelraVanComponents;
            case 26:
                Intrinsics.checkNotNullParameter((PrivaRioPaginationMetaDomainModel) obj, "it");
                return Boolean.TRUE;
            case 27:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return Boolean.FALSE;
            case 28:
                CountryState countryState = (CountryState) obj;
                Intrinsics.checkNotNullParameter(countryState, "it");
                // The value is returned unchanged after the null check, with no copy made.
                return countryState;
            default:
                BusinessMatchingRequest request = (BusinessMatchingRequest) obj;
                Intrinsics.checkNotNullParameter(request, "domainBody");
                DateUtils bodyDateUtils = DateUtils.INSTANCE;
                // The code uses the first element of the pair as the start and the second as the
                // end of the requested day, both as long values.
                Pair dayBounds = DateUtils.getDayBounds(request.day, request.timeZone);
                Iterable slots;
                // With no booked items, the whole day is one free slot.
                if (request.items.isEmpty()) {
                    slots = CollectionsKt.listOf(new AvailabilityModel(request.day, ((Number) dayBounds.getFirst()).longValue(), ((Number) dayBounds.getSecond()).longValue()));
                } else {
                    AvailabilityModel[] initialSlots = new AvailabilityModel[1];
                    initialSlots[0] = new AvailabilityModel(request.day, ((Number) dayBounds.getFirst()).longValue(), ((Number) dayBounds.getSecond()).longValue());
                    // The list starts with the single whole-day slot, which the loop below narrows
                    // down.
                    slots = CollectionsKt.mutableListOf(initialSlots);
                    // Cut each booked item out of the remaining free slots
                    for (BusinessMatchingItem item : (Iterable<BusinessMatchingItem>) request.items) {
                        // Each item rebuilds the slot list from scratch, so every later item is
                        // cut from the pieces that earlier items left.
                        ArrayList remaining = new ArrayList();
                        for (AvailabilityModel slot : (Iterable<AvailabilityModel>) slots) {
                            Number slotStart = slot.start;
                            Number slotEnd = slot.end;
                            Pair slotRange = new Pair(slotStart, slotEnd);
                            Number itemStart = item.start;
                            Number itemEnd = item.end;
                            Pair itemRange = new Pair(itemStart, itemEnd);
                            DateUtils slotDateUtils = DateUtils.INSTANCE;
                            // A slot that does not overlap the item is copied into the new list as
                            // it is, after this block.
                            if (DateUtils.overlaps(slotRange, itemRange)) {
                                // An item strictly inside the slot splits it in two. For example,
                                // slot 9–17 with item 12–13 gives 9–12 and 13–17, in that order.
                                if (itemStart.longValue() > slotStart.longValue() && itemEnd.longValue() < slotEnd.longValue()) {
                                    remaining.add(new AvailabilityModel(request.day, slotStart.longValue(), itemStart.longValue()));
                                    remaining.add(new AvailabilityModel(request.day, itemEnd.longValue(), slotEnd.longValue()));
                                    continue;
                                }
                                // An item that starts at or before the slot start and ends inside
                                // the slot trims the front. For example, slot 9–17 with item 8–10
                                // gives 10–17.
                                if (itemStart.longValue() <= slotStart.longValue() && DateUtils.isWithin(itemEnd.longValue(), slotRange)) {
                                    remaining.add(new AvailabilityModel(request.day, itemEnd.longValue(), slotEnd.longValue()));
                                    continue;
                                }
                                // An item that starts inside the slot and ends at or after its end
                                // trims the back. For example, slot 9–17 with item 16–18 gives
                                // 9–16.
                                if (DateUtils.isWithin(itemStart.longValue(), slotRange) && itemEnd.longValue() >= slotEnd.longValue()) {
                                    remaining.add(new AvailabilityModel(request.day, slotStart.longValue(), itemStart.longValue()));
                                }
                                // An overlapping item that fits none of the three cases, such as
                                // item 8–18 over slot 9–17, adds nothing, so that slot is removed
                                // entirely.
                                continue;
                            }
                            remaining.add(slot);
                        }
                        slots = remaining;
                    }
                }
                // With items, the result is the list left after the last item. Without items, it
                // is the one-element whole-day list.
                return slots;
        }
    }

    public ResultMapper(int i) {
        this.variant = i;
    }
}
