package speakeritems

import com.quaderel.domain.speakers.SpeakerDomainModel

/**
 * One row of the speaker list: a section title (view type 0) or a speaker (view type 1).
 */
sealed class SpeakerListItem(val viewType: Int) {
    data class Section(val title: String) : SpeakerListItem(0)
    data class Speaker(val speaker: SpeakerDomainModel?) : SpeakerListItem(1)
}
