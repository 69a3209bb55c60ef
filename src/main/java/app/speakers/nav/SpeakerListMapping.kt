package app.speakers.nav

import android.content.Context
import com.quaderel.domain.banner.model.BannerDomainModel
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.sephora.R
import speakeritems.SpeakerListItem

/**
 * The speakers as list rows: each section title (featured or all speakers) appears once, before
 * the first speaker it belongs to. Speakers [vip A, regular B, vip C] give [featured, A, all, B, C].
 */
fun List<SpeakerDomainModel>.mapToListItems(context: Context): List<SpeakerListItem> {
    val seenTitles = LinkedHashSet<String>()
    val items = ArrayList<SpeakerListItem>()
    forEach { speaker ->
        val title = context.getString(
            if (speaker.isVip) R.string.bravano_vip_section_title else R.string.speakers_all_section_title
        )
        if (seenTitles.add(title)) {
            items.add(SpeakerListItem.Section(title))
        }
        items.add(SpeakerListItem.Speaker(speaker))
    }
    return items
}

/**
 * A banner without an image has nothing to show.
 */
fun BannerDomainModel.isEmpty(): Boolean = image.url.isNullOrEmpty()
