package attachments;

import app.network.NetworkErrorLiveData;

/**
 * Upload errors of attachments are reported through networkErrors.
 */
public class AttachmentUploader {

    public final NetworkErrorLiveData networkErrors = new NetworkErrorLiveData();

    /** The state of the upload; Idle once it has finished. */
    public final androidx.lifecycle.MutableLiveData<UploadState> uploadState = new androidx.lifecycle.MutableLiveData<>();

    /** The event and component that uploads go to; the owning screen sets them. */
    public int eventId;
    public int componentId;

    /** Uploads the attachments; the owning screen sets it. */
    public uploads.UploadAttachmentUseCase uploadAttachmentUseCase;

    /** Uploads picked image bytes as an attachment; the owning screen sets it. */
    public app.attachment.AttachmentUploadUseCase attachmentUploadUseCase;

    /** The paged state of the attachments list: a page stored, a refresh done, or a failed load. */
    public final androidx.lifecycle.MutableLiveData<AttachmentState> state = new androidx.lifecycle.MutableLiveData<>();
}
