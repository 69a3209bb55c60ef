package qe

import attachment.AttachmentEntity
import com.quaderel.data.mapper.DataModelMapper
import common.Optional
import io.reactivex.functions.Function

/**
 * The map step of TaggedCallback cases 6 and 13, under the name the first commit gives. Kind 3
 * turns a stored attachment into its domain model (held in an Optional, as a stream carries no
 * null); any other kind hands the loaded value on unchanged.
 */
class a_2(@JvmField val owner: Any, @JvmField val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        3 -> Optional(DataModelMapper.toAttachmentDomainModel(value as AttachmentEntity))
        else -> value
    }
}
