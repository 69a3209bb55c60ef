/*
 * RxJava mapping function with three modes chosen at construction. Mode 0 wraps each
 * PartnerDomainModel as a PartnerResult, mode 1 wraps each AudioVisualItem as an
 * AudioVisualResult, and any other mode converts a CountryState into an edit-profile action.
 */
package app.search;

import com.quaderel.app.ui.UIMapper;

import countries.CountryState;

import com.quaderel.domain.partners.model.PartnerDomainModel;
import items.AudioVisualItem;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class PartnerAudioVisualMapper implements io.reactivex.functions.Function {

    public final int switch$;

    public PartnerAudioVisualMapper(UIMapper uIMapper, int i) {

        switch$ = i;

    }

    public final Object apply(Object input) {

        switch (switch$) {
            case 0:
                List list = (List) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "partners");
                // Presizes the result to the input's size; input order is kept, and an empty list
                // maps to an empty list.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (PartnerDomainModel partner : (List<PartnerDomainModel>) list) {
                    arrayList.add(new SearchResult.PartnerResult(partner));
                }
                return arrayList;
            case 1:
                List list2 = (List) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "jalveTec");
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (AudioVisualItem audioVisualItem : (List<AudioVisualItem>) list2) {
                    arrayList2.add(new SearchResult.AudioVisualResult(audioVisualItem));
                }
                return arrayList2;
            default:
                // Delegates to the singleton UIMapper.INSTANCE; the input must be a CountryState,
                // or the cast throws.
                return UIMapper.INSTANCE.toEditProfileAction((CountryState) input);
        }

    }

}
