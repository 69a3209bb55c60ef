/*
 * Links the remote API to the Room database: remote results are written into localCache only in
 * each call's success handler, and several calls then emit just true. Writes that store photos
 * together with users run in one transaction, so a failure stores neither. Reads come only from
 * localCache, either as a stream or as paged LiveData. localCache and photoDao are the same
 * object.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.agenda.DomainRepository
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.mapper.ApiService
import app.privario.PrivaRioDomainModel
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import domain.privario.AddPhotoDomainBody
import domain.privario.DeletePhotoDomainBody
import domain.privario.GetPrivaRioPhotosDomainBody
import domain.privario.LoadPrivaRioPhotosDomainBody
import domain.privario.PrivaRioPhotoIdDomainBody
import domain.privario.ReportPhotoDomainBody
import domain.privario.ResponseRequest
import app.session.SessionStore
import sessions2.SessionDao

/**
 * Class with all responsibility to get and save data.
 */
class DatabaseRepository(
        private val remoteSource: ApiService,
        private val database: RoomDB,
        @JvmField val localCache: SessionDao,
        @JvmField val userSession: SessionStore
) : PagedSource, DomainRepository, privario.PrivaRioRepository {
    /**
     * A failed remote call keeps the local row; the remote result passes through unchanged.
     */
    override fun saveItem(deletePhotoBody: DeletePhotoDomainBody) = remoteSource.verifyPinCode(deletePhotoBody).doOnSuccess { localCache.deleteSession(deletePhotoBody.photoId) }
    override fun reportPhoto(reportPhotoBody: ReportPhotoDomainBody) = remoteSource.reportPhoto(reportPhotoBody).doOnSuccess { localCache.deleteSession(reportPhotoBody.photoId) }
    /**
     * Emits true for a non-empty list and false for an empty one, once, from the first list stored.
     */
    override fun checkComponentDataIsLoaded(checkDataIsLoadedBody: CheckIfComponentDataIsLoadedDomainBody) = localCache.observeSessions(checkDataIsLoadedBody.component.id).map{ !it.isEmpty() }.first(false)
    /**
     * True is emitted only after the photos and users are stored; errors skip the write.
     */
    override fun fetchItem(privaRioBody: LoadPrivaRioPhotosDomainBody) = remoteSource.fetchCompanyProfile(privaRioBody).doOnSuccess { database.runInTransaction { localCache.insert(it.photos); userSession.saveUsers(it.users) } }.map { true }
    /**
     * Empty lists are dropped, so first() never fails and nothing is emitted until a row exists.
     */
    override fun observeItem(privaRioPhotoIdBody: PrivaRioPhotoIdDomainBody) = localCache.pagedSessions(privaRioPhotoIdBody.photoId).filter { it.isNotEmpty() }.map { it.first() }.map(DataModelMapper::mapPrivaRioPhoto)
    override fun observePages(getPrivaRioPhotosBody: GetPrivaRioPhotosDomainBody): LiveData<PagedList<PrivaRioDomainModel>> {
        // The first load is 180 rows, three pages of 60; the next 60 load once the reader is
        // within 60 rows of the end.
        val config = PagedList.Config.Builder()
                .setPageSize(60)
                .setPrefetchDistance(60)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(180)
                .build()
        val dataSourceFactory = localCache.sessionsDataSourceFactory(getPrivaRioPhotosBody.componentId).map(DataModelMapper::mapPrivaRioPhoto)
        return LivePagedListBuilder<Int, PrivaRioDomainModel>(dataSourceFactory, config)
                .build()
    }

    /**
     * The single user goes to saveUsers as a one-element list, in the same transaction as the
     * photo.
     */
    override fun deleteList(body: AddPhotoDomainBody) = remoteSource.fetchAccessCode(body).doOnSuccess { database.runInTransaction { localCache.insert(it.photo); userSession.saveUsers(listOf(it.user)) } }.map { true }
    /**
     * The liked flag comes from the request, and the third value comes from the server's reply.
     */
    override fun updateResponse(responseRequest: ResponseRequest)= remoteSource.fetchBadgeCount(responseRequest).doOnSuccess { localCache.setSessionFlag(responseRequest.privaRioPhotoId, responseRequest.isCurrentUserLiked, it) }.map { true }

    /** The database this repository writes to, for work run in one of its transactions. */
    override fun database(): RoomDB = database

    /** The stored photos, under the name the merged callbacks read. */
    @JvmField
    val photoDao: SessionDao = localCache
}
