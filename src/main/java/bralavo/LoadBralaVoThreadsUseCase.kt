package bralavo

import app.agenda.BralaVoRepository

/**
 * Loads the first page of the selected channel's threads; the merged Java functions pick the
 * channel and call [repository].
 */
class LoadBralaVoThreadsUseCase(
    @JvmField val repository: BralaVoRepository
)
