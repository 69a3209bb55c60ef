/*
 * Converts values moving through RxJava streams: user, banner, component, schedule, inbox thread
 * and photo data are turned into list items, domain models, day lists, Optionals or view states,
 * and many other inputs are reduced to a fixed Boolean acknowledgement. Each shared static
 * instance carries a fixed index, and apply switches on that index to call one conversion method.
 * State is never shared between calls; the only field is the immutable index. Callers pass an
 * instance to an operator such as map, and the stream element's runtime type must match the cast
 * chosen for that index.
 */
package app.mapping;


import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.AgendaSessionResponse;
import com.quaderel.data.rest.model.auth.IsSuccessResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.domain.component.info.ComponentInfoModelMapper;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.component.model.ComponentIconDomainModel;
import com.quaderel.domain.user.UserDomainModel;
import com.squareup.picasso.Picasso;

import pelravan.PelraVanSessionState;

import app.time.DateUtils;

import friends2.FriendInvitationsInsertModel;

import inbox.InboxThread;

import inbox.database.FenneLixDB;
import inbox.database.FenneLixWithUsersAndLastMessageDB;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;


import org.joda.time.DateTime;

import domain.privario.PrivaRioPaginationMetaDomainModel;

import app.privario.db.PrivaRioPhotoWithUserDb;
import app.privario.db.PrivaRioPhotosWithUsersDb;

import session.db.RequestState;

import results.ActionResult;

import states.ViewState;

import kotlin.Unit;

import actions.ActionModel;
import user.User;

import attachment.AttachmentEntity;

import changes.ChangeRequest;

import pelravan.PelraVanDay;

import banner.Banner;

import components.ComponentEntity;
import component.ComponentIconEntity;
import components.EventTimeEntity;
import components.ScheduleEntity;

import common.Optional;


import app.binding.TextInputBinding;

import app.search.SearchResult;
import kotlin.collections.CollectionsKt;

// One shared function class; the index chosen at construction decides which conversion apply performs.
public final class MappingFunction implements Function {
    /**
     * Selects the branch taken in apply; it is fixed at construction and never changes, so one
     * instance always performs the same conversion.
     */
    public final int index;

