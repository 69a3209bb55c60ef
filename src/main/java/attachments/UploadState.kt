package attachments

/**
 * State of an attachment upload; Idle once an upload has finished.
 */
sealed class UploadState {
    object Idle : UploadState()
}
