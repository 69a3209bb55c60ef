/*
 * Maps stored rating, attachment, category, component, partner and venue category rows into domain
 * objects inside RxJava chains, with one mapping per selector fixed at construction. apply casts
 * its input to the type its case expects. The list cases build a new list in input order, while
 * cases 1 and 3 hand the list to DataModelMapper.api. Cases 5 and 6 map a single component or
 * partner into one object.
 */
package app.data.repository;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.component.model.ComponentIconDomainModel;
import com.quaderel.domain.venues.model.VenuesCategoryDomainModel;
import agenda.rating.AgendaSessionRatingResponseDB;
import attachment.AttachmentEntity;
import categories.CategoryDomainModel;
import category.CategoryDB;
import component.ComponentEntity;
import partner.db.PartnerDB;
import partners.Partner;
import rating.RatingResponse;
import venuemodel.CategoryWithCount;
import app.venues.db.VenuesCategoryDB;
import app.venues.db.VenuesCategoryWithCountDB;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class EntityModelMapper
        implements io.reactivex.functions.Function {
    /**
     * Values 0 to 6 choose a named case; any other value runs the venue category with count
     * mapping in the default branch.
     */
    public final int selector;

    public EntityModelMapper(DataModelMapper dataModelMapper, int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.selector) {
            case 0:
                Iterable responses =
                        (List)
                                input;
                // A null list fails here with an exception before any mapping starts.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responses,
                        "responses");
                // Each stored response becomes a RatingResponse with its id, question id, session
                // id, answer ids and comment, in input order.
                Collection ratingResponses = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(responses, 10)));
                Iterator responseIterator = responses.iterator();
                while (responseIterator.hasNext()) {
                    Object responseElement = responseIterator.next();
                    AgendaSessionRatingResponseDB response = (AgendaSessionRatingResponseDB) responseElement;
                    ratingResponses.add(new RatingResponse(response.id, response.questionId, response.sessionId, response.answerIds, response.comment));
                }
                return (List) ratingResponses;
            case 1:
                List attachments =
                        (List)
                                input;
                Object mappedAttachments =
                        DataModelMapper.api.mapAttachments(attachments);
                return mappedAttachments;
            case 2:
                List categoriesDB =
                        (List)
                                input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoriesDB,
                        "categoriesDB");
                // Each category keeps only its id, component id and name.
                Collection categories = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(categoriesDB, 10)));
                for (Iterator categoryIterator = categoriesDB.iterator(); categoryIterator.hasNext(); ) {
                    CategoryDB categoryDB = (CategoryDB) categoryIterator.next();
                    categories.add(new CategoryDomainModel(categoryDB.id, categoryDB.componentId, categoryDB.name));
                }
                return (List) categories;
            case 3:
                List dbComponents = (List) input;
                Object mappedComponents =
                        DataModelMapper.api.mapComponentList(dbComponents);
                return mappedComponents;
            case 4:
                List componentEntities =
                        (List)
                                input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentEntities,
                        "dbComponents");
                // Applies the same field-by-field copy as case 5 to every entity. A null icon on
                // any entity throws a NullPointerException, so no partial list is returned.
                Collection components = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(componentEntities, 10)));
                Iterator componentIterator = componentEntities.iterator();
                while (componentIterator.hasNext()) {
                    Object componentElement = componentIterator.next();
                    ComponentEntity componentEntity = (ComponentEntity) componentElement;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentEntity,
                            "dbComponent");
                    int id = componentEntity.id;
                    int eventId = componentEntity.eventId;
                    String name = componentEntity.name;
                    String type = componentEntity.type;
                    int order = componentEntity.order;
                    boolean isActive = componentEntity.isActive;
                    boolean isVisible = componentEntity.isVisible;
                    String additionalInfo = componentEntity.additionalInfo;
                    ComponentIconDomainModel icon = new ComponentIconDomainModel(
                            componentEntity.icon.id, componentEntity.icon.name);
                    String url = componentEntity.url;
                    components.add(new ComponentDomainModel(id, eventId, name, type, order, isActive, isVisible, additionalInfo, icon, url));
                }
                return (List) components;
            case 5:
                // Maps a single ComponentEntity rather than a list.
                ComponentEntity dbComponent =
                        (ComponentEntity) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dbComponent,
                        "dbComponent");
                return new ComponentDomainModel(dbComponent.id, dbComponent.eventId, dbComponent.name, dbComponent.type, dbComponent.order, dbComponent.isActive, dbComponent.isVisible, dbComponent.additionalInfo, new ComponentIconDomainModel(dbComponent.icon.id, dbComponent.icon.name), dbComponent.url);
            case 6:
                PartnerDB partnerDB =
                        (PartnerDB) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(partnerDB,
                        "partnerDB");
                AttachmentEntity logo = partnerDB.logo;
                // A partner without a logo gets a null logo model. Otherwise the attachment keeps
                // the logo's id, name, url, mime type, extension, width, height and size, with the
                // other slots null.
                AttachmentDomainModel logoModel = logo == null ? null : new AttachmentDomainModel(logo.id, logo.name, null, logo.url, logo.mimeType, logo.extension, logo.width, logo.height, logo.size, null, null);
                // The partner fields are passed through as they are, in the constructor's order,
                // with the logo model last.
                return new Partner(partnerDB.id, partnerDB.componentId, partnerDB.order, partnerDB.name, partnerDB.description, partnerDB.email, partnerDB.isFeatured, partnerDB.phone, partnerDB.website, partnerDB.address, partnerDB.isVisible, partnerDB.facebookUrl, partnerDB.twitterUrl, partnerDB.linkedinUrl, partnerDB.instagramUrl, partnerDB.youtubeUrl, partnerDB.xingUrl, logoModel);
            default:
                List venuesCategoriesWithCountDB =
                        (List)
                                input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(venuesCategoriesWithCountDB,
                        "venuesCategoriesWithCountDB");
                // Each row pairs a venue category with its venue count. The category keeps its id,
                // component id, name and order, and the count sits beside it in a
                // CategoryWithCount.
                Collection categoriesWithCount = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(venuesCategoriesWithCountDB, 10)));
                Iterator venuesIterator = venuesCategoriesWithCountDB.iterator();
                while (venuesIterator.hasNext()) {
                    Object venuesElement = venuesIterator.next();
                    VenuesCategoryWithCountDB categoryWithCountDB = (VenuesCategoryWithCountDB) venuesElement;
                    VenuesCategoryDB venuesCategoryDB = categoryWithCountDB.category;
                    categoriesWithCount.add(new CategoryWithCount(new VenuesCategoryDomainModel(venuesCategoryDB.id, venuesCategoryDB.componentId, venuesCategoryDB.name, venuesCategoryDB.order), categoryWithCountDB.venuesCount));
                }
                return (List) categoriesWithCount;
        }
    }
}
