/*
 * Room DAO for partner contact persons: reads one partner's contacts in display order and deletes
 * the contacts of many partners at once.
 */
package partner.datasource

import androidx.room.Dao
import dao.BaseDao
import partner.db.PartnerContactPersonDB

@Dao
abstract class ContactPersonDataSource: BaseDao<PartnerContactPersonDB>() {

    /**
     * The Single emits an empty list when the partner has no contacts.
     */
    @androidx.room.Query("select * from PartnerContactPersonDB where partnerId = :partnerId order by `order` asc")
    abstract fun getContactPersons(partnerId: Int): io.reactivex.Single<List<PartnerContactPersonDB>>

    @androidx.room.Query("delete from PartnerContactPersonDB where partnerId in (:partnerIds)")
    abstract fun deleteContactPersonsOfPartners(partnerIds: List<Int>)
}
