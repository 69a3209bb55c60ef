/*
 * Brings the local meeting store for one component in line with a remote meetings-with-users
 * record and writes the resulting change events into a caller-supplied list. run first finds local
 * meeting ids that the remote record lacks and deletes them, then posts the remote users on the
 * host's event bus and inserts the remote meetings. It then appends Deleted changes for the
 * removed ids, Deleted changes for each meeting the repository returns from getMeetingsWithUsers,
 * and Added changes built from getAllMeetingsWithUsers. The delete, publish and insert steps
 * happen before any reads, so those reads see the updated store.
 */
package app.meetings;


import app.pelravan.db.PelraVanMeetingDB;
import app.pelravan.db.PelraVanMeetingWithUsersDB;
import app.pelravan.db.PelraVanMeetingsWithUsersDB;
import app.syveno.LoadPelraVanMeetingsDomainBody;
import app.changepassword.HashUtils;

import pelravan.place.PelraVanPlace;

import pelravan.PelraVanMeetingChange;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;


public final class MeetingsSyncTask implements Runnable {
    public final MeetingsHost host;
    public final LoadPelraVanMeetingsDomainBody domainBody;
    public final PelraVanMeetingsWithUsersDB remoteMeetingsWithUsers;
    /**
     * The task fills this list, which the caller owns. run only appends to it and never clears it,
     * so entries already present stay in front.
     */
    public final List meetingReminderUpdates;

    public MeetingsSyncTask(MeetingsHost meetingsHost, LoadPelraVanMeetingsDomainBody loadPelraVanMeetingsDomainBody, PelraVanMeetingsWithUsersDB pelraVanMeetingsWithUsersEntity, List list) {
        this.host = meetingsHost;
        this.domainBody = loadPelraVanMeetingsDomainBody;
        this.remoteMeetingsWithUsers = pelraVanMeetingsWithUsersEntity;
        this.meetingReminderUpdates = list;
    }