    public MappingFunction(int index) {
        this.index = index;
    }
    /**
     * Each constant binds one index to a readable name; indices 0 through 29 are assigned once
     * each here, and every index except 29 has its own case in apply.
     */
    public static final MappingFunction userToItems = new MappingFunction(0);
    public static final MappingFunction loginInput = new MappingFunction(1);
    public static final MappingFunction registerInput = new MappingFunction(2);
    public static final MappingFunction pelraVanFilter = new MappingFunction(3);
    public static final MappingFunction editProfileInput = new MappingFunction(4);
    public static final MappingFunction changePasswordInput = new MappingFunction(5);
    public static final MappingFunction bannerImagePreload = new MappingFunction(6);
    public static final MappingFunction eventValidator = new MappingFunction(7);
    public static final MappingFunction agendaSessionToModel = new MappingFunction(8);
    public static final MappingFunction userSummariesToDomain = new MappingFunction(9);
    public static final MappingFunction isSuccessCheck = new MappingFunction(10);
    public static final MappingFunction eventCheck = new MappingFunction(11);
    public static final MappingFunction listCheck = new MappingFunction(12);
    public static final MappingFunction requestStateCheck = new MappingFunction(13);
    public static final MappingFunction changeRequestCheck = new MappingFunction(14);
    public static final MappingFunction componentsToOptional = new MappingFunction(15);
    public static final MappingFunction scheduleToDays = new MappingFunction(16);
    public static final MappingFunction nonNullListCheck = new MappingFunction(17);
    public static final MappingFunction nonEmptyCheck = new MappingFunction(18);
    public static final MappingFunction booleanCheck = new MappingFunction(19);
    public static final MappingFunction eventModelCheck = new MappingFunction(20);
    public static final MappingFunction resultModelCheck = new MappingFunction(21);
    public static final MappingFunction threadsToOptional = new MappingFunction(22);
    public static final MappingFunction singleMatchingResult = new MappingFunction(23);
    public static final MappingFunction matchingRequestToState = new MappingFunction(24);
    public static final MappingFunction eventModelReady = new MappingFunction(25);
    public static final MappingFunction resultSuccess = new MappingFunction(26);
    public static final MappingFunction listReady = new MappingFunction(27);
    public static final MappingFunction unitReady = new MappingFunction(28);
    public static final MappingFunction throwableNotHandled = new MappingFunction(29);
    /** The loaded business-matching chats, only acknowledged: the non-null list check, TRUE. */
    public static final MappingFunction chatsMapper = new MappingFunction(17);
    @Override
    public final Object apply(Object value) {
        // Each case casts the raw value before calling its method, so a value of the wrong type
        // for the index fails with ClassCastException. Index 29, and any index without a case,
        // reaches default and treats the value as a Throwable.
        switch (this.index) {
            case 0:
                return this.toUserItems((List)value);
            case 1:
                return this.readLoginInput((TextInputBinding)value);
            case 2:
                return this.readRegisterInput((TextInputBinding)value);
            case 3:
                return this.filterPelraVanComponents((List)value);
            case 4:
                return this.readEditProfileInput((TextInputBinding)value);
            case 5:
                return this.readChangePasswordInput((TextInputBinding)value);
            case 6:
                return this.preloadBannerImages((List)value);
            case 7:
                return this.validateEvent((ActionResult)value);
            case 8:
                return this.toAgendaSessionModel((AgendaSessionResponse)value);
            case 9:
                return this.toUsers((List)value);
            case 10:
                return this.checkIsSuccess((IsSuccessResponse)value);
            case 11:
                return this.checkEvent((ActionResult)value);
            case 12:
                return this.checkList((List)value);
            case 13:
                return this.checkRequestState((RequestState)value);
            case 14:
                return this.checkChangeRequest((ChangeRequest)value);
            case 15:
                return this.toOptionalComponent((List)value);
            case 16:
                return this.toPelraVanDays((ScheduleEntity)value);
            case 17:
                return this.checkNonNullList((List)value);
            case 18:
                return this.checkNonEmpty((List)value);
            case 19:
                return this.checkBoolean((Boolean)value);
            case 20:
                return this.checkEventModel((Unit)value);
            case 21:
                return this.checkResultModel((FriendInvitationsInsertModel)value);
            case 22:
                return this.toOptionalThread((List)value);
            case 23:
                return this.takeSingleResult((List)value);
            case 24:
                return this.toPaginationMeta((PrivaRioPhotosWithUsersDb)value);
            case 25:
                return this.checkEventModelReady((Unit)value);
            case 26:
                return this.toIdleState((ActionModel)value);
            case 27:
                return this.checkListReady((List)value);
            case 28:
                return this.checkUnitReady((Unit)value);
            default:
                return this.mapThrowable((Throwable)value);
        }
    }

    public final Object toUserItems(List users) {
        // collectionSizeOrDefault returns the list's size for a Collection, so the ArrayList is
        // presized to hold exactly one result per user.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(users, 10));
        Iterator iterator = users.iterator();
        while(iterator.hasNext()) {
            // Each element must be a UserDomainModel; the items keep the input order, so three
            // users give three check-in results in the same order.
            items.add(new SearchResult.CheckInUserResult(((UserDomainModel)iterator.next())));
        }
        return items;
    }
    /**
     * Reads the bound view's text at the moment of the call and returns it as a String; the three
     * readers below use the same approach for their own inputs.
     */
    public static final Object readLoginInput(TextInputBinding it) {
        String s = it.getView().getText().toString();
        return s;
    }

    public static final Object readRegisterInput(TextInputBinding it) {
        String s = it.getView().getText().toString();
        return s;
    }

    /**
     * Keeps every component except those whose PelraVan info type equals the Error state; the
     * order of the kept elements is unchanged.
     */
    public static final Object filterPelraVanComponents(List pelraVanComponents) {
        Object kept;
        ArrayList filtered = new ArrayList();
        for(Object element: pelraVanComponents) {
            ComponentDomainModel component = (ComponentDomainModel)element;
            // The Error check sets kept to null, and only a non-null kept adds the element. For
            // example, [A (normal), B (Error), C (normal)] yields [A, C], and an empty input
            // yields an empty list.
            if(Objects.equals(ComponentInfoModelMapper.INSTANCE.getPelraVanComponentInfo(component).getType(), PelraVanSessionState.Error.INSTANCE)) {
                kept = null;
            }
            else {
                kept = element;
            }
            if(kept != null) {
                filtered.add(element);
            }
        }
        return filtered;
    }

