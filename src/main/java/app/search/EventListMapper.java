/*
 * RxJava mapping function that turns a list of domain items into a list of search results. It
 * wraps each element in the SearchResult subtype chosen by the mode given at construction: mode 0
 * wraps EventDomainModel values as EventResult, and any other mode wraps AudioVisualItem values as
 * AudioVisualResult.
 */
package app.search;

import com.quaderel.app.ui.UIMapper;
import com.quaderel.domain.event.model.EventDomainModel;

import items.AudioVisualItem;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class EventListMapper implements io.reactivex.functions.Function {

    public final int switch$;

    public EventListMapper(UIMapper uIMapper, int i) {

        switch$ = i;

    }

    public final Object apply(Object input) {

        switch (switch$) {
            case 0:
                List list = (List) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
                // Throws on a null input before this point. The new list is sized to the input's
                // size, so no add ever grows it; order is kept, and an empty input gives an empty
                // list.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (EventDomainModel eventDomainModel : (List<EventDomainModel>) list) {
                    arrayList.add(new SearchResult.EventResult(eventDomainModel));
                }
                return arrayList;
            default:
                List list2 = (List) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "jalveTec");
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (AudioVisualItem audioVisualItem : (List<AudioVisualItem>) list2) {
                    arrayList2.add(new SearchResult.AudioVisualResult(audioVisualItem));
                }
                return arrayList2;
        }

    }

}
