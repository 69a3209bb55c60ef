package app.meetings;

import aw.i_2;

import app.pelravan.db.PelraVanMeetingEntity;
import app.pelravan.db.PelraVanMeetingWithUsersEntity;
import app.pelravan.db.PelraVanMeetingsWithUsersEntity;
import app.syveno.LoadPelraVanMeetingsDomainBody;
import app.changepassword.HashUtils;

import place.BusinessMatchingPlace;

import pelravan.PelraVanMeetingChange;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jw.g_2;

import kotlin.collections.CollectionsKt___CollectionsKt;

/**
 * Replaces the stored meetings of one component with a remote snapshot, and appends the resulting
 * changes to the caller's list.
 */
public final class MeetingsSyncTask implements Runnable {
    public final MeetingsHost host;
    public final LoadPelraVanMeetingsDomainBody domainBody;
    public final PelraVanMeetingsWithUsersEntity remoteMeetingsWithUsers;
    /**
     * Owned by the caller and mutated by run, so it must accept addAll.
     */
    public final List meetingReminderUpdates;

    public MeetingsSyncTask(MeetingsHost meetingsHost, LoadPelraVanMeetingsDomainBody loadPelraVanMeetingsDomainBody, PelraVanMeetingsWithUsersEntity pelraVanMeetingsWithUsersEntity, List list) {
        this.host = meetingsHost;
        this.domainBody = loadPelraVanMeetingsDomainBody;
        this.remoteMeetingsWithUsers = pelraVanMeetingsWithUsersEntity;
        this.meetingReminderUpdates = list;
    }

