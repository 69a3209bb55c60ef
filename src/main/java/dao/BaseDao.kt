package dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * The one base of the app's Room DAOs: each subclass names its entity as T and inherits these
 * writes. Inserting a row whose key is already stored replaces it.
 */
abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(items: List<T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(items: List<T>): List<Long>

    @Update
    abstract fun update(item: T)

    @Delete
    abstract fun delete(item: T)

    @Delete
    abstract fun delete(items: List<T>)
}
