package app.sorting

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel

import java.util.Comparator

class PelraVanMeetingSecondComparator<T> : Comparator<PelraVanMeetingDomainModel> {
    override fun compare(
        a: PelraVanMeetingDomainModel,
        b: PelraVanMeetingDomainModel
    ): Int {
        // compareValues sorts ascending by startTimestamp and places a null key before any non-null one.
        return compareValues(a.startTimestamp, b.startTimestamp)
    }
}
