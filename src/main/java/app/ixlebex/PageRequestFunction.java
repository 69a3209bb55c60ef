/*
 * Turns each list emitted into an RxJava pipeline into a new attendee load for the component, page
 * and query fixed in the constructor. The list's contents are never read, only null-checked, so
 * each emission just triggers the same request again.
 */
package app.ixlebex;

import app.attendee.domainbody.LoadAttendeesFromComponentDomainBody;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PageRequestFunction implements Function {
    public final SearchRepository searchRepository;
    public final int componentId;
    public final int page;
    public final String query;

    public PageRequestFunction(SearchRepository searchRepository, int componentId, int page, String query) {
        this.searchRepository = searchRepository;
        this.componentId = componentId;
        this.page = page;
        this.query = query;
    }

    @Override
    public final Object apply(Object obj) {
        SearchRepository searchRepository = this.searchRepository;
        int componentId = this.componentId;
        int page = this.page;
        String query = this.query;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(searchRepository, "this$0");
        Intrinsics.checkNotNullParameter(list, "it");
        // The body carries componentId, page, the constant 40 and query in that order. A null
        // searchRepository or list makes the checks above throw before the loader is reached.
        return searchRepository.attendeeFilterLoader.loadAttendees(new LoadAttendeesFromComponentDomainBody(componentId, page, 40, query));
    }
}
