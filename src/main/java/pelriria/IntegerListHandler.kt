/*
 * Abstract BaseDao for ExhibitorListModel that stores int ids and filters lists of them.
 */
package pelriria

import dao.BaseDao

abstract class IntegerListHandler : BaseDao<exhibitor.model.ExhibitorListModel>() {
    abstract fun setIds(ids: List<Int>)

    abstract fun filterIds(ids: List<Int>): List<Int>
}
