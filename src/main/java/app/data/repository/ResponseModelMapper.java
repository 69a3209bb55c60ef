/*
 * Turns stored ratings, components, people, users, schedules, channels and notification pages into
 * domain models inside RxJava chains, with the selector choosing one mapping per instance. Most
 * cases map a list element by element in input order. Cases 3, 7, 10 and the default hand the list
 * to DataModelMapper.api. Case 2 adds section markers to a people list.
 */
package app.data.repository;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.common.IPerson;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.component.model.ComponentIconDomainModel;
import channel.ChannelDomainModel;
import checkin.CheckInUserDB;
import component.ComponentEntity;
import component.ScheduleEntity;
import domain.event.EventWithComponentsDomainModel;
import feed.entity.ChannelEntity;
import notificationpaging.GetNotificationsResponse;
import notifications.model.NotificationDB;
import notifications.model.PagedNotificationsDB;
import app.user.usecase.PersonListItem;
import rating.RatingDomainModel;
import session.db.SessionRatingModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ResponseModelMapper implements io.reactivex.functions.Function {
    /**
     * Values 0 to 10 have their own cases; any other value maps check-out line items.
     */
    public final int selector;

    public ResponseModelMapper(
            DataModelMapper dataModelMapper,
            int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                SessionRatingModel sessionRatingModel = (SessionRatingModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionRatingModel, "ratingDB");
                // A stored rating becomes a RatingDomainModel with its id, rating value and
                // session id.
                return new RatingDomainModel(sessionRatingModel.id, sessionRatingModel.rating, sessionRatingModel.sessionId);
            case 1:
                List list = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "dbComponents");
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ComponentEntity componentEntity = (ComponentEntity) it.next();
                    // A null icon on any component throws a NullPointerException during mapping.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentEntity, "dbComponent");
                    int id = componentEntity.id;
                    int eventId = componentEntity.eventId;
                    arrayList.add(new ComponentDomainModel(id, eventId, componentEntity.name, componentEntity.type, componentEntity.order, componentEntity.isActive, componentEntity.isVisible, componentEntity.additionalInfo, new ComponentIconDomainModel(componentEntity.icon.id, componentEntity.icon.name), componentEntity.url));
                }
                return arrayList;
            case 2:
                List<IPerson> list2 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "people");
                // The section key is VIP for VIP people, otherwise the upper-cased first letter of
                // the last name. The set only records keys already seen, so the first person with
                // each key is flagged. Input order is kept, not sorted: Adams, Baker, a VIP Cole
                // and then Allen get the flags true, true, true, false. An empty last name makes
                // charAt(0) throw.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                ArrayList arrayList2 = new ArrayList();
                for (IPerson iPerson : list2) {
                    boolean isFirstInSection = false;
                    String section = iPerson.isVip() ? "VIP" : String.valueOf(Character.toUpperCase(iPerson.getLastName().charAt(0)));
                    if (!linkedHashSet.contains(section)) {
                        linkedHashSet.add(section);
                        isFirstInSection = true;
                    }
                    arrayList2.add(new PersonListItem(iPerson, isFirstInSection));
                }
                return arrayList2;
            case 3:
                return DataModelMapper.api.mapComponentList((List) obj);
            case 4:
                // Case 4 maps one check-in user, and case 5 below maps each user of a list the
                // same way.
                return DataModelMapper.api.toUserDomainModel((CheckInUserDB) obj);
            case 5:
                List list3 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list3, "users");
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                Iterator it2 = list3.iterator();
                while (it2.hasNext()) {
                    arrayList3.add(DataModelMapper.api.toUserDomainModel((CheckInUserDB) it2.next()));
                }
                return arrayList3;
            case 6:
                ScheduleEntity scheduleEntity = (ScheduleEntity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleEntity, "eventWithComponents");
                DataModelMapper dataModelMapper = DataModelMapper.api;
                // The event and its component list are mapped separately and then joined into one
                // result.
                return new EventWithComponentsDomainModel(dataModelMapper.mapEvent(scheduleEntity.event), dataModelMapper.mapComponents(scheduleEntity.components));
            case 7:
                return DataModelMapper.api.mapAttachmentEntities((List) obj);
            case 8:
                List list4 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list4, "channelList");
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list4, 10));
                Iterator it3 = list4.iterator();
                while (it3.hasNext()) {
                    ChannelEntity channelEntity = (ChannelEntity) it3.next();
                    // Each channel keeps its id, name, subscription flag and post count.
                    arrayList4.add(new ChannelDomainModel(channelEntity.id, channelEntity.name, channelEntity.isSubscribed, channelEntity.postsCount));
                }
                return arrayList4;
            case 9:
                PagedNotificationsDB pagedNotificationsDB = (PagedNotificationsDB) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pagedNotificationsDB, "model");
                List list5 = pagedNotificationsDB.notifications;
                // Notifications are mapped one by one and wrapped together with the page's hasMore
                // flag.
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list5, 10));
                Iterator it4 = list5.iterator();
                while (it4.hasNext()) {
                    arrayList5.add(DataModelMapper.api.mapNotification((NotificationDB) it4.next()));
                }
                return new GetNotificationsResponse(arrayList5, pagedNotificationsDB.hasMore);
            case 10:
                return DataModelMapper.api.mapEntityList((List) obj);
            default:
                return DataModelMapper.api.mapCheckOutLineItems((List) obj);
        }
    }
}
