/*
 * Room DAO for partners, with one-shot Single reads and a live Observable of a category's
 * partners. It also holds id lookups and a bulk delete. Contact persons are reached through a
 * nested partner-id subquery.
 */
package partner.datasource

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import io.reactivex.Single
import dao.BaseDao
import partner.db.PartnerContactPersonDB
import partner.db.PartnerDB

@Dao
abstract class PartnerDataSource: BaseDao<PartnerDB>() {

    /**
     * Room's Single fails with EmptyResultSetException when no row has this id.
     */
    @Query("select * from PartnerDB where id = :partnerId")
    abstract fun getPartnerById(partnerId: Int): Single<PartnerDB>

    @Query("select * from PartnerDB where partnersCategoryId = :categoryId order by `order` asc")
    abstract fun getPartnersByCategory(categoryId: Int): Single<List<PartnerDB>>

    /**
     * Runs the same query as getPartnersByCategory, but emits again whenever PartnerDB changes.
     */
    @Query("select * from PartnerDB where partnersCategoryId = :categoryId order by `order` asc")
    abstract fun observePartnersByCategory(categoryId: Int): Observable<List<PartnerDB>>

    /**
     * The result is sorted by contact order alone, so the contacts of different partners
     * interleave.
     */
    @Query("select * from PartnerContactPersonDB where partnerId in (select id from PartnerDB where partnersCategoryId = :categoryId order by `order` asc) order by `order` asc")
    abstract fun getContactPersonsByCategory(categoryId: Int): Single<List<PartnerContactPersonDB>>

    /**
     * This is synchronous, so the caller must run it off the main thread unless the database
     * allows main-thread queries.
     */
    @Query("select id from PartnerDB where partnersCategoryId = :categoryId")
    abstract fun getPartnerIdsByCategory(categoryId: Int): List<Int>

    /**
     * Their contact persons stay; deleteContactPersonsOfPartners in ContactPersonDataSource
     * removes those.
     */
    @Query("delete from PartnerDB where id in (:partnerIds)")
    abstract fun deletePartners(partnerIds: List<Int>)

    /** The partners of the component's categories whose name holds the phrase, in display order. */
    @Query("select * from PartnerDB where partnersCategoryId in (select id from PartnersCategoryDB where partnersComponentId = :componentId) and name like '%' || :phrase || '%' order by `order` asc")
    abstract fun searchPartners(componentId: Int, phrase: String): Single<List<PartnerDB>>
}
