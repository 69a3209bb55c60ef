/*
 * Groups meetings under the days they start on, for a reactive pipeline that combines a list of
 * event days with a list of accepted meetings. apply checks each meeting's start time against each
 * day using one string read from the host, wraps every day with its matches and drops days that
 * got none. accept handles a separate stream and hands each received meetings-with-users record to
 * the host's api.
 */
package app.meetings;

import app.handlers.MeetingDaysHandler;

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;

import app.pelravan.db.PelraVanMeetingsWithUsersDB;
import app.time.DateUtils;

import pelravan.PelraVanDayWithMeetingsDomainModel;

import pelravan.PelraVanDay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingDaysCombiner implements io.reactivex.functions.Consumer, io.reactivex.functions.BiFunction {
    public final MeetingsHost host;

    public MeetingDaysCombiner(MeetingsHost meetingsHost) {
        this.host = meetingsHost;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        MeetingsHost meetingsHost = this.host;
        PelraVanMeetingsWithUsersDB pelraVanMeetingsWithUsersEntity = (PelraVanMeetingsWithUsersDB) obj;
        Intrinsics.checkNotNullParameter(meetingsHost, "this$0");
        // The handler is built with the host, the received record and the constant 3, and is then
        // posted to the host's api.
        meetingsHost.api.post(new MeetingDaysHandler(meetingsHost, pelraVanMeetingsWithUsersEntity, 3));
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
        // Read once per apply call and reused for every isOnDay check, so each day and meeting
        // pair is tested against the same value.
        String str = meetingsHost.stringStore.get();
        Intrinsics.checkNotNull(str);
        Iterator it = list.iterator();
        // Days are visited in input order, which the output keeps. A meeting is checked against
        // every day, so one meeting can appear under more than one day if isOnDay matches more
        // than once.
        while (it.hasNext()) {
            PelraVanDay pelraVanDay = (PelraVanDay) it.next();
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                PelraVanMeetingDomainModel pelraVanMeetingDomainModel = (PelraVanMeetingDomainModel) next;
                DateUtils dateUtils = DateUtils.instance;
                Long startTimestamp = pelraVanMeetingDomainModel.getStartTimestamp();
                // A meeting with a null start timestamp fails here, and the whole apply call stops
                // without a result.
                Intrinsics.checkNotNull(startTimestamp);
                if (DateUtils.isOnDay(pelraVanDay, startTimestamp, str)) {
                    arrayList2.add(next);
                }
            }
            arrayList.add(new PelraVanDayWithMeetingsDomainModel(pelraVanDay, arrayList2));
        }
        // Example: days A, B and C, with two meetings on A, none on B and one on C, give [A(2),
        // C(1)]. If either input list is empty, the result is empty.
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
