/*
 * Converts values passed through reactive pipelines: work results, text fields, REST responses,
 * database rows and lists become domain models, Booleans, Optionals or other wrapped values. One
 * class serves every conversion; the int given to the constructor picks which branch of the switch
 * in apply runs for every call on that instance. The public static constants hold one shared
 * instance per branch, indexed 0 to 28, so callers normally pass a constant rather than build a
 * new instance. Instances keep no state besides the index, so one instance can serve any number of
 * streams.
 */
package app.mapping2;

import androidx.work.ListenableWorker;

import attachment.AttachmentEntity;

import app.binding.TextInputBinding;

import app.checks.NullChecks;


import app.components.ComponentEntity;
import app.components.ComponentIconEntity;

import app.dispatch.DispatchAdapter;

import io.reactivex.functions.Function;

import app.maps.InteractiveMap;

import pelravan.PelraVanDay;

import common.Optional;

import app.paging.TimestampedValue;

import app.search.SearchResult;

import app.time.DateUtils;

import results.ActionResult;

import actions.ActionModel;
import users.ProfileTagRecord;

import kotlin.Unit;

import app.reservation.db.AgendaSessionTicketWithReservationDB;

import pelravan.PelraVanDayWithTimeslotsDomainModel;

import pelravan.PelraVanTimeSlotDomainModel;

import com.quaderel.app.ui.global.authorize.register.RegisterFragment;
import com.quaderel.app.ui.global.settings.email.ChangeEmailFragment;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionResponse;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionsResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoDeletePostResponse;
import com.quaderel.data.rest.model.notification.DeleteNotificationResponse;
import com.quaderel.data.rest.model.tag.TagResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.component.model.ComponentIconDomainModel;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import countries.CountryState;

import friends2.FriendInvitationsInsertModel;

import inbox.database.InboxMessageDB;
import inbox.database.InboxMessageWithUserDB;
import inbox.database.PagedInboxMessagesDB;

import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;


/**
 * Shared mapping functions; each instance applies the mapping selected by its case index.
 */
public final class MapperFunction implements Function {

    /**
     * Each constant's number is the case it runs in apply; the name describes that case only
     * loosely, so check the matching branch before relying on a name.
     */
    public static final MapperFunction WorkSuccess = new MapperFunction(0);
    public static final MapperFunction ComponentsToText = new MapperFunction(1);
    public static final MapperFunction UserItems = new MapperFunction(2);
    public static final MapperFunction EventIdsToSingle = new MapperFunction(3);
    public static final MapperFunction RegisterInputText = new MapperFunction(4);
    public static final MapperFunction ChangeEmailInputText = new MapperFunction(5);
    public static final MapperFunction MeetingSuggestionsToDays = new MapperFunction(6);
    public static final MapperFunction PaginatedUsersMapper = new MapperFunction(7);
    public static final MapperFunction DeleteNotificationSuccess = new MapperFunction(8);
    public static final MapperFunction BralaVoPostDeleted = new MapperFunction(9);
    public static final MapperFunction SessionCompletedTrue = new MapperFunction(10);
    public static final MapperFunction SessionCancelledTrue = new MapperFunction(11);
    public static final MapperFunction ListNotNullTrue = new MapperFunction(12);
    public static final MapperFunction ScheduleEventTrue = new MapperFunction(13);
    public static final MapperFunction BooleanNotNullTrue = new MapperFunction(14);
    public static final MapperFunction ProfileTagsMapper = new MapperFunction(15);
    public static final MapperFunction SingleComponentMapper = new MapperFunction(16);
    public static final MapperFunction NonEmptyListCheck = new MapperFunction(17);
    public static final MapperFunction PositiveIntegerCheck = new MapperFunction(18);
    public static final MapperFunction SessionActionTrue = new MapperFunction(19);
    public static final MapperFunction BooleanTrue = new MapperFunction(20);
    public static final MapperFunction ChatEventTrue = new MapperFunction(21);
    public static final MapperFunction MapLocationMapper = new MapperFunction(22);
    public static final MapperFunction SessionAction2True = new MapperFunction(23);
    public static final MapperFunction InteractiveMapAttachments = new MapperFunction(24);
    public static final MapperFunction NonEmptyCollectionCheck = new MapperFunction(25);
    public static final MapperFunction SingleUserMapper = new MapperFunction(26);
    public static final MapperFunction UserDomainMapper = new MapperFunction(27);
    public static final MapperFunction CountryStateTrue = new MapperFunction(28);

