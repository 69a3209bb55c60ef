/*
 * RxJava mapping function that wraps each element of a domain list in a SearchResult subtype,
 * picked by the mode fixed at construction: VenueDomainModel to VenueResult, ExhibitorDomainModel
 * to ExhibitorResult, or SpeakerDomainModel to PersonResult. Every mode returns a new ArrayList in
 * input order, with one result per element.
 */
package app.search;

import com.quaderel.app.ui.UIMapper;
import com.quaderel.domain.speakers.SpeakerDomainModel;
import com.quaderel.domain.venues.model.VenueDomainModel;

import app.exhibitor.model.ExhibitorDomainModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class VenueExhibitorSpeakerMapper implements io.reactivex.functions.Function {

    /**
     * Selects the branch in apply(); it never changes after construction, so one instance always
     * performs the same mapping.
     */
    public final int switch$;

    public VenueExhibitorSpeakerMapper(UIMapper uIMapper, int i) {

        switch$ = i;

    }

    public final Object apply(Object input) {

        // Mode 0 maps venues, 1 bravano, and any other value speakers.
        switch (switch$) {
            case 0:
                List list = (List) input;
                // Throws for a null list, with the given label in the message, before the result
                // list is created.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "venues");
                // The result is presized to the input's size, so a list of 3 venues yields an
                // ArrayList of capacity 3 holding 3 VenueResult items.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (VenueDomainModel venueDomainModel : (List<VenueDomainModel>) list) {
                    arrayList.add(new SearchResult.VenueResult(venueDomainModel));
                }
                return arrayList;
            case 1:
                List list2 = (List) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "bravano");
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (ExhibitorDomainModel exhibitorDomainModel : (List<ExhibitorDomainModel>) list2) {
                    arrayList2.add(new SearchResult.ExhibitorResult(exhibitorDomainModel));
                }
                return arrayList2;
            default:
                List list3 = (List) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list3, "speakers");
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                for (SpeakerDomainModel speakerDomainModel : (List<SpeakerDomainModel>) list3) {
                    arrayList3.add(new SearchResult.PersonResult(speakerDomainModel));
                }
                return arrayList3;
        }

    }

}
