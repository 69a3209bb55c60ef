package speakers

import com.quaderel.app.ui.event.speakers.recycler.SpeakerAdapter

/**
 * Hands each loaded speakers list to the list's adapter.
 */
class SpeakersDataSource(val adapter: SpeakerAdapter)
