package partner.datasource

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import partner.db.PartnersCategoryDB

@Dao
abstract class PartnerCategoryDataSource: BaseDao<PartnersCategoryDB>() {


    /**
     * Removes only the category row. Its partners stay in PartnerDB.
     */
    @Query("delete from PartnersCategoryDB where id == :categoryId")
    abstract fun deletePartnerCategory(categoryId: Int)

    @Query("select id from PartnersCategoryDB where partnersComponentId = :componentId")
    abstract fun getCategoryIds(componentId: Int): List<Int>

    /** The component's categories with their partners, by order; emits again on each change. */
    @androidx.room.Transaction
    @Query("select * from PartnersCategoryDB where partnersComponentId = :componentId order by `order` asc")
    abstract fun observeCategoriesWithPartners(componentId: Int): io.reactivex.Observable<List<partner.db.PartnersCategoryWithPartnersDB>>

    /** The ids of the component's stored categories, as [getCategoryIds] gives them. */
    open fun getIds(componentId: Int): List<Int> = getCategoryIds(componentId)

    /** Removes the category rows with the given ids. Their partners stay in PartnerDB. */
    @Query("delete from PartnersCategoryDB where id in (:ids)")
    abstract fun deleteByIds(ids: List<Int>)
}