    @Override
    public final void run() {
        MeetingsHost meetingsHost = this.host;
        LoadPelraVanMeetingsDomainBody loadPelraVanMeetingsDomainBody = this.domainBody;
        PelraVanMeetingsWithUsersDB pelraVanMeetingsWithUsersEntity = this.remoteMeetingsWithUsers;
        List list = this.meetingReminderUpdates;
        Intrinsics.checkNotNullParameter(meetingsHost, "this$0");
        Intrinsics.checkNotNullParameter(loadPelraVanMeetingsDomainBody, "$domainBody");
        Intrinsics.checkNotNullParameter(pelraVanMeetingsWithUsersEntity, "$remoteMeetingsWithUsers");
        Intrinsics.checkNotNullParameter(list, "$meetingReminderUpdates");
        // Local ids come from the repository for the component named in the domain body. The same
        // componentId is used again for both reads after the insert.
        List<Integer> copyNamed = meetingsHost.repository.getMeetingIds(loadPelraVanMeetingsDomainBody.componentId);
        Iterable remoteMeetings = pelraVanMeetingsWithUsersEntity.getMeetings();
        // The remote ids are pulled into a plain list, which is used only for the membership test
        // below.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(remoteMeetings, 10));
        for (PelraVanMeetingDB pelraVanMeetingEntity : (Iterable<PelraVanMeetingDB>) remoteMeetings) {
            arrayList.add(Integer.valueOf(pelraVanMeetingEntity.getId()));
        }
        // This list is the one handed to deleteMeetings and later turned into Deleted changes. The
        // loop below appends to it every local id that has no match among the remote ids.
        List copyNamed2 = HashUtils.copyNamed(copyNamed, "localList");
        // collect the local meeting ids that are missing from the remote list
        Iterator<Integer> iterator = copyNamed.iterator();
        // A linear search per local id, so the cost is local count times remote count. Example:
        // local [1, 2, 3] and remote [2, 3, 4] append only 1, and the 4 is inserted later.
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            int intValue = next.intValue();
            boolean found = false;
            // When the remote list is empty, the search is skipped and found stays false, so every
            // local id is marked for deletion.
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
        // Deletion runs before the insert, so a meeting missing remotely is gone before the remote
        // set is written.
        meetingsHost.repository.deleteMeetings(copyNamed2);
        // The remote users are published on the event bus after the deletions and before the
        // meetings are inserted.
        meetingsHost.eventBus.post(pelraVanMeetingsWithUsersEntity.getUsers());
        meetingsHost.repository.insertMeetings(pelraVanMeetingsWithUsersEntity.getMeetings());
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(copyNamed2, 10));
        Iterator it2 = copyNamed2.iterator();
        while (it2.hasNext()) {
            Number num2 = (Number) it2.next();
            arrayList2.add(new PelraVanMeetingChange.Deleted(num2.intValue()));
        }
        list.addAll(arrayList2);
        // Every meeting this query returns for the component is recorded as a Deleted change,
        // after the ids removed above.
        Iterable meetingsWithUsers = meetingsHost.repository.getMeetingsWithUsers(loadPelraVanMeetingsDomainBody.componentId);
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(meetingsWithUsers, 10));
        Iterator it3 = meetingsWithUsers.iterator();
        while (it3.hasNext()) {
            int meetingId = ((PelraVanMeetingWithUsersDB) it3.next()).meeting.getId();
            arrayList3.add(new PelraVanMeetingChange.Deleted(meetingId));
        }
        list.addAll(arrayList3);
        // Added changes are appended last, so in the list each meeting's Added entry comes after
        // any Deleted entry for the same id.
        Iterable allMeetingsWithUsers = meetingsHost.repository.getAllMeetingsWithUsers(loadPelraVanMeetingsDomainBody.componentId);
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(allMeetingsWithUsers, 10));
        Iterator it4 = allMeetingsWithUsers.iterator();
        while (it4.hasNext()) {
            PelraVanMeetingWithUsersDB pelraVanMeetingWithUsersEntity = (PelraVanMeetingWithUsersDB) it4.next();
            Intrinsics.checkNotNullParameter(pelraVanMeetingWithUsersEntity, "meetingWithUsersDB");
            PelraVanMeetingDB pelraVanMeetingEntity = pelraVanMeetingWithUsersEntity.meeting;
            int id = pelraVanMeetingEntity.getId();
            int componentId = pelraVanMeetingEntity.getComponentId();
            Integer meetingSessionId = pelraVanMeetingEntity.getMeetingSessionId();
            DataModelMapper dataModelMapper = DataModelMapper.instance;
            // CollectionsKt.first throws on an empty list, so every stored meeting must have at
            // least one fromUser and one toUser, or the sync fails partway and leaves the list
            // partly filled.
            UserDomainModel mapper = dataModelMapper.toUserDomainModel(CollectionsKt.first(pelraVanMeetingWithUsersEntity.fromUser), null);
            UserDomainModel mapper2 = dataModelMapper.toUserDomainModel(CollectionsKt.first(pelraVanMeetingWithUsersEntity.toUser), null);
            PelraVanMeetingStatusDomainModel pelraVanMeetingStatusDomainModel = pelraVanMeetingEntity.getStatus();
            Long startTimestamp = pelraVanMeetingEntity.getStartTimestamp();
            Long endTimestamp = pelraVanMeetingEntity.getEndTimestamp();
            String str = pelraVanMeetingEntity.getMessage();
            PelraVanPlace pelraVanPlace = pelraVanMeetingEntity.getPlace();
            PelraVanPlaceTagDomainModel bmPlaceTagDomainModel;
            // A meeting with no stored place gets a null place tag. Otherwise the tag copies the
            // place's id, name, address and sort order.
            if (pelraVanPlace != null) {
                int placeId = pelraVanPlace.getId();
                bmPlaceTagDomainModel = new PelraVanPlaceTagDomainModel(placeId, pelraVanPlace.getName(), pelraVanPlace.getAddress(), pelraVanPlace.getSortOrder());
            } else {
                bmPlaceTagDomainModel = null;
            }
            PelraVanMeetingDB pelraVanMeetingEntity2 = pelraVanMeetingWithUsersEntity.meeting;
            // The domain model is filled from the stored meeting's fields plus the two mapped
            // users and the place tag. The custom place name and type are read from the same
            // meeting object.
            PelraVanMeetingDomainModel pelraVanMeetingDomainModel = new PelraVanMeetingDomainModel(id, componentId, meetingSessionId, mapper, mapper2, pelraVanMeetingStatusDomainModel, startTimestamp, endTimestamp, str, bmPlaceTagDomainModel, pelraVanMeetingEntity2.getCustomPlaceName(), pelraVanMeetingEntity2.getPelraVanType());
            arrayList4.add(new PelraVanMeetingChange.Added(pelraVanMeetingDomainModel));
        }
        list.addAll(arrayList4);
    }
}
