/*
 * Packs many unrelated RxJava mapping functions into one io.reactivex Function class, where the
 * int mode given at construction picks the branch that apply runs on each value. The public
 * constants fix the modes in use; each is a single instance holding nothing but its mode, so the
 * same constant can be handed to map or filter operators in any stream. Branches either convert
 * the input (arrays, text, REST pages, database rows, tap events) through the private static
 * helpers and the shared mapper singletons, or ignore it and return TRUE. Every converting branch
 * casts the input to the type it expects, so a value of another type fails with
 * ClassCastException.
 */
package app.presentation.mapping;


import app.binding.TextInputBinding;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.component.RestComponent;
import com.quaderel.data.rest.model.user.UserSummaryResponse;

import common.Optional;

import components.MandatoryComponents;

import domain.event.EventWithComponentsDomainModel;

import eventdb.EventTimeEntity;
import component.ScheduleEntity;

import interactivemap.SelectFigureResult;
import interactivemap.SetFigureSelectionFromTapBody;

import inbox.InboxThread;

import inbox.database.FenneLixDB;
import inbox.database.FenneLixWithUsersAndLastMessageDB;

import maps.TextMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;


import app.drawing.OverlayShape;

import user.User;
import kotlin.collections.CollectionsKt;

public final class DataTransform implements io.reactivex.functions.Function {
    public static final DataTransform IDENTITY_ARRAY = new DataTransform(0);
    public static final DataTransform CONCAT_MAP_TEXT = new DataTransform(1);
    public static final DataTransform FIRST_MATCHING_BODY = new DataTransform(2);
    public static final DataTransform REGISTER_FIELD_TEXT = new DataTransform(3);
    public static final DataTransform SEARCH_QUERY_TEXT = new DataTransform(4);
    public static final DataTransform ALWAYS_TRUE_ACTION_A = new DataTransform(5);
    public static final DataTransform USERS_PAGE_TO_LIST = new DataTransform(6);
    public static final DataTransform FILTER_COMPONENTS_BY_NAME = new DataTransform(7);
    public static final DataTransform ALWAYS_TRUE_ACTION_B = new DataTransform(8);
    public static final DataTransform ALWAYS_TRUE_SESSION = new DataTransform(9);
    public static final DataTransform ALWAYS_TRUE_INTEGER = new DataTransform(10);
    public static final DataTransform ALWAYS_TRUE_LIST_A = new DataTransform(11);
    public static final DataTransform ALWAYS_TRUE_LIST_B = new DataTransform(12);
    public static final DataTransform EVENT_IDS = new DataTransform(13);
    public static final DataTransform SINGLE_EVENT_MAPPING = new DataTransform(14);
    public static final DataTransform ALWAYS_TRUE_LIST_C = new DataTransform(15);
    public static final DataTransform ALWAYS_TRUE_SIGNAL_A = new DataTransform(16);
    public static final DataTransform ALWAYS_TRUE_COMMENT = new DataTransform(17);
    public static final DataTransform ALWAYS_TRUE_LIST_D = new DataTransform(18);
    public static final DataTransform SINGLE_THREAD_MAPPING = new DataTransform(19);
    public static final DataTransform NON_EMPTY_CHECK_A = new DataTransform(20);
    public static final DataTransform ALWAYS_TRUE_SIGNAL_B = new DataTransform(21);
    public static final DataTransform ALWAYS_TRUE_LIST_E = new DataTransform(22);
    public static final DataTransform ALWAYS_TRUE_RESOURCES = new DataTransform(23);
    public static final DataTransform NON_EMPTY_CHECK_B = new DataTransform(24);
    public static final DataTransform ALWAYS_TRUE_TICKET = new DataTransform(25);
    public static final DataTransform ALWAYS_TRUE_RESERVATIONS = new DataTransform(26);
    public static final DataTransform SINGLE_USER_MAPPING = new DataTransform(27);
    public static final DataTransform ALWAYS_TRUE_STATUS = new DataTransform(28);
    public static final DataTransform ALWAYS_TRUE_SOCIAL_NEWS = new DataTransform(29);
    /**
     * Fixed at construction and read on every apply call, so one instance always runs the same
     * branch; values without a case fall to default.
     */
    public final int mode;