    public static final Object readEditProfileInput(TextInputBinding it) {
        String s = it.getView().getText().toString();
        return s;
    }

    public static final Object readChangePasswordInput(TextInputBinding it) {
        String s = it.getView().getText().toString();
        return s;
    }

    /**
     * Starts a Picasso fetch for each banner's image URL and returns TRUE once every load has been
     * issued; an empty list issues no loads and still returns TRUE.
     */
    public static final Object preloadBannerImages(List it) {
        for(Object element: it) {
            Banner banner = (Banner)element;
            Picasso picasso = Picasso.get();
            // fetch with a null callback loads the image into Picasso's cache without a target
            // view and reports nothing back.
            picasso.load(banner.image.getUrl()).fetch(null);
        }
        return Boolean.TRUE;
    }

    /**
     * Acknowledges the action result with TRUE; the result is the same whatever the input.
     */
    public static final Object validateEvent(ActionResult it) {
        return Boolean.TRUE;
    }

    public final Object toAgendaSessionModel(AgendaSessionResponse it) {
        RestModelMapper mapper = RestModelMapper.INSTANCE;
        // Delegates the whole conversion to the shared RestModelMapper instance.
        return mapper.toAgendaSession(it);
    }

    /**
     * Builds one User per UserSummaryResponse, presized to the list's length and kept in input
     * order.
     */
    public static final Object toUsers(List users) {
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(users, 10));
        for(Object element: users) {
            UserSummaryResponse userSummary = (UserSummaryResponse)element;
            String id = userSummary.getId();
            String firstName = userSummary.getFirstName();
            String lastName = userSummary.getLastName();
            String qrCode = userSummary.getQrCode();
            String position = userSummary.getPosition();
            String company = userSummary.getCompany();
            RestModelMapper mapper = RestModelMapper.INSTANCE;
            // The picture and tags go through RestModelMapper, while the six scalar fields are
            // copied as they are. Note that the User constructor takes tags before picture.
            AttachmentEntity picture = mapper.mapPicture(userSummary.getPicture());
            List tags = mapper.mapTags(userSummary.getTags());
            User user = new User(id, firstName, lastName, qrCode, position, company, tags, picture);
            result.add(user);
        }
        return result;
    }

    /**
     * Returns TRUE whatever the response holds; the fields of IsSuccessResponse are not read.
     */
    public static final Object checkIsSuccess(IsSuccessResponse it) {
        return Boolean.TRUE;
    }

    public final Object checkEvent(ActionResult it) {
        return Boolean.TRUE;
    }

    public static final Object checkList(List it) {
        return Boolean.TRUE;
    }

    public static final Object checkRequestState(RequestState it) {
        return Boolean.TRUE;
    }

    public static final Object checkChangeRequest(ChangeRequest it) {
        return Boolean.TRUE;
    }

    /**
     * Wraps the first component row as a domain model, or returns an empty Optional when the list
     * is empty. Any rows after the first are ignored.
     */
    public static final Object toOptionalComponent(List it) {
        Object result;
        if(it.isEmpty()) {
            result = new Optional(null);
        }
        else {
            ComponentEntity dbComponent = (ComponentEntity)CollectionsKt.first(it);
            int id = dbComponent.id;
            int eventId = dbComponent.eventId;
            int order = dbComponent.order;
            String type = dbComponent.type;
            String name = dbComponent.name;
            boolean visible = dbComponent.visible;
            boolean enabled = dbComponent.enabled;
            // The icon is dereferenced directly, so a component row must carry an icon entity.
            ComponentIconEntity iconEntity = dbComponent.icon;
            int iconId = iconEntity.id;
            ComponentIconDomainModel icon = new ComponentIconDomainModel(iconId, iconEntity.name);
            // The argument order differs from the entity's field order: componentName comes before
            // name, and type comes after the visible and enabled flags.
            ComponentDomainModel component = new ComponentDomainModel(id, eventId, dbComponent.componentName, name, order, visible, enabled, type, icon, dbComponent.settings);
            result = new Optional(component);
        }
        return result;
    }

    /**
     * Both start and end are parsed in the event's own timezone, so the day numbers and labels
     * follow that zone rather than the device's.
     */
    public static final Object toPelraVanDays(ScheduleEntity it) {
        EventTimeEntity eventTime = it.eventTime;
        DateTime startDateTime = DateUtils.parseDateTime(eventTime.startDate, eventTime.timezone);
        EventTimeEntity endEventTime = it.eventTime;
        DateTime endDateTime = DateUtils.parseDateTime(endEventTime.endDate, endEventTime.timezone);
        ArrayList days = new ArrayList();
        // One entry per day from the start up to the end of the event.
        for(; startDateTime.isBefore(endDateTime); startDateTime = startDateTime.plusDays(1)) {
            // For example, a start on the 10th at 09:00 and an end on the 12th at 18:00 give
            // entries for days 10, 11 and 12. An end on the 12th at 08:00 gives only 10 and 11,
            // because the 12th at 09:00 is not before it. A start that is not before the end gives
            // an empty list.
            int day = startDateTime.getDayOfMonth();
            String dayString = DateUtils.formatDayString(startDateTime);
            days.add(new PelraVanDay(day, dayString));
        }
        return days;
    }

    /**
     * Returns TRUE whatever the list holds, including an empty list. Both nonNullListCheck and
     * chatsMapper use this method.
     */
    public static final Object checkNonNullList(List it) {
        return Boolean.TRUE;
    }

    public static final Object checkNonEmpty(List it) {
        // This is the only list check whose result depends on its input: an empty list gives FALSE
        // and any other list gives TRUE.
        return !it.isEmpty();
    }

    public static final Object checkBoolean(Boolean result) {
        return Boolean.TRUE;
    }

    public static final Object checkEventModel(Unit it) {
        return Boolean.TRUE;
    }

    public static final Object checkResultModel(FriendInvitationsInsertModel it) {
        return Boolean.TRUE;
    }

    /**
     * Wraps the first thread row as an InboxThread, or returns an empty Optional when the list is
     * empty; rows after the first are ignored.
     */
    public final Object toOptionalThread(List threads) {
        Optional result;
        if(threads.isEmpty()) {
            result = new Optional(null);
        }
        else {
            FenneLixWithUsersAndLastMessageDB threadWithUsersAndLastMessage = (FenneLixWithUsersAndLastMessageDB)CollectionsKt.first(threads);
            FenneLixDB threadDb = threadWithUsersAndLastMessage.thread;
            int id = threadDb.id;
            String title = threadDb.name;
            User user = threadWithUsersAndLastMessage.user;
            // A thread row may have no user; in that case the domain user stays null instead of
            // being mapped.
            UserDomainModel userDomainModel = user == null ? null : DataModelMapper.INSTANCE.mapUser(user, null);
            String lastMessage = threadWithUsersAndLastMessage.lastMessage;
            String lastMessageAuthor = threadWithUsersAndLastMessage.lastMessageTimestamp;
            long createdAt = threadWithUsersAndLastMessage.thread.createdAt;
            // updatedAt and readAt are nullable Longs taken from the thread row, while createdAt
            // is a primitive long.
            Long updatedAt = threadWithUsersAndLastMessage.thread.updatedAt;
            Long readAt = threadWithUsersAndLastMessage.thread.readAt;
            InboxThread thread = new InboxThread(id, title, userDomainModel, lastMessage, lastMessageAuthor, createdAt, updatedAt, readAt);
            result = new Optional(thread);
        }
        return result;
    }

    public static final Object takeSingleResult(List singleElementList) {
        // Kotlin's first throws NoSuchElementException on an empty list, so this needs at least
        // one element; any further elements are ignored.
        return (PrivaRioPhotoWithUserDb)CollectionsKt.first(singleElementList);
    }

    public static final Object toPaginationMeta(PrivaRioPhotosWithUsersDb it) {
        // The input is not read, and the result is always the same metadata built from false and
        // null.
        return new PrivaRioPaginationMetaDomainModel(false, null);
    }

    public static final Object checkEventModelReady(Unit it) {
        return Boolean.TRUE;
    }

    public static final Object toIdleState(ActionModel it) {
        // Any action model maps to the shared Idle view state singleton.
        return ViewState.Idle.INSTANCE;
    }

    public static final Object checkListReady(List it) {
        return Boolean.TRUE;
    }

    public static final Object checkUnitReady(Unit it) {
        return Boolean.TRUE;
    }

    public static final Object mapThrowable(Throwable it) {
        // Turns any error into FALSE, so a stream can emit a plain failure flag instead of
        // terminating with the error.
        return Boolean.FALSE;
    }
}
