package partner.datasource

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import io.reactivex.Single
import hd.BaseDao
import im.ComponentEntity
import nm.InteractiveMap
import nm.PartnerItem
import partner.db.PartnerDB

/**
 * Partners are not linked to categories by foreign key, so deleting a category leaves its partners
 * in place.
 */
@Dao
abstract class PartnerDataSource: BaseDao<PartnerDB>() {

    @Query("select * from PartnerDB where id = :partnerId")
    abstract fun getPartnerById(partnerId: Int): Single<ComponentEntity>

    /**
     * `order` is backquoted because ORDER is an SQL keyword. Rows come back in ascending display
     * order within the category.
     */
    @Query("select * from PartnerDB where partnersCategoryId = :categoryId order by `order` asc")
    abstract fun getPartnersByCategory(categoryId: Int): Single<List<PartnerItem>>

    /**
     * Same query as getPartnersByCategory, so a change to one should be made to both.
     */
    @Query("select * from PartnerDB where partnersCategoryId = :categoryId order by `order` asc")
    abstract fun observePartnersByCategory(categoryId: Int): Observable<List<PartnerItem>>

    /**
     * Results are sorted by each contact person's own `order` across the whole category, not
     * grouped by partner.
     */
    @Query("select * from PartnerContactPersonDB where partnerId in (select id from PartnerDB where partnersCategoryId = :categoryId order by `order` asc) order by `order` asc")
    abstract fun getContactPersonsByCategory(categoryId: Int): Single<List<InteractiveMap>>

    @Query("select id from PartnerDB where partnersCategoryId = :categoryId")
    abstract fun getPartnerIdsByCategory(categoryId: Int): List<Int>

    /**
     * An empty list matches no rows and deletes nothing.
     */
    @Query("delete from PartnerDB where id in (:partnerIds)")
    abstract fun deletePartners(partnerIds: List<Int>)

}
