package app.meetings;

import app.handlers.MeetingDaysHandler;

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;

import app.pelravan.db.PelraVanMeetingsWithUsersEntity;
import app.time.DateUtils;

import pelravan.PelraVanDayWithMeetingsDomainModel;

import days.PelraVanDay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jw.g_2;

/**
 * Groups accepted meetings under the event days they start on, and drops days that end up with no
 * meetings.
 */
public final class MeetingDaysCombiner implements gv.d, gv.b_2 {
    public final MeetingsHost host;

    public MeetingDaysCombiner(MeetingsHost meetingsHost) {
        this.host = meetingsHost;
    }

    @Override // gv.d
    public final void accept(Object obj) {
        MeetingsHost meetingsHost = this.host;
        PelraVanMeetingsWithUsersEntity pelraVanMeetingsWithUsersEntity = (PelraVanMeetingsWithUsersEntity) obj;
        g_2.e(meetingsHost, "this$0");
        meetingsHost.api.post(new MeetingDaysHandler(meetingsHost, pelraVanMeetingsWithUsersEntity, 3));
    }

    /**
     * Example: days A, B, C and five meetings, two starting on A and three on C, give [A(2),
     * C(3)]; B is left out. Result order follows eventDays, and within a day it follows
     * acceptedMeetings.
     */
    @Override // gv.b_2
    public final Object d(Object obj, Object obj2) {
        MeetingsHost meetingsHost = this.host;
        List list = (List) obj;
        List list2 = (List) obj2;
        g_2.e(meetingsHost, "this$0");
        g_2.e(list, "eventDays");
        g_2.e(list2, "acceptedMeetings");
        ArrayList arrayList = new ArrayList();
        String str = meetingsHost.stringStore.get();
        g_2.c(str);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            PelraVanDay pelraVanDay = (PelraVanDay) it.next();
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = list2.iterator();
            // Every meeting is tested against every day, so the cost is days times meetings. A
            // meeting matching two days appears under both; one matching none is left out.
            while (it2.hasNext()) {
                Object next = it2.next();
                PelraVanMeetingDomainModel pelraVanMeetingDomainModel = (PelraVanMeetingDomainModel) next;
                DateUtils dateUtils = DateUtils.instance;
                Long startTimestamp = pelraVanMeetingDomainModel.startTimestamp;
                g_2.c(startTimestamp);
                if (DateUtils.isOnDay(pelraVanDay, startTimestamp, str)) {
                    arrayList2.add(next);
                }
            }
            arrayList.add(new PelraVanDayWithMeetingsDomainModel(pelraVanDay, arrayList2));
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            // An empty eventDays or acceptedMeetings list yields an empty result.
            if (!((PelraVanDayWithMeetingsDomainModel) next2).meetings.isEmpty()) {
                arrayList3.add(next2);
            }
        }
        return arrayList3;
    }
}
