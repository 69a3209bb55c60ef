package repository

import app.database.entity.AttendeeEntity
import com.quaderel.data.mapper.DataModelMapper
import io.reactivex.functions.Function
import items.AudioVisualItem

/**
 * Maps stored audio-visual entries to list items: the title, the type and the attachment; [kind]
 * tells which query the entries came from (0 a search, 1 a category).
 */
class DayTimeSlotMapper(
    private val mapper: DataModelMapper,
    val kind: Int
) : Function<List<AttendeeEntity>, List<AudioVisualItem>> {

    override fun apply(entries: List<AttendeeEntity>): List<AudioVisualItem> =
        entries.map { AudioVisualItem(it.title, it.type, mapper.toAttachmentDomainModel(it.attachment), it.url) }
}
