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
}