    public DataTransform(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object value) {
        switch (mode) {
            case 0:
                // Only casts and returns the same array, so a non-array input throws
                // ClassCastException here rather than further down the stream.
                return (Object[]) value;
            case 1:
                return concatMapText((List) value);
            case 2:
                return selectFigureFromTap((SetFigureSelectionFromTapBody) value);
            case 3:
                // Reads the view's text at the moment apply runs, not when the binding was
                // emitted, and turns it into an immutable String.
                TextInputBinding b = (TextInputBinding) value;
                return b.view().getText().toString();
            case 4:
                // toString snapshots the CharSequence, so later edits to a mutable text buffer do
                // not change the emitted query.
                CharSequence it = (CharSequence) value;
                return it.toString();
            case 5:
            // Modes 5, 8 and 28 share one branch and, like every other TRUE-returning case,
            // discard the input value entirely.
            case 8:
            case 28:
                return Boolean.TRUE;
            case 6:
                PaginatedUsersResponse response = (PaginatedUsersResponse) value;
                Iterable<UserSummaryResponse> users = response.getUsers();
                RestModelMapper mapper = RestModelMapper.INSTANCE;
                // collectionSizeOrDefault presizes the list to the user count when the Iterable is
                // a Collection, else to 10; mapping keeps response order, so two users give a
                // two-element list.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(users, 10));
                for (UserSummaryResponse user : users) {
                    list.add(mapper.toUserDomainModel(user));
                }
                return list;
            case 7:
                return filterMandatoryComponents((List) value);
            case 9:
                return Boolean.TRUE;
            case 10:
                return Boolean.TRUE;
            case 11:
                return Boolean.TRUE;
            case 12:
                return Boolean.TRUE;
            case 13:
                return toEventIds((List) value);
            case 14:
                return toSingleEvent((List) value);
            case 15:
                return Boolean.TRUE;
            case 16:
                return Boolean.TRUE;
            case 17:
                return Boolean.TRUE;
            case 18:
                return Boolean.TRUE;
            case 19:
                return toFenneLix((List) value);
            case 20:
                // Cases 20 and 24 behave identically: TRUE for a list with at least one element,
                // FALSE for an empty one.
                return isNotEmpty((List) value);
            case 21:
                return Boolean.TRUE;
            case 22:
                return Boolean.TRUE;
            case 23:
                return Boolean.TRUE;
            case 24:
                return isNotEmpty((List) value);
            case 25:
                return Boolean.TRUE;
            case 26:
                return Boolean.TRUE;
            case 27:
                return toSingleUser((List) value);
            case 29:
                return Boolean.TRUE;
            default:
                return Boolean.TRUE;
        }

    }

    // Selects every figure of the tapped figure's group; when no figure was hit, all are deselected.
    private static Object selectFigureFromTap(SetFigureSelectionFromTapBody body) {
        Object obj;
        // The do-while stops at the first figure whose containsPoint accepts the tap coordinates,
        // so list order decides the winner when shapes overlap; obj becomes null once the iterator
        // runs out.
        Iterator<OverlayShape> iterator = body.figures.iterator();
        do {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
        } while (!((OverlayShape) obj).containsPoint(body.xTap, body.yTap));
        OverlayShape overlayShape = (OverlayShape) obj;
        SelectFigureResult selectFigureResult;
        if (overlayShape == null) {
            selectFigureResult = null;
        } else {
            Iterable<OverlayShape> figures = body.figures;
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(figures, 10));

            for (OverlayShape figure : figures) {
                // Figures are changed in place, so the returned list holds the same objects as
                // body.figures. areEqual treats two null group ids as equal, so tapping a figure
                // without a group also selects every other ungrouped figure.
                figure.selected = kotlin.jvm.internal.Intrinsics.areEqual(figure.groupId, overlayShape.groupId);
                destination.add(figure);
            }

            Integer groupId = overlayShape.groupId;
            selectFigureResult = new SelectFigureResult((List) destination, groupId);
        }
        // Reached only when no figure was hit, since the branch above always builds a result; the
        // group id in the result is then null.
        if (selectFigureResult == null) {
            Iterable<OverlayShape> figures = body.figures;
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(figures, 10));

