package partner.datasource

import androidx.room.Dao
import dao.BaseDao
import partner.db.PartnerContactPersonDB

/**
 * Declares no queries of its own beyond those inherited from BaseDao.
 */
@Dao
abstract class ContactPersonDataSource: BaseDao<PartnerContactPersonDB>() {
}
