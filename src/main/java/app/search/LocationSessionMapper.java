/*
 * RxJava mapping function whose mode, fixed at construction, picks what it converts. Mode 0 wraps
 * each InteractiveMapLocationDomainModel as an InteractiveMapResult, mode 1 wraps each
 * SessionModel as a SessionResult, and any other mode turns an EventSearchDomainModel into a
 * SearchEventsUIModel of its events. The list modes keep input order and return a new list of the
 * same length.
 */
package app.search;

import com.quaderel.app.ui.UIMapper;

import domain.event.EventSearchDomainModel;

import com.quaderel.domain.agenda.SessionModel;
import com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class LocationSessionMapper implements io.reactivex.functions.Function {

    public final int switch$;

    public LocationSessionMapper(UIMapper uIMapper, int i) {

        switch$ = i;

    }

    public final Object apply(Object input) {

        switch (switch$) {
            case 0:
                List list = (List) input;
                // Throws for a null input before anything is built; an element of the wrong type
                // throws ClassCastException inside the loop.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "locations");
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (InteractiveMapLocationDomainModel interactiveMapLocation : (List<InteractiveMapLocationDomainModel>) list) {
                    arrayList.add(new SearchResult.InteractiveMapResult(interactiveMapLocation));
                }
                return arrayList;
            case 1:
                List list2 = (List) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "sessions");
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (SessionModel sessionModel : (List<SessionModel>) list2) {
                    arrayList2.add(new SearchResult.SessionResult(sessionModel));
                }
                return arrayList2;
            default:
                EventSearchDomainModel domainSearchEvents = (EventSearchDomainModel) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(domainSearchEvents, "domainSearchEvents");
                // Passes the events through as getEvents() returns them, with no per-event
                // wrapping.
                return new SearchEventsUIModel(domainSearchEvents.getEvents());
        }

    }

}
