/*
 * Abstract BaseDao for ContactUserModel that stores names, looks one name up as a Single, and maps
 * int ids to names.
 */
package pelriria

import io.reactivex.Single
import dao.BaseDao
import exhibitor.model.ContactUserModel

abstract class StringListHandler : BaseDao<ContactUserModel>() {
    abstract fun setNames(names: List<String>)

    abstract fun observeName(name: String): Single<ContactUserModel>

    abstract fun mapIdsToNames(ids: List<Int>): List<String>
}
