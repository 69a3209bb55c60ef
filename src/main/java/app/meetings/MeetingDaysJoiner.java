/*
 * Groups meetings under the days they start on, for a reactive pipeline that combines event days
 * with accepted meetings. apply tests every meeting's start timestamp against every day using one
 * string from the host's stringStore, builds a day-with-meetings entry for each day and returns
 * only entries that have meetings. accept posts a MeetingDaysCallback that carries the received
 * meetings-with-users record to the host's api.
 */
package app.meetings;

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;

import app.pelravan.db.PelraVanMeetingsWithUsersDB;
import app.callbacks3.MeetingDaysCallback;
import app.time.DateUtils;

import pelravan.PelraVanDayWithMeetingsDomainModel;

import pelravan.PelraVanDay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingDaysJoiner implements io.reactivex.functions.Consumer, io.reactivex.functions.BiFunction {
    public final MeetingsHost host;

    public MeetingDaysJoiner(MeetingsHost meetingsHost) {
        this.host = meetingsHost;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        MeetingsHost meetingsHost = this.host;
        PelraVanMeetingsWithUsersDB pelraVanMeetingsWithUsersEntity = (PelraVanMeetingsWithUsersDB) obj;
        Intrinsics.checkNotNullParameter(meetingsHost, "this$0");
        // The callback gets the host, the record and the constant 3.
        meetingsHost.api.post(new MeetingDaysCallback(meetingsHost, pelraVanMeetingsWithUsersEntity, 3));
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object obj, Object obj2) {
        MeetingsHost meetingsHost = this.host;
        List list = (List) obj;
        List list2 = (List) obj2;
        Intrinsics.checkNotNullParameter(meetingsHost, "this$0");
        Intrinsics.checkNotNullParameter(list, "eventDays");
        Intrinsics.checkNotNullParameter(list2, "acceptedMeetings");
        ArrayList arrayList = new ArrayList();
        // Fetched once per call, so all comparisons in this call use the same value.
        String str = meetingsHost.stringStore.get();
        Intrinsics.checkNotNull(str);
        Iterator it = list.iterator();
        // Outer loop over days and inner loop over meetings, so the cost grows with days times
        // meetings. Output order follows the day list.
        while (it.hasNext()) {
            PelraVanDay pelraVanDay = (PelraVanDay) it.next();
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                PelraVanMeetingDomainModel pelraVanMeetingDomainModel = (PelraVanMeetingDomainModel) next;
                DateUtils dateUtils = DateUtils.instance;
                Long startTimestamp = pelraVanMeetingDomainModel.getStartTimestamp();
                // A null start timestamp throws here and aborts the call.
                Intrinsics.checkNotNull(startTimestamp);
                if (DateUtils.isOnDay(pelraVanDay, startTimestamp, str)) {
                    arrayList2.add(next);
                }
            }
            arrayList.add(new PelraVanDayWithMeetingsDomainModel(pelraVanDay, arrayList2));
        }
        // Example: days X and Y where only Y has a matching meeting give [Y]. Empty inputs give an
        // empty list.
        ArrayList arrayList3 = new ArrayList();
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            if (!((PelraVanDayWithMeetingsDomainModel) next2).meetings.isEmpty()) {
                arrayList3.add(next2);
            }
        }
        return arrayList3;
    }
}
