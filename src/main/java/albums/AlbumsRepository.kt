package albums

import albumsparams.AlbumsParams
import app.privario.PrivaRioDomainModel
import io.reactivex.Single

/**
 * The photos of a component's albums.
 */
interface AlbumsRepository {
    fun getAlbums(params: AlbumsParams): Single<List<PrivaRioDomainModel>>
}
