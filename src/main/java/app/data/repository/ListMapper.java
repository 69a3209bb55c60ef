/*
 * Converts database results into domain models inside RxJava chains, and the type fixed at
 * construction picks the conversion. Types 0, 6 and 7 map lists row by row. Types 1 and 2 map a
 * page of users and keep its paging fields. Types 3, 4 and 8 hand the whole list to
 * DataModelMapper.INSTANCE. Type 5 flags the first user of each last-name initial, and type 9 maps
 * a single photo with its author. Any other value sorts and maps resource categories. Branches 0,
 * 5, 6 and 7 keep input order and length, while the last branch reorders.
 */
package app.data.repository;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.component.model.ComponentIconDomainModel;
import com.quaderel.domain.resources.ResourceCategoryDomainModel;
import com.quaderel.domain.resources.ResourceDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import dbentities.SessionAttendance;
import pelravan.PelraVanBundle;
import pelravan.PelraVanItem;
import pelravan.PelraVanDay;
import comparator.ResourceCategoryComparator;
import comparator.ResourceComparator;
import entity.ComponentEntity;
import entity.ComponentIconEntity;
import app.day.Day;
import entity.DayWithUnavailability;
import entity.Unavailability;
import app.user.paging.PagedUsersDomainModel;
import people.UserWithHeader;
import app.privario.db.PrivaRioPhotoDb;
import app.privario.db.PrivaRioPhotoWithUserDb;
import app.privario.PrivaRioDomainModel;
import resources.ResourceCategoryWithResourcesDB;
import resources.ResourceDB;
import app.schedule.ScheduleUpdateItem;
import user.PagedUsersModel;
import user.User;
import kotlin.collections.CollectionsKt;

public final class ListMapper implements io.reactivex.functions.Function {
    /**
     * Branch selector for apply. Values outside 0 to 9 fall to the resource-category branch, whose
     * cast fails for any other input.
     */
    public final int type;