    /**
     * Fixed at construction and read on every apply call; any value from 28 upward, or any
     * negative value, runs the default branch, which expects a CountryState.
     */
    public final int caseIndex;

    public MapperFunction(int i) {
        this.caseIndex = i;
    }

    /**
     * The input type depends on caseIndex; passing an object of another type fails at that
     * branch's cast with a ClassCastException, before any mapping runs.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // The Unit value is only handed to the null check; whatever it holds, the branch
                // yields a fresh success result for the worker.
                NullChecks.checkNotNull((Unit) obj, "it");
                return new ListenableWorker.Result.Success();
            case 1: {
                Iterable iterable = (List) obj;
                NullChecks.checkNotNull(iterable, "agendaComponents");
                // Names are appended with no separator, so components named "Agenda" and "Map"
                // give "AgendaMap"; an empty list gives an empty builder, and the StringBuilder
                // itself is returned, not a String.
                StringBuilder sb = new StringBuilder();
                for (ComponentDomainModel componentDomainModel : (Iterable<ComponentDomainModel>) iterable) {
                    sb.append(componentDomainModel.name);
                }
                return sb;
            }
            case 2: {
                Iterable iterable = (List) obj;
                NullChecks.checkNotNull(iterable, "it");
                // collectionSizeOrDefault uses the list's size as the initial capacity, or 10 if
                // the input is not a Collection; this only presizes the list and does not limit
                // it.
                List userItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object user : iterable) {
                    // One check-in search result per user, in input order, so the output has
                    // exactly as many items as the input.
                    userItems.add(new SearchResult.CheckInUserResult((UserDomainModel) user));
                }
                return userItems;
            }
            case 3: {
                List eventIds = (List) obj;
                NullChecks.checkNotNull(eventIds, "eventIds");
                // The event ids and the number 26 go to the DispatchAdapter, which becomes the
                // source of the returned SingleCreate; this branch does no other work on the list.
                return new SingleCreate(new DispatchAdapter(eventIds, 26));
            }
            case 4: {
                TextInputBinding textInputBinding = (TextInputBinding) obj;
                int i = RegisterFragment.defaultValue;
                NullChecks.checkNotNull(textInputBinding, "it");
                // Returns the field's text as it is at the moment of the call; case 5 runs the
                // same steps and differs only in which fragment's static field it reads first.
                return textInputBinding.getEditText().getText().toString();
            }
            case 5: {
                TextInputBinding textInputBinding2 = (TextInputBinding) obj;
                int i2 = ChangeEmailFragment.DEFAULT_VALUE;
                NullChecks.checkNotNull(textInputBinding2, "it");
                return textInputBinding2.getEditText().getText().toString();
            }
            case 6: {
                PelraVanMeetingSuggestionsResponse suggestionsResponse = (PelraVanMeetingSuggestionsResponse) obj;
                NullChecks.checkNotNull(suggestionsResponse, "it");
                // Builds one entry per distinct day from the common and mismatched suggestions,
                // and gives each day its own common and mismatched time slots. For example, common
                // suggestions on days 5, 5 and 7 and mismatched ones on days 7 and 9 give days 5,
                // 7 and 9 in that order; day 5 has two common slots and no mismatched slots, and
                // day 9 has only a mismatched slot.
                List allDays = new ArrayList();
                Iterable commonPart = suggestionsResponse.getCommonPart();
                List commonDays = new ArrayList(CollectionsKt.collectionSizeOrDefault(commonPart, 10));
                for (PelraVanMeetingSuggestionResponse suggestion : (Iterable<PelraVanMeetingSuggestionResponse>) commonPart) {
                    AgendaSessionDayResponse day = suggestion.getDay();
                    commonDays.add(new PelraVanDay(day.getId(), day.getDate()));
                }
                // Common days are added before mismatched days, so the common part decides both
                // the order of the days and which entry is kept for a day found in both lists.
                allDays.addAll(commonDays);
                Iterable mismatchedList = suggestionsResponse.getMismatchedList();
                List mismatchedDays = new ArrayList(CollectionsKt.collectionSizeOrDefault(mismatchedList, 10));
                for (PelraVanMeetingSuggestionResponse suggestion : (Iterable<PelraVanMeetingSuggestionResponse>) mismatchedList) {
                    AgendaSessionDayResponse day2 = suggestion.getDay();
                    mismatchedDays.add(new PelraVanDay(day2.getId(), day2.getDate()));
                }
                allDays.addAll(mismatchedDays);
                // keep only the first entry for each day id
                HashSet hashSet = new HashSet();
                List distinctDays = new ArrayList();
                for (Object day : allDays) {
                    // HashSet.add returns false for an id already seen, so only the first
                    // PelraVanDay with each id is kept along with its date.
                    if (hashSet.add(((PelraVanDay) day).id)) {
                        distinctDays.add(day);
                    }
                }
                // Both suggestion lists are scanned again for each distinct day, so the work grows
                // with the number of days times the number of suggestions.
                List daysWithTimeSlots = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinctDays, 10));
                for (PelraVanDay pelraVanDay : (List<PelraVanDay>) distinctDays) {
                    Iterable commonPart2 = suggestionsResponse.getCommonPart();
                    List commonOfDay = new ArrayList();
                    for (Object suggestion : commonPart2) {
                        // Matches a suggestion to a day only by day id; the day's date plays no
                        // part in grouping.
                        if (((PelraVanMeetingSuggestionResponse) suggestion).getDay().getId() == pelraVanDay.id) {
                            commonOfDay.add(suggestion);
                        }
                    }
                    List<PelraVanTimeSlotDomainModel> commonTimeSlots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(commonOfDay, 10));
                    for (PelraVanMeetingSuggestionResponse pelraVanMeetingSuggestionResponse : (List<PelraVanMeetingSuggestionResponse>) commonOfDay) {
                        NullChecks.checkNotNull(pelraVanMeetingSuggestionResponse, "response");
                        int sessionId = pelraVanMeetingSuggestionResponse.getSessionId();
                        DateUtils dateUtils = DateUtils.INSTANCE;
                        // Start and end times become epoch milliseconds through
                        // DateUtils.parseToMillis; each suggestion becomes one time slot with its
                        // session id and place tags.
                        long v = DateUtils.parseToMillis(pelraVanMeetingSuggestionResponse.getTimeStart());
                        long v2 = DateUtils.parseToMillis(pelraVanMeetingSuggestionResponse.getTimeEnd());
                        Iterable places = pelraVanMeetingSuggestionResponse.getPlaces();
                        List<PelraVanPlaceTagDomainModel> placeTags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(places, 10));
                        for (TagResponse tagResponse : (Iterable<TagResponse>) places) {
                            // Each place tag copies the tag's id, value and hex, with 0 as the
                            // fourth argument; all place tags get this same 0.
                            placeTags.add(new PelraVanPlaceTagDomainModel(tagResponse.getId(), tagResponse.getValue(), tagResponse.getHex(), 0));
                        }
                        commonTimeSlots.add(new PelraVanTimeSlotDomainModel(sessionId, v, v2, placeTags));
                    }
                    // Repeats the grouping and slot building above for the mismatched suggestions,
                    // so a day found only in the common part ends up with an empty mismatched slot
                    // list.
                    Iterable mismatchedList2 = suggestionsResponse.getMismatchedList();
                    List mismatchedOfDay = new ArrayList();
                    for (Object suggestion : mismatchedList2) {
                        if (((PelraVanMeetingSuggestionResponse) suggestion).getDay().getId() == pelraVanDay.id) {
                            mismatchedOfDay.add(suggestion);
                        }
                    }
                    List<PelraVanTimeSlotDomainModel> mismatchedTimeSlots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mismatchedOfDay, 10));
                    for (PelraVanMeetingSuggestionResponse pelraVanMeetingSuggestionResponse2 : (List<PelraVanMeetingSuggestionResponse>) mismatchedOfDay) {
                        NullChecks.checkNotNull(pelraVanMeetingSuggestionResponse2, "response");
                        int sessionId2 = pelraVanMeetingSuggestionResponse2.getSessionId();
                        DateUtils dateUtils2 = DateUtils.INSTANCE;
                        long v3 = DateUtils.parseToMillis(pelraVanMeetingSuggestionResponse2.getTimeStart());
                        long v4 = DateUtils.parseToMillis(pelraVanMeetingSuggestionResponse2.getTimeEnd());
                        Iterable places2 = pelraVanMeetingSuggestionResponse2.getPlaces();
                        List<PelraVanPlaceTagDomainModel> placeTags2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(places2, 10));
                        for (TagResponse tagResponse2 : (Iterable<TagResponse>) places2) {
                            placeTags2.add(new PelraVanPlaceTagDomainModel(tagResponse2.getId(), tagResponse2.getValue(), tagResponse2.getHex(), 0));
                        }
                        mismatchedTimeSlots.add(new PelraVanTimeSlotDomainModel(sessionId2, v3, v4, placeTags2));
                    }
                    // The model pairs the day with its two slot lists; both lists keep the order
                    // the suggestions had in the response.
                    daysWithTimeSlots.add(new PelraVanDayWithTimeslotsDomainModel(pelraVanDay, commonTimeSlots, mismatchedTimeSlots));
                }
                return daysWithTimeSlots;
            }
            case 7: {
                PaginatedUsersResponse paginatedUsersResponse = (PaginatedUsersResponse) obj;
                NullChecks.checkNotNull(paginatedUsersResponse, "it");
                Iterable users = paginatedUsersResponse.getUsers();
                RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                List mappedUsers = new ArrayList(CollectionsKt.collectionSizeOrDefault(users, 10));
                for (UserSummaryResponse userSummaryResponse : (Iterable<UserSummaryResponse>) users) {
                    // Only the users of the page are mapped, each through
                    // RestModelMapper.mapUserSummary; no other field of the paginated response
                    // reaches the output.
                    mappedUsers.add(restModelMapper.mapUserSummary(userSummaryResponse));
                }
                return mappedUsers;
            }
            case 8: {
                DeleteNotificationResponse deleteNotificationResponse = (DeleteNotificationResponse) obj;
                NullChecks.checkNotNull(deleteNotificationResponse, "it");
                // Unlike cases 9 to 14, the result here is the flag reported in the response, not
                // a constant true.
                return deleteNotificationResponse.isSuccess();
            }
            case 9:
                // Cases 9 to 14 each cast the input to their own type and pass it to the null
                // check, then return true whatever the input holds; they turn a completion value
                // into a Boolean.
                NullChecks.checkNotNull((BralaVoDeletePostResponse) obj, "it");
                return Boolean.TRUE;
            case 10:
                NullChecks.checkNotNull((ActionResult) obj, "it");
                return Boolean.TRUE;
            case 11:
                NullChecks.checkNotNull((ActionResult) obj, "it");
                return Boolean.TRUE;
            case 12:
                NullChecks.checkNotNull((List) obj, "it");
                return Boolean.TRUE;
            case 13:
                NullChecks.checkNotNull((AgendaSessionTicketWithReservationDB) obj, "it");
                return Boolean.TRUE;
            case 14:
                NullChecks.checkNotNull((Boolean) obj, "it");
                return Boolean.TRUE;
            case 15: {
                Iterable iterable12 = (List) obj;
                // One tag per record, in order, mapped as the data layer maps a stored tag.
                NullChecks.checkNotNull(iterable12, "it");
                // The output list has the same length and order as the input records.
                List profileTags = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable12, 10));
                for (ProfileTagRecord profileTagRecord : (Iterable<ProfileTagRecord>) iterable12) {
                    profileTags.add(DataModelMapper.INSTANCE.toProfileTagDomainModel(profileTagRecord));
                }
                return profileTags;
            }
            case 16: {
                List singleComponentList = (List) obj;
                NullChecks.checkNotNull(singleComponentList, "singleComponentList");
                // An empty list gives an empty Optional; for a list of any length only the first
                // element is mapped and the others are ignored.
                if (singleComponentList.isEmpty()) {
                    return new Optional<>(null);
                }
                ComponentEntity componentEntity = (ComponentEntity) CollectionsKt.first(singleComponentList);
                NullChecks.checkNotNull(componentEntity, "dbComponent");
                ComponentIconEntity iconEntity = componentEntity.icon;
                // Copies the entity's fields one for one, and builds the icon model from the
                // entity's icon name and color.
                return new Optional<>(new ComponentDomainModel(componentEntity.id, componentEntity.eventId, componentEntity.name, componentEntity.componentName, componentEntity.order, componentEntity.visible, componentEntity.enabled, componentEntity.label, new ComponentIconDomainModel(iconEntity.name, iconEntity.color), componentEntity.url));
            }
            case 17: {
                Collection collection = (List) obj;
                NullChecks.checkNotNull(collection, "it");
                // Gives false for an empty list and true otherwise; case 25 runs the same check.
                return Boolean.valueOf(!collection.isEmpty());
            }
            case 18: {
                Integer num = (Integer) obj;
                NullChecks.checkNotNull(num, "it");
                // Only strictly positive numbers give true, so 0 and any negative count give
                // false.
                return Boolean.valueOf(num.intValue() > 0);
            }
            case 19:
                // Cases 19, 20, 21 and 23 take Unit, Boolean, FriendInvitationsInsertModel and
                // Unit and each return true without reading the value.
                NullChecks.checkNotNull((Unit) obj, "it");
                return Boolean.TRUE;
            case 20:
                NullChecks.checkNotNull((Boolean) obj, "it");
                return Boolean.TRUE;
            case 21:
                NullChecks.checkNotNull((FriendInvitationsInsertModel) obj, "it");
                return Boolean.TRUE;
            case 22: {
                PagedInboxMessagesDB pagedInboxMessagesDB = (PagedInboxMessagesDB) obj;
                NullChecks.checkNotNull(pagedInboxMessagesDB, "it");
                // Only the first message on the page is looked at; an empty page gives null here.
                InboxMessageWithUserDB inboxMessageWithUserDB = (InboxMessageWithUserDB) CollectionsKt.firstOrNull(pagedInboxMessagesDB.messages);
                InboxMessageDB inboxMessageDB;
                // createdAt stays null when there is no first message, when that entry has no
                // message, or when the message has no creation time.
                String createdAt = (inboxMessageWithUserDB == null || (inboxMessageDB = inboxMessageWithUserDB.getMessage()) == null) ? null : inboxMessageDB.getCreatedAt();
                Long timestamp = null;
                if (createdAt != null) {
                    DateUtils dateUtils3 = DateUtils.INSTANCE;
                    // Parsed only when a creation time exists, so a page without one keeps a null
                    // timestamp instead of a parsed value.
                    timestamp = DateUtils.parseToMillis(createdAt);
                }
                // The page value is passed on unchanged next to the timestamp, which may be null;
                // for an empty page the result is a null timestamp with that page.
                return new TimestampedValue(timestamp, pagedInboxMessagesDB.page);
            }
            case 23:
                NullChecks.checkNotNull((Unit) obj, "it");
                return Boolean.TRUE;
            case 24: {
                Iterable interactiveMaps = (List) obj;
                NullChecks.checkNotNull(interactiveMaps, "interactiveMaps");
                List attachmentEntities = new ArrayList(CollectionsKt.collectionSizeOrDefault(interactiveMaps, 10));
                for (InteractiveMap interactiveMap : (Iterable<InteractiveMap>) interactiveMaps) {
                    // Attachments are collected in map order; a map with no attachment adds a null
                    // entry here, which the next loop drops.
                    attachmentEntities.add(interactiveMap.attachment);
                }
                List attachments = new ArrayList();
                for (AttachmentEntity attachmentEntity : (List<AttachmentEntity>) attachmentEntities) {
                    AttachmentDomainModel attachmentDomainModel;
                    if (attachmentEntity == null) {
                        attachmentDomainModel = null;
                    } else {
                        // Fields the entity does not have, such as the third, seventh, eighth and
                        // tenth arguments, are passed as null.
                        attachmentDomainModel = new AttachmentDomainModel(attachmentEntity.id, attachmentEntity.name, null, attachmentEntity.url, attachmentEntity.mimeType, attachmentEntity.extension, null, null, attachmentEntity.size, null, attachmentEntity.path);
                    }
                    // Null entries are dropped, so three maps where the middle one has no
                    // attachment give two domain models, in the first and third maps' order.
                    if (attachmentDomainModel != null) {
                        attachments.add(attachmentDomainModel);
                    }
                }
                return attachments;
            }
            case 25: {
                Collection collection4 = (List) obj;
                NullChecks.checkNotNull(collection4, "it");
                return Boolean.valueOf(!collection4.isEmpty());
            }
            case 26: {
                List list4 = (List) obj;
                NullChecks.checkNotNull(list4, "singleElementUserList");
                // Same shape as case 16: an empty list gives an empty Optional, otherwise only the
                // first element is converted by DataModelMapper.toUserDomainModel.
                return list4.isEmpty() ? new Optional<>(null)
                        : new Optional<>(DataModelMapper.INSTANCE.toUserDomainModel((ActionModel) CollectionsKt.first(list4)));
            }
            case 27: {
                ActionModel actionModel = (ActionModel) obj;
                NullChecks.checkNotNull(actionModel, "it");
                // Same conversion as case 26, applied directly to one model, with no Optional
                // wrapper and no empty-list case.
                return DataModelMapper.INSTANCE.toUserDomainModel(actionModel);
            }
            default:
                // Reached for index 28 and for any index not listed above; it casts to
                // CountryState, passes the value to the null check and returns true.
                NullChecks.checkNotNull((CountryState) obj, "it");
                return Boolean.TRUE;
        }
    }
}
