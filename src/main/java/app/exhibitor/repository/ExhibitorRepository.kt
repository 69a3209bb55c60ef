package app.exhibitor.repository

import com.quaderel.data.database.RoomDB
import exhibitor.LoadBravanoDomainBody
import exhibitordb.ExhibitorBundleModel

/**
 * A store of loaded exhibitor bundles: the merged exhibitor load (app/mapping2/DispatchingCallback.java
 * accept kind 10) posts the storing of a loaded bundle to [dispatcher], which runs [storeBundle].
 */
abstract class ExhibitorRepository(@JvmField val dispatcher: RoomDB) {

    /** Stores the exhibitors that one load of the body's exhibitors component brought. */
    abstract fun storeBundle(body: LoadBravanoDomainBody, bundle: ExhibitorBundleModel)
}