    public ListMapper(DataModelMapper dataModelMapper, int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        Iterable iterable;
        switch (this.type) {
            case 0:
                List<SessionAttendance> list = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "attendancesDB");
                // collectionSizeOrDefault returns the size of a Collection and 10 for other
                // iterables. It only presizes the list, so an empty input yields an empty result.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (SessionAttendance sessionAttendance : list) {
                    // Builds one ScheduleUpdateItem per attendance, carrying its action type,
                    // agenda session id and update time.
                    arrayList.add(new ScheduleUpdateItem(sessionAttendance.getActionType(), sessionAttendance.getAgendaSessionId(), sessionAttendance.getUpdatedAt()));
                }
                return arrayList;
            case 1:
                PagedUsersModel pagedUsersModel = (PagedUsersModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pagedUsersModel, "model");
                Iterable iterable2 = pagedUsersModel.users;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable2, "users");
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(DataModelMapper.INSTANCE.toUserDomainModel((User) it2.next(), null));
                }
                // Each user is converted on its own. Page and hasMore are then copied unchanged,
                // so the caller can tell which page it holds and whether another follows.
                return new PagedUsersDomainModel(arrayList2, pagedUsersModel.page, pagedUsersModel.hasMore);
            case 2:
                // Performs the same conversion as type 1.
                PagedUsersModel pagedUsersModel2 = (PagedUsersModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pagedUsersModel2, "model");
                Iterable iterable3 = pagedUsersModel2.users;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable3, "users");
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
                Iterator it3 = iterable3.iterator();
                while (it3.hasNext()) {
                    arrayList3.add(DataModelMapper.INSTANCE.toUserDomainModel((User) it3.next(), null));
                }
                return new PagedUsersDomainModel(arrayList3, pagedUsersModel2.page, pagedUsersModel2.hasMore);
            case 3:
                return DataModelMapper.INSTANCE.toDomainList((List) obj);
            case 4:
                return DataModelMapper.INSTANCE.toDomainModels((List) obj);
            case 5:
                iterable = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "users");
                // Holds the uppercase initials already seen. Insertion order is kept, but only
                // membership is used.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                ArrayList arrayList4 = new ArrayList();
                for (Object obj2 : iterable) {
                    // Only the first user of each initial letter gets a header
                    boolean isFirstOfLetter = false;
                    // The initial is the uppercased first character of the last name, so an empty
                    // last name throws StringIndexOutOfBoundsException. Only the first occurrence
                    // of each letter gets a header, so the result reads as grouped only if the
                    // input is already ordered by last name. For example, Adams, allen, Brown
                    // gives headers true, false, true, while Adams, Brown, Allen gives true, true,
                    // false.
                    String upperCase = String.valueOf(Character.toUpperCase(((UserDomainModel) obj2).getLastName().charAt(0)));
                    if (!linkedHashSet.contains(upperCase)) {
                        linkedHashSet.add(upperCase);
                        isFirstOfLetter = true;
                    }
                    arrayList4.add(new UserWithHeader((UserDomainModel) obj2, isFirstOfLetter));
                }
                return arrayList4;
            case 6:
                Iterable<ComponentEntity> iterable4 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable4, "dbComponents");
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable4, 10));
                for (ComponentEntity componentEntity : iterable4) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentEntity, "dbComponent");
                    int componentId = componentEntity.id;
                    int eventId = componentEntity.eventId;
                    int order = componentEntity.order;
                    String url = componentEntity.url;
                    String componentType = componentEntity.type;
                    boolean isEnabled = componentEntity.isEnabled;
                    boolean isVisible = componentEntity.isVisible;
                    // The icon is read without a check, so every component row must carry one.
                    ComponentIconEntity componentIconEntity = componentEntity.icon;
                    // The constructor takes its arguments in a different order from the reads
                    // above: id, event id, name, type, order, enabled, visible, url, icon,
                    // settings.
                    arrayList5.add(new ComponentDomainModel(componentId, eventId, componentEntity.name, componentType, order, isEnabled, isVisible, url, new ComponentIconDomainModel(componentIconEntity.id, componentIconEntity.name), componentEntity.settings));
                }
                return arrayList5;
            case 7:
                Iterable<DayWithUnavailability> iterable5 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable5, "daysWithUnavailabilityDB");
                ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable5, 10));
                for (DayWithUnavailability dayWithUnavailability : iterable5) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dayWithUnavailability, "daysWithUnavailabilityDB");
                    // Each day becomes one bundle that pairs its id and date with its
                    // unavailability windows, each held as an item of id, start and end. A day
                    // with no windows still yields a bundle with an empty list.
                    Iterable<Unavailability> iterable6 = dayWithUnavailability.unavailabilities;
                    ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable6, 10));
                    for (Unavailability unavailability : iterable6) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unavailability, "unavailability");
                        arrayList7.add(new PelraVanItem(unavailability.id, unavailability.startTimestamp, unavailability.endTimestamp));
                    }
                    Day day = dayWithUnavailability.day;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(day, "day");
                    arrayList6.add(new PelraVanBundle(new PelraVanDay(day.id, day.date), arrayList7));
                }
                return arrayList6;
            case 8:
                List list2 = (List) obj;
                DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
                return dataModelMapper.mapDbList(list2);
            case 9:
                PrivaRioPhotoWithUserDb privaRioPhotoWithUserDb = (PrivaRioPhotoWithUserDb) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(privaRioPhotoWithUserDb, "photoWithUser");
                PrivaRioPhotoDb privaRioPhotoDb = privaRioPhotoWithUserDb.photo;
                int photoId = privaRioPhotoDb.id;
                long createdAt = privaRioPhotoDb.createdAt;
                int likesCount = privaRioPhotoDb.likesCount;
                DataModelMapper dataModelMapper2 = DataModelMapper.INSTANCE;
                AttachmentDomainModel attachment = dataModelMapper2.toAttachmentDomainModel(privaRioPhotoDb.attachment);
                // A photo whose attachment converts to null stops here with NullPointerException
                // instead of producing a model without an attachment.
                kotlin.jvm.internal.Intrinsics.checkNotNull(attachment);
                UserDomainModel author = dataModelMapper2.toUserDomainModel(privaRioPhotoWithUserDb.user, null);
                PrivaRioPhotoDb privaRioPhotoDb2 = privaRioPhotoWithUserDb.photo;
                // The liked and own flags come from the photo row, and the author is converted
                // from the joined user.
                return new PrivaRioDomainModel(photoId, createdAt, likesCount, privaRioPhotoDb2.isLiked, privaRioPhotoDb2.isOwn, attachment, author);
            default:
                iterable = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "categories");
                // Categories are ordered by ResourceCategoryComparator first. sortedWith returns a
                // new sorted list and leaves the input as it was.
                Iterable<ResourceCategoryWithResourcesDB> sortedCategories = CollectionsKt.sortedWith(iterable, new ResourceCategoryComparator());
                ArrayList arrayList8 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedCategories, 10));
                for (ResourceCategoryWithResourcesDB resourceCategoryWithResources : sortedCategories) {
                    int categoryId = resourceCategoryWithResources.category.id;
                    String categoryName = resourceCategoryWithResources.category.name;
                    int categoryComponentId = resourceCategoryWithResources.category.componentId;
                    // Resources are sorted separately inside each category with
                    // ResourceComparator, so ordering applies per category and never across
                    // categories.
                    Iterable sortedResources = CollectionsKt.sortedWith(resourceCategoryWithResources.resources, new ResourceComparator());
                    ArrayList arrayList9 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedResources, 10));
                    Iterator it4 = sortedResources.iterator();
                    while (it4.hasNext()) {
                        ResourceDB resourceRecord = (ResourceDB) it4.next();
                        arrayList9.add(new ResourceDomainModel(resourceRecord.id, resourceRecord.name, resourceRecord.categoryId, resourceRecord.order, resourceRecord.type, resourceRecord.url, resourceRecord.description));
                    }
                    // The category's own order field is passed last, after its sorted resources.
                    arrayList8.add(new ResourceCategoryDomainModel(categoryId, categoryName, categoryComponentId, arrayList9, resourceCategoryWithResources.category.order));
                }
                return arrayList8;
        }
    }
}
