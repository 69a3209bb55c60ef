package attachment

import io.reactivex.Observable

/**
 * A component's stored attachment, emitted again whenever it changes.
 */
interface AttachmentRepository {
    fun getAttachment(componentId: Int): Observable<AttachmentEntity>
}
