package attachments

/**
 * The paged state of the uploaded attachments list: a page stored (with whether more follow and
 * the timestamp of its last photo, where the next page starts), a refresh done, or a failed load.
 */
sealed class AttachmentState {
    /** A pull-to-refresh reloaded the first page. */
    object Refreshed : AttachmentState()

    /** A page is stored; the next one is requested after [lastPhotoTimestamp] while [isMore]. */
    data class PageLoaded(val isMore: Boolean, val lastPhotoTimestamp: Long?) : AttachmentState()

    /** Loading a page failed; the error itself goes to the error live data. */
    object Error : AttachmentState()
}
