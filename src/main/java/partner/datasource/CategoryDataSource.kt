/*
 * Room DAO for category rows, with only BaseDao's inherited operations.
 */
package partner.datasource

import androidx.room.Dao
import dao.BaseDao
import partner.db.PartnersCategoryDB

@Dao
abstract class CategoryDataSource: BaseDao<PartnersCategoryDB>() {
}
