package app.sorting

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel

import java.util.Comparator

class PelraVanMeetingThirdComparator<T> : Comparator<PelraVanMeetingDomainModel> {
    override fun compare(
        a: PelraVanMeetingDomainModel,
        b: PelraVanMeetingDomainModel
    ): Int {
        // compareValues sorts ascending by sortKey and places a null key before any non-null one.
        return compareValues(a.sortKey, b.sortKey)
    }
}
