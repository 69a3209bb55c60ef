/*
 * Converts a list from an RxJava stream into UI models, with `caseIndex` choosing both the element
 * type and the result. Index 0 wraps event-list domain models as `EventList` items inside a
 * `DashboardState.EventListLoaded`. Index 1 turns ticket sections into ticket-reservation search
 * results. Every other index turns sessions into session search results. Each branch keeps the
 * input order and produces exactly one output per element. The input must be a `List` of the type
 * that branch expects, or the casts fail.
 */
package app.ui.listeners4;

import kotlin.collections.CollectionsKt;

import com.quaderel.app.ui.UIMapper;

import domain.event.EventListDomainModel;

import app.event.list.EventList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Function;

import app.search.SearchResult;

import com.quaderel.domain.agenda.SessionModel;

import app.agenda.tickets.TicketSection;

public final class EventListMapper implements Function {

    /**
     * Only this index changes how `apply` behaves; no other state is kept between calls.
     */
    public final int caseIndex;

    public EventListMapper(UIMapper mapper, int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object apply(Object input) {
        switch (caseIndex) {
            case 0:
                {
                    Iterable domainEvents = (List) input;
                    // The list is presized from the input. Each event list keeps its title, id and
                    // events.
                    ArrayList<EventList> events = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(domainEvents, 10));
                    for (EventListDomainModel domainEvent : (Iterable<EventListDomainModel>) domainEvents) {
                        events.add(new EventList(domainEvent.getTitle(), domainEvent.getId(), domainEvent.getEvents()));
                    }
                    // The mapped list is wrapped in a dashboard state, unlike the other branches,
                    // which return the bare list.
                    return new DashboardState.EventListLoaded(events);
                }
            case 1:
                {
                    Iterable ticketReservationSearchResults = (List) input;
                    // `collectionSizeOrDefault` returns the list's size because the input is a
                    // `Collection`, so the 10 is used only for non-collection iterables; for three
                    // tickets the capacity is 3.
                    ArrayList results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ticketReservationSearchResults, 10));
                    for (TicketSection ticketSection : (Iterable<TicketSection>) ticketReservationSearchResults) {
                        results.add(new SearchResult.TicketReservationResult(ticketSection));
                    }
                    return results;
                }
            default:
                {
                    // The default branch covers every index other than 0 and 1, so any unexpected
                    // index is treated as a session list.
                    Iterable sessions = (List) input;
                    Collection sessionResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sessions, 10));
                    for (SessionModel session : (Iterable<SessionModel>) sessions) {
                        sessionResults.add(new SearchResult.SessionResult(session));
                    }
                    return sessionResults;
                }
        }
    }
}
