package app.search;

import com.quaderel.app.ui.UIMapper;
import com.quaderel.domain.event.model.EventDomainModel;

import zo.AudioVisualItem;

import java.util.ArrayList;
import java.util.List;

public final class EventListMapper implements gv.e_2 {

    public final int switch$;

    public EventListMapper(UIMapper uIMapper, int i) {

        switch$ = i;

    }

    public final Object apply(Object input) {

        // Mode 0 maps events; any other value maps audio-visual items.
        switch (switch$) {
            case 0:
                List list = (List) input;
                jw.g_2.e(list, "list");
                // The result keeps the input order and size. An element of another type throws
                // ClassCastException inside the loop.
                ArrayList arrayList = new ArrayList(aw.i_2.n(list, 10));
                for (EventDomainModel eventDomainModel : (List<EventDomainModel>) list) {
                    arrayList.add(new SearchResult.EventResult(eventDomainModel));
                }
                return arrayList;
            default:
                List list2 = (List) input;
                jw.g_2.e(list2, "jalveTec");
                ArrayList arrayList2 = new ArrayList(aw.i_2.n(list2, 10));
                for (AudioVisualItem audioVisualItem : (List<AudioVisualItem>) list2) {
                    arrayList2.add(new SearchResult.AudioVisualResult(audioVisualItem));
                }
                return arrayList2;
        }

    }

}
