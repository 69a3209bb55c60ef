/*
 * Room queries over stored banners: one deletes a component's rows and three read banners by
 * component, event or target component, sorted ascending by order.
 */
package bannersdb

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import io.reactivex.Single

@Dao
abstract class BannerDao : BaseDao<BannerModel>() {

    @Query("DELETE FROM BannerModel WHERE componentId = :componentId")
    abstract fun clearCache(componentId: Int)

    @Query("SELECT * FROM BannerModel WHERE componentId = :componentId ORDER BY `order` ASC")
    abstract fun getBannersByComponent(componentId: Int): Single<List<BannerModel>>

    @Query("SELECT * FROM BannerModel WHERE eventId = :eventId ORDER BY `order` ASC")
    abstract fun getBannersByEvent(eventId: Int): Single<List<BannerModel>>

    /**
     * Unlike the Single reads, this Observable emits again whenever Room sees the BannerModel
     * table change.
     */
    @Query("SELECT * FROM BannerModel WHERE targetComponentId = :componentId ORDER BY `order` ASC")
    abstract fun observeBannersByTargetComponent(componentId: Int): io.reactivex.Observable<List<BannerModel>>
}
