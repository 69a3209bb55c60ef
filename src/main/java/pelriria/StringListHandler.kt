package pelriria

import bv.o_2
import dao.BaseDao
import model.ContactUserModel

/**
 * An abstract DAO that keys on String names and maps Int ids to names.
 */
abstract class StringListHandler : BaseDao() {
    abstract fun setNames(names: List<String>)

    abstract fun observeName(name: String): o_2<ContactUserModel>

    abstract fun mapIdsToNames(ids: List<Int>): List<String>
}
