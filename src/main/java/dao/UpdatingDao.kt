package dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * A DAO whose rows other tables refer to with cascading foreign keys: saving a row that is already
 * stored updates it in place, since a replaced row (REPLACE deletes it first) would take with it,
 * through the cascades, the rows that refer to it.
 */
abstract class UpdatingDao<T> : BaseDao<T>() {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertNew(items: List<T>): List<Long>

    @Update
    abstract fun updateStored(items: List<T>)

    @Transaction
    override fun insert(items: List<T>): List<Long> {
        updateStored(items)
        return insertNew(items)
    }

    @Transaction
    override fun insert(item: T): Long = insert(listOf(item)).first()

    @Transaction
    override fun insertAll(items: List<T>): List<Long> = insert(items)
}
