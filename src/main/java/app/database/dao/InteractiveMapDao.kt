/*
 * Room DAO for the interactive map locations of each component: a replacing insert and a
 * component-wide delete, joined into one transactional replace, plus a count and a name search
 * within a component.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.database.entity.InteractiveMapLocationEntity

/**
 * The stored locations of the interactive maps.
 */
@Dao
abstract class InteractiveMapDao {

    /**
     * A location whose id is already stored overwrites that row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLocations(locations: List<InteractiveMapLocationEntity>)

    @Query("DELETE FROM InteractiveMapLocation WHERE componentId = :componentId")
    abstract fun deleteComponentLocations(componentId: Int)

    /** Replaces the component's stored locations. */
    @Transaction
    open fun replaceComponentLocations(componentId: Int, locations: List<InteractiveMapLocationEntity>) {
        // Deleting first drops the locations the new list no longer has; both calls run in one
        // transaction, so an exception in the insert rolls the delete back.
        deleteComponentLocations(componentId)
        insertLocations(locations)
    }

    @Query("SELECT COUNT(*) FROM InteractiveMapLocation WHERE componentId = :componentId")
    abstract fun countComponentLocations(componentId: Int): Int

    @Query("SELECT * FROM InteractiveMapLocation WHERE componentId = :componentId AND name LIKE '%' || :phrase || '%' ORDER BY name")
    abstract fun searchLocations(componentId: Int, phrase: String): List<InteractiveMapLocationEntity>
}
