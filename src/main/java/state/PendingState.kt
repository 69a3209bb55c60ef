package state

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide state that waits for the main screen; MainActivity receives it injected.
 */
@Singleton
class PendingState @Inject constructor()
