/*
 * Writes one agenda session and its child rows through the DAOs of a ComponentRepository when run
 * with selector 0, using the insert model and session id held in the fields. The session row goes
 * in first. Speakers, attachments and tags then each go through the same steps: read the stored
 * ids, delete the stale ones, insert the incoming rows. Venues and categories are written last.
 * The fields are set once in the constructor and read only inside run, so an instance must be
 * built with the types its selector expects.
 */
package app.data.repository;

import session.AgendaSessionInsertModel;
import app.database.entity.SessionAttachmentEntity;
import session.SessionPersonModel;
import session.SessionTagModel;
import utils.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Runnable whose work depends on the selector. Selector 0 brings one agenda session's stored rows
 * in line with an insert model; every other selector does nothing.
 */
public final class AgendaSessionUpdater implements Runnable {
    public final int selector;
    /**
     * For selector 0, target must be a ComponentRepository, argument an AgendaSessionInsertModel
     * and number the session id; the casts in run throw ClassCastException on other types.
     */
    public final Object target;
    public final Object argument;
    public final int number;

    /**
     * The parameters arrive in a different order from the fields, with the selector last, so
     * callers must pass it in that final position.
     */
    public AgendaSessionUpdater(
            Object target,
            Object argument,
            int number,
            int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
        this.number = number;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                ComponentRepository componentRepository =
                        (ComponentRepository)
                                this.target;
                AgendaSessionInsertModel insertModel =
                        (AgendaSessionInsertModel)
                                this.argument;
                int sessionId =
                        this.number;
                // A cast lets null through, so these Kotlin checks are what reject a null
                // repository or model with an exception before any DAO is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentRepository,
                        "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insertModel,
                        "$agendaSessionInsertModel");
                componentRepository.sessionDao.insert(insertModel.session);
                List localSpeakerIds = componentRepository.speakerDao.getIdsBySessionId(sessionId);
                Iterable speakers = insertModel.speakers;
                // collectionSizeOrDefault uses the model list's size as the initial capacity, or
                // 10 when the Iterable is not a Collection.
                Collection speakerIds = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(speakers, 10)));
                Iterator speakerIterator = speakers.iterator();
                while (speakerIterator.hasNext()) {
                    Object speakerElement = speakerIterator.next();
                    SessionPersonModel speaker = (SessionPersonModel) speakerElement;
                    speakerIds.add(Integer.valueOf(speaker.id));
                }
                // Whatever ListUtils.difference returns for the stored and incoming speaker ids is
                // deleted, and the delete call is skipped when that list is empty.
                List speakersToDelete = ListUtils.difference(localSpeakerIds, (List) speakerIds);
                if (!((List) speakersToDelete).isEmpty()) {
                    componentRepository.speakerDao.deleteByIds(sessionId, (List) speakersToDelete);
                }
                // Insertion comes after deletion, so the delete step only sees rows that were
                // stored before this run.
                componentRepository.speakerDao.insert(insertModel.speakers);
                List localAttachmentIds = componentRepository.attachmentDao.getIdsBySessionId(sessionId);
                Iterable attachments = insertModel.attachments;
                Collection remoteIds = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(attachments, 10)));
                Iterator remoteIterator = attachments.iterator();
                while (remoteIterator.hasNext()) {
                    Object attachmentElement = remoteIterator.next();
                    SessionAttachmentEntity attachment = (SessionAttachmentEntity) attachmentElement;
                    remoteIds.add(Integer.valueOf(attachment.id));
                }
                List attachmentsToDelete = ListUtils.difference(localAttachmentIds, (List) remoteIds);
                if (!((List) attachmentsToDelete).isEmpty()) {
                    // Unlike the speaker and tag deletes, this call passes only the id list and
                    // not the session id.
                    componentRepository.attachmentDao.deleteByIds((List) attachmentsToDelete);
                }
                componentRepository.attachmentDao.insert(insertModel.attachments);
                Iterable localTagIds = componentRepository.tagDao.getIdsBySessionId(sessionId);
                Iterable tags = insertModel.tags;
                remoteIds = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(tags, 10)));
                remoteIterator = tags.iterator();
                while (remoteIterator.hasNext()) {
                    Object tagElement = remoteIterator.next();
                    SessionTagModel tag = (SessionTagModel) tagElement;
                    remoteIds.add(Integer.valueOf(tag.id));
                }
                List remoteTagIds = (List) remoteIds;
                // Tags work out the stale ids inline: a stored id goes on the delete list unless
                // some incoming tag id equals it. Example: stored [3, 5, 8] and incoming [5, 9]
                // give tagsToDelete [3, 8], and 9 arrives through the insert below. With no
                // incoming tags, every stored tag id is deleted.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localTagIds, "localList");
                // local tag ids that are no longer part of the session get deleted
                Collection tagsToDelete = (Collection) (new ArrayList());
                Iterator localIterator = localTagIds.iterator();
                while (localIterator.hasNext()) {
                    Object localId = localIterator.next();
                    int localIdValue = ((Number) localId).intValue();
                    boolean found = false;
                    if (!remoteTagIds.isEmpty()) {
                        Iterator remoteTagIterator = remoteTagIds.iterator();
                        while (remoteTagIterator.hasNext()) {
                            if (localIdValue == ((Number) remoteTagIterator.next()).intValue()) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        tagsToDelete.add(localId);
                    }
                }
                if (!((List) tagsToDelete).isEmpty()) {
                    componentRepository.tagDao.deleteByIds(sessionId, (List) tagsToDelete);
                }
                componentRepository.tagDao.insert(insertModel.tags);
                // Both branches write the venues and clear the session's stored categories. Only a
                // non-empty category list is inserted afterwards, so an empty list leaves the
                // session with no category rows.
                if (insertModel.categories.isEmpty()) {
                    componentRepository.sessionVenueDao.insert(insertModel.venues);
                    componentRepository.sessionCategoryDao.deleteBySessionId(sessionId);
                } else {
                    componentRepository.sessionVenueDao.insert(insertModel.venues);
                    componentRepository.sessionCategoryDao.deleteBySessionId(sessionId);
                    componentRepository.sessionCategoryDao.insert(insertModel.categories);
                }
                break;
        }
    }
}
