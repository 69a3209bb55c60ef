package attachments;

import app.network.NetworkErrorLiveData;

/**
 * Upload errors of attachments are reported through networkErrors.
 */
public class AttachmentUploader {

    public final NetworkErrorLiveData networkErrors = new NetworkErrorLiveData();
}