    @Override
    public final void run() {
        MeetingsHost meetingsHost = this.host;
        LoadPelraVanMeetingsDomainBody loadPelraVanMeetingsDomainBody = this.domainBody;
        PelraVanMeetingsWithUsersEntity pelraVanMeetingsWithUsersEntity = this.remoteMeetingsWithUsers;
        List list = this.meetingReminderUpdates;
        g_2.e(meetingsHost, "this$0");
        g_2.e(loadPelraVanMeetingsDomainBody, "$domainBody");
        g_2.e(pelraVanMeetingsWithUsersEntity, "$remoteMeetingsWithUsers");
        g_2.e(list, "$meetingReminderUpdates");
        // Local ids are read before any delete or insert, so they reflect the state before this
        // sync.
        List<Integer> copyNamed = meetingsHost.repository.getMeetingIds(loadPelraVanMeetingsDomainBody.componentId);
        Iterable remoteMeetings = pelraVanMeetingsWithUsersEntity.meetings;
        ArrayList arrayList = new ArrayList(i_2.n(remoteMeetings, 10));
        for (PelraVanMeetingEntity pelraVanMeetingEntity : (Iterable<PelraVanMeetingEntity>) remoteMeetings) {
            arrayList.add(Integer.valueOf(pelraVanMeetingEntity.id));
        }
        List copyNamed2 = HashUtils.copyNamed(copyNamed, "localList");
        // collect the local meeting ids that are missing from the remote list
        Iterator<Integer> iterator = copyNamed.iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            // Unboxed here, so a null id in the local list throws NullPointerException.
            int intValue = next.intValue();
            boolean found = false;
            // Each local id is checked by a linear scan of the remote ids. With an empty remote
            // list, every local id counts as missing. Example: local [1, 2, 3] against remote [2,
            // 4] marks 1 and 3.
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (intValue == ((Number) it.next()).intValue()) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                copyNamed2.add(next);
            }
        }
        // Deletion runs before the remote meetings are inserted.
        meetingsHost.repository.deleteMeetings(copyNamed2);
        // Users are posted on the event bus before their meetings are stored.
        meetingsHost.eventBus.post(pelraVanMeetingsWithUsersEntity.users);
        meetingsHost.repository.insertMeetings(pelraVanMeetingsWithUsersEntity.meetings);
        ArrayList arrayList2 = new ArrayList(i_2.n(copyNamed2, 10));
        Iterator it2 = copyNamed2.iterator();
        while (it2.hasNext()) {
            Number num2 = (Number) it2.next();
            arrayList2.add(new PelraVanMeetingChange.Deleted(num2.intValue()));
        }
        // Changes are appended in a fixed order. First come Deleted entries for the missing ids,
        // then Deleted for every meeting read back for the component, then Added for every meeting
        // from getAllMeetingsWithUsers. A consumer that applies them in order ends up with the
        // added ones.
        list.addAll(arrayList2);
        // Read after the insert, so it already includes the remote meetings just stored.
        Iterable meetingsWithUsers = meetingsHost.repository.getMeetingsWithUsers(loadPelraVanMeetingsDomainBody.componentId);
        ArrayList arrayList3 = new ArrayList(i_2.n(meetingsWithUsers, 10));
        Iterator it3 = meetingsWithUsers.iterator();
        while (it3.hasNext()) {
            int meetingId = ((PelraVanMeetingWithUsersEntity) it3.next()).meeting.id;
            arrayList3.add(new PelraVanMeetingChange.Deleted(meetingId));
        }
        list.addAll(arrayList3);
        Iterable allMeetingsWithUsers = meetingsHost.repository.getAllMeetingsWithUsers(loadPelraVanMeetingsDomainBody.componentId);
        ArrayList arrayList4 = new ArrayList(i_2.n(allMeetingsWithUsers, 10));
        Iterator it4 = allMeetingsWithUsers.iterator();
        while (it4.hasNext()) {
            PelraVanMeetingWithUsersEntity pelraVanMeetingWithUsersEntity = (PelraVanMeetingWithUsersEntity) it4.next();
            g_2.e(pelraVanMeetingWithUsersEntity, "meetingWithUsersDB");
            PelraVanMeetingEntity pelraVanMeetingEntity = pelraVanMeetingWithUsersEntity.meeting;
            int id = pelraVanMeetingEntity.id;
            int componentId = pelraVanMeetingEntity.componentId;
            Integer meetingSessionId = pelraVanMeetingEntity.meetingSessionId;
            DataModelMapper dataModelMapper = DataModelMapper.instance;
            UserDomainModel mapper = DataModelMapper.toUserDomainModel$default(dataModelMapper, CollectionsKt___CollectionsKt.C(pelraVanMeetingWithUsersEntity.firstUsers), null, 2);
            UserDomainModel mapper2 = DataModelMapper.toUserDomainModel$default(dataModelMapper, CollectionsKt___CollectionsKt.C(pelraVanMeetingWithUsersEntity.secondUsers), null, 2);
            PelraVanMeetingStatusDomainModel pelraVanMeetingStatusDomainModel = pelraVanMeetingEntity.status;
            Long startTimestamp = pelraVanMeetingEntity.startTimestamp;
            Long endTimestamp = pelraVanMeetingEntity.endTimestamp;
            String str = pelraVanMeetingEntity.message;
            BusinessMatchingPlace pelraVanPlace = pelraVanMeetingEntity.place;
            PelraVanPlaceTagDomainModel bmPlaceTagDomainModel;
            // A meeting without a place gets a null place tag; customPlaceName is passed on
            // separately either way.
            if (pelraVanPlace != null) {
                int placeId = pelraVanPlace.id;
                bmPlaceTagDomainModel = new PelraVanPlaceTagDomainModel(placeId, pelraVanPlace.name, pelraVanPlace.address, pelraVanPlace.sortOrder);
            } else {
                bmPlaceTagDomainModel = null;
            }
            PelraVanMeetingEntity pelraVanMeetingEntity2 = pelraVanMeetingWithUsersEntity.meeting;
            PelraVanMeetingDomainModel pelraVanMeetingDomainModel = new PelraVanMeetingDomainModel(id, componentId, meetingSessionId, mapper, mapper2, pelraVanMeetingStatusDomainModel, startTimestamp, endTimestamp, str, bmPlaceTagDomainModel, pelraVanMeetingEntity2.customPlaceName, pelraVanMeetingEntity2.pelraVanType);
            arrayList4.add(new PelraVanMeetingChange.Added(pelraVanMeetingDomainModel));
        }
        list.addAll(arrayList4);
    }
}
