package repository

import app.repository3.ApplicationRepository

/**
 * The repository that uploads attachments (UploadAttachmentUseCase.repository.upload): the
 * application repository's upload, under the name app/wiring/SwitchProvider kind 24 gives it.
 */
interface AttachmentsRepository : ApplicationRepository
