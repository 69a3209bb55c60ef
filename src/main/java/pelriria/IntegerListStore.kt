/*
 * Abstract BaseDao for ExhibitorListModel with the same id storing and filtering methods as
 * IntegerListHandler.
 */
package pelriria

import dao.BaseDao

abstract class IntegerListStore : BaseDao<exhibitor.model.ExhibitorListModel>() {
    abstract fun setIds(ids: List<Int>)

    abstract fun filterIds(ids: List<Int>): List<Int>
}