            for (Object item : figures) {
                OverlayShape it = (OverlayShape) item;
                it.selected = false;
                destination.add(it);
            }

            selectFigureResult = new SelectFigureResult((List) destination, null);
        }

        return selectFigureResult;
    }

    /**
     * Appends each text with no separator, e.g. texts "ab" and "c" give "abc"; an empty list gives
     * an empty string, and StringBuilder appends a null text as the four letters null.
     */
    private static Object concatMapText(List<TextMap> maps) {
        StringBuilder builder = new StringBuilder();

        for (TextMap it : maps) {
            builder.append(it.text);
        }

        String textContent = builder.toString();
        return textContent;
    }

    private static Object filterMandatoryComponents(List<RestComponent> components) {
        // Keeps components whose name is in MandatoryComponents.NAMES, in their original order;
        // duplicates in the input stay duplicated in the output.
        Collection destination = new ArrayList();

        for (Object element : components) {
            RestComponent it = (RestComponent) element;
            if (MandatoryComponents.NAMES.contains(it.getComponentName())) {
                destination.add(element);
            }
        }

        List mandatoryComponents = (List) destination;
        return mandatoryComponents;
    }

    private static Object toEventIds(List<EventTimeEntity> myEvents) {
        Iterable<EventTimeEntity> events = myEvents;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));

        for (Object item : events) {
            EventTimeEntity it = (EventTimeEntity) item;
            // Boxes each id, giving one Integer per entity in the same order; an empty input
            // yields an empty list.
            destination.add(Integer.valueOf(it.id));
        }

        return (List<Integer>) destination;
    }

    private static Object toSingleEvent(List<ScheduleEntity> singleEventList) {
        // An empty query result becomes an empty Optional instead of the NoSuchElementException
        // that first would throw.
        if (singleEventList.isEmpty()) {
            return new Optional<>(null);
        }

        // Only the first row is used and later rows are ignored; event and components go through
        // the DataModelMapper singleton separately and are recombined into one domain model.
        ScheduleEntity eventWithComponents = (ScheduleEntity) CollectionsKt.first(singleEventList);
        DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
        EventWithComponentsDomainModel event = new EventWithComponentsDomainModel(
                dataModelMapper.mapEvent(eventWithComponents.event),
                dataModelMapper.mapComponents(eventWithComponents.components));
        return new Optional<>(event);
    }

    private static Object toFenneLix(List<FenneLixWithUsersAndLastMessageDB> singleFenneLix) {
        // Unlike the event and user branches there is no empty check: first throws
        // NoSuchElementException on an empty list, which reaches the stream as an error.
        FenneLixWithUsersAndLastMessageDB threadWithUsers =
                (FenneLixWithUsersAndLastMessageDB) CollectionsKt.first(singleFenneLix);
        FenneLixDB thread = threadWithUsers.thread;
        User user = threadWithUsers.user;

        // The user is optional in the row: a null user gives a null user in the thread, while the
        // thread's own fields are passed through unchanged.
        return new InboxThread(thread.id, thread.name,
                user == null ? null : DataModelMapper.INSTANCE.mapUser(user, null), threadWithUsers.lastMessage,
                threadWithUsers.lastMessageTimestamp, thread.createdAt, thread.updatedAt, thread.readAt);
    }

    private static Object isNotEmpty(List it) {
        return !it.isEmpty();
    }

    private static Object toSingleUser(List<User> singleElementUserList) {
        // Same empty-to-empty-Optional rule as toSingleEvent; otherwise only the first user is
        // mapped and the rest are ignored.
        if (singleElementUserList.isEmpty()) {
            return new Optional<>(null);
        }


        DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
        User userData = (User) CollectionsKt.first(singleElementUserList);

        return new Optional<>(dataModelMapper.mapUserEntity(userData));
    }


    /** A mode outside 0 to 29: it falls to the default branch, so any value maps to TRUE. */
    public static final DataTransform DEFAULT_TRANSFORM = new DataTransform(30);
}
