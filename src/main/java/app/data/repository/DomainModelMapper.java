/*
 * Converts database and paging entities into domain models inside RxJava chains, with apply
 * casting its input to the type the selector expects and returning one mapped value. Some cases
 * build domain objects field by field in input order. Others hand the whole list to the shared
 * DataModelMapper.api instance. The selector is fixed in the constructor, so each instance
 * performs a single mapping, and an input of the wrong type fails with ClassCastException.
 */
package app.data.repository;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.component.model.ComponentIconDomainModel;
import com.quaderel.domain.partners.model.PartnerContactPersonDomainModel;
import com.quaderel.domain.resources.ResourceDomainModel;
import attachment.AttachmentEntity;
import component.ComponentEntity;
import app.database.entity.InteractiveMapLocationEntity;
import interactivemap.InteractiveMapWithLocationsEntity;
import maps.InteractiveMapDomainModel;
import app.socialmedia.SocialMediaNewsMetaDomainModel;
import app.user.paging.PagedUsersDomainModel;
import partner.db.PartnerContactPersonDB;
import app.user.usecase.PersonListItem;
import resources.ResourceDB;
import app.database.entity.SessionAttachmentEntity;
import socialmedia.SocialMediaNewsModel;
import socialmedia.SocialMediaPage;
import user.PagedUsersEntity;
import user.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DomainModelMapper implements io.reactivex.functions.Function {
    /**
     * Chooses the branch in apply. Values 0 to 12 have their own cases, and every other value,
     * negatives included, falls through to the check-out line item mapping.
     */
    public final int selector;

    public DomainModelMapper(
            DataModelMapper dataModelMapper,
            int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                // Each session attachment becomes an AgendaSessionAttachmentDomainModel with its
                // id, name, url, mime type and size, in the same order as the input. An empty list
                // gives an empty result.
                List list = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "attachments");
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    SessionAttachmentEntity sessionAttachmentModel = (SessionAttachmentEntity) it.next();
                    arrayList.add(new AgendaSessionAttachmentDomainModel(sessionAttachmentModel.id, sessionAttachmentModel.name, sessionAttachmentModel.url, sessionAttachmentModel.mimeType, sessionAttachmentModel.size));
                }
                return arrayList;
            case 1:
                // The page and hasMore values are copied unchanged. Each user is mapped by
                // toUserDomainModel with null as its second argument.
                PagedUsersEntity pagedUsersEntity = (PagedUsersEntity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pagedUsersEntity, "model");
                List list2 = pagedUsersEntity.users;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "users");
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(DataModelMapper.api.toUserDomainModel((User) it2.next(), null));
                }
                return new PagedUsersDomainModel(arrayList2, pagedUsersEntity.page, pagedUsersEntity.hasMore);
            case 2:
                // Components are copied field by field, and the icon is read without a null check,
                // so an entity with a null icon ends the mapping with a NullPointerException. Case
                // 4 below repeats this mapping exactly.
                List<ComponentEntity> list3 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list3, "dbComponents");
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                for (ComponentEntity componentEntity : list3) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentEntity, "dbComponent");
                    int id = componentEntity.id;
                    int eventId = componentEntity.eventId;
                    String name = componentEntity.name;
                    String type = componentEntity.type;
                    int order = componentEntity.order;
                    boolean isActive = componentEntity.isActive;
                    boolean isVisible = componentEntity.isVisible;
                    String additionalInfo = componentEntity.additionalInfo;
                    // The icon domain model takes only the icon's id and name.
                    ComponentIconDomainModel componentIconDomainModel = new ComponentIconDomainModel(componentEntity.icon.id, componentEntity.icon.name);
                    String url = componentEntity.url;
                    arrayList3.add(new ComponentDomainModel(id, eventId, name, type, order, isActive, isVisible, additionalInfo, componentIconDomainModel, url));
                }
                return arrayList3;
            case 3:
                // Cases 3, 5 and 6 pass the whole list to DataModelMapper.api and return its
                // result as it is.
                return DataModelMapper.api.mapAppMedias((List) obj);
            case 4:
                List<ComponentEntity> list4 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list4, "dbComponents");
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list4, 10));
                for (ComponentEntity componentEntity2 : list4) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentEntity2, "dbComponent");
                    int entityId = componentEntity2.id;
                    int entityEventId = componentEntity2.eventId;
                    String entityName = componentEntity2.name;
                    String entityType = componentEntity2.type;
                    int entityOrder = componentEntity2.order;
                    boolean entityActive = componentEntity2.isActive;
                    boolean entityVisible = componentEntity2.isVisible;
                    String entityInfo = componentEntity2.additionalInfo;
                    ComponentIconDomainModel componentIconDomainModel2 = new ComponentIconDomainModel(componentEntity2.icon.id, componentEntity2.icon.name);
                    String entityUrl = componentEntity2.url;
                    arrayList4.add(new ComponentDomainModel(entityId, entityEventId, entityName, entityType, entityOrder, entityActive, entityVisible, entityInfo, componentIconDomainModel2, entityUrl));
                }
                return arrayList4;
            case 5:
                return DataModelMapper.api.mapAttachmentEntities((List) obj);
            case 6:
                return DataModelMapper.api.mapCheckInLineItems((List) obj);
            case 7:
                List list5 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list5, "mapsWithLocations");
                // Each map keeps its id, component id, name and order, and its locations are
                // converted one by one through mapInteractiveMapLocation into a fresh list.
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list5, 10));
                Iterator it3 = list5.iterator();
                while (it3.hasNext()) {
                    InteractiveMapWithLocationsEntity interactiveMapWithLocationsEntity = (InteractiveMapWithLocationsEntity) it3.next();
                    int mapId = interactiveMapWithLocationsEntity.map.id;
                    int mapComponentId = interactiveMapWithLocationsEntity.map.componentId;
                    String mapName = interactiveMapWithLocationsEntity.map.name;
                    int mapOrder = interactiveMapWithLocationsEntity.map.order;
                    DataModelMapper dataModelMapper = DataModelMapper.api;
                    List list6 = interactiveMapWithLocationsEntity.locations;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list6, "locations");
                    ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list6, 10));
                    Iterator it5 = list6.iterator();
                    while (it5.hasNext()) {
                        arrayList6.add(dataModelMapper.mapInteractiveMapLocation((InteractiveMapLocationEntity) it5.next()));
                    }
                    AttachmentEntity attachmentEntity = interactiveMapWithLocationsEntity.map.image;
                    // A map without an image gets a null attachment instead of failing. Otherwise
                    // the attachment carries the image's id, name, url, mime type, extension,
                    // width, height and size, with the remaining slots passed as null.
                    arrayList5.add(new InteractiveMapDomainModel(mapId, mapComponentId, mapName, mapOrder, attachmentEntity == null ? null : new AttachmentDomainModel(attachmentEntity.id, attachmentEntity.name, null, attachmentEntity.url, attachmentEntity.mimeType, attachmentEntity.extension, attachmentEntity.width, attachmentEntity.height, attachmentEntity.size, null, null), arrayList6));
                }
                return arrayList5;
            case 8:
                List<PartnerContactPersonDB> list7 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list7, "contactPersons");
                ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list7, 10));
                Iterator it6 = list7.iterator();
                while (it6.hasNext()) {
                    PartnerContactPersonDB partnerContactPersonDB = (PartnerContactPersonDB) it6.next();
                    // The numeric database id is turned into a String for the domain model.
                    String personId = String.valueOf(partnerContactPersonDB.id);
                    String firstName = partnerContactPersonDB.firstName;
                    String lastName = partnerContactPersonDB.lastName;
                    // A missing last name is replaced by a single space, so the domain model never
                    // receives null in that slot.
                    if (lastName == null) {
                        lastName = " ";
                    }
                    String position = partnerContactPersonDB.position;
                    String email = partnerContactPersonDB.email;
                    String phone = partnerContactPersonDB.phone;
                    AttachmentEntity photo = partnerContactPersonDB.photo;
                    // Each contact is wrapped in a PersonListItem with false as its flag, and a
                    // null photo becomes a null attachment.
                    arrayList7.add(new PersonListItem(new PartnerContactPersonDomainModel(personId, firstName, lastName, position, photo == null ? null : new AttachmentDomainModel(photo.id, photo.name, null, photo.url, photo.mimeType, photo.extension, photo.width, photo.height, photo.size, null, null), null, null, email, phone, null, null, false), false));
                }
                return arrayList7;
            case 9:
                List list8 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list8, "resources");
                // Resources map one to one in input order, keeping id, name, component id, order,
                // type, url and description.
                ArrayList arrayList8 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list8, 10));
                Iterator it7 = list8.iterator();
                while (it7.hasNext()) {
                    ResourceDB resourceRecord = (ResourceDB) it7.next();
                    arrayList8.add(new ResourceDomainModel(resourceRecord.id, resourceRecord.name, resourceRecord.componentId, resourceRecord.order, resourceRecord.type, resourceRecord.url, resourceRecord.description));
                }
                return arrayList8;
            case 10:
                SocialMediaPage socialMediaPage = (SocialMediaPage) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(socialMediaPage, "pagedNews");
                // earliest published news item on the page
                Iterator<SocialMediaNewsModel> it8 = (Iterator) socialMediaPage.news.iterator();
                // A single pass finds the minimum. The first item is the starting candidate, and a
                // later item replaces it only when it is strictly earlier, so ties keep the first
                // one. Example: publishedAt values 300, 100, 100, 200 select the item at position
                // 1, whose value is 100.
                Object next = null;
                if (it8.hasNext()) {
                    next = it8.next();
                    if (it8.hasNext()) {
                        long publishedAt = ((SocialMediaNewsModel) next).publishedAt;
                        do {
                            Object candidate = it8.next();
                            long candidatePublishedAt = ((SocialMediaNewsModel) candidate).publishedAt;
                            if (publishedAt > candidatePublishedAt) {
                                next = candidate;
                                publishedAt = candidatePublishedAt;
                            }
                        } while (it8.hasNext());
                    }
                }
                SocialMediaNewsModel socialMediaNewsModel = (SocialMediaNewsModel) next;
                // An empty news list leaves next null, so the result carries a null timestamp
                // along with the page's hasMore flag.
                return new SocialMediaNewsMetaDomainModel(socialMediaNewsModel != null ? Long.valueOf(socialMediaNewsModel.publishedAt) : null, socialMediaPage.hasMore);
            case 11:
                // Selectors 11 and 12 run the same world entity mapping.
                return DataModelMapper.api.mapWorldEntities((List) obj);
            case 12:
                return DataModelMapper.api.mapWorldEntities((List) obj);
            default:
                return DataModelMapper.api.mapCheckOutLineItems((List) obj);
        }
    }
}
