package agendadays;

import java.util.Comparator;

import pelravan.PelraVanDay;

/**
 * Orders days by their date, then by id for days with the same date.
 */
public final class DayComparator<T> implements Comparator<T> {

    @Override
    public int compare(T first, T second) {
        PelraVanDay a = (PelraVanDay) first;
        PelraVanDay b = (PelraVanDay) second;
        int byDate = a.date.compareTo(b.date);
        return byDate != 0 ? byDate : Integer.compare(a.id, b.id);
    }
}
