package attachment

import androidx.lifecycle.ViewModel

/**
 * A component's attachment screen; the attachment is observed through getAttachmentUseCase.
 */
class AttachmentViewModel(@JvmField val getAttachmentUseCase: GetAttachmentUseCase) : ViewModel()
