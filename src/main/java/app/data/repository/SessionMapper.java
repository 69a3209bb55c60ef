/*
 * Turns full session rows into agenda session domain models, formatted with the repository's
 * stored time zone and the device's 24-hour clock setting. Type 0 requires a time zone and throws
 * when none is stored. Any other type returns an empty list in that case without mapping any rows.
 * Both settings are read once per call and shared by every session in the list.
 */
package app.data.repository;

import android.text.format.DateFormat;

import com.quaderel.data.mapper.DataModelMapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import session.db.SessionWithFullDataDB;
import kotlin.collections.CollectionsKt;

public final class SessionMapper implements io.reactivex.functions.Function {
    public final int type;
    public final AgendaRepository repository;

    public SessionMapper(AgendaRepository agendaRepository, int type) {
        this.type = type;
        this.repository = agendaRepository;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                AgendaRepository agendaRepository = this.repository;
                List<SessionWithFullDataDB> list = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(agendaRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "sessions");
                String timeZone = agendaRepository.timeZoneStore.getTimeZone();
                // Read from the repository's context on each call, so a change to the system clock
                // format shows up on the next call.
                boolean is24HourFormat = DateFormat.is24HourFormat(agendaRepository.context);
                // A null stored time zone throws NullPointerException here, after the format was
                // read and before any row is mapped.
                kotlin.jvm.internal.Intrinsics.checkNotNull(timeZone);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (SessionWithFullDataDB sessionWithFullData : list) {
                    arrayList.add(DataModelMapper.INSTANCE.toAgendaSessionDomainModel(sessionWithFullData, is24HourFormat, timeZone));
                }
                return arrayList;
            default:
                AgendaRepository agendaRepository2 = this.repository;
                List<SessionWithFullDataDB> list2 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(agendaRepository2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "sessions");
                String timeZone2 = agendaRepository2.timeZoneStore.getTimeZone();
                if (timeZone2 == null) {
                    // With no time zone the rows are dropped instead of failing, so callers cannot
                    // tell this result from an empty source list.
                    return EmptyList.INSTANCE;
                }
                boolean is24HourFormat2 = DateFormat.is24HourFormat(agendaRepository2.context);
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (SessionWithFullDataDB sessionWithFullData2 : list2) {
                    arrayList2.add(DataModelMapper.INSTANCE.toAgendaSessionDomainModel(sessionWithFullData2, is24HourFormat2, timeZone2));
                }
                return arrayList2;
        }
    }
}
