/*
 * Room relation result: one category row with every PartnerDB whose partnersCategoryId equals its
 * id.
 */
package partner.db

import androidx.room.Embedded
import androidx.room.Relation

data class PartnersCategoryWithPartnersDB(
    @Embedded
    val category: PartnersCategoryDB,
    @Relation(parentColumn = "id", entityColumn = "partnersCategoryId", entity = PartnerDB::class)
    val partners: List<PartnerDB>,
)
