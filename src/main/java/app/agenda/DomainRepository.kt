/*
 * Operations on PrivaRio photo data, each taking one domain body. Saving, reporting, fetching,
 * deleting and updating a response each emit one Boolean, and a single photo is read back as a
 * Maybe.
 */
package app.agenda

import app.privario.PrivaRioDomainModel
import io.reactivex.Maybe
import io.reactivex.Single
import app.components.CheckIfComponentDataIsLoadedDomainBody
import domain.privario.AddPhotoDomainBody
import domain.privario.DeletePhotoDomainBody
import domain.privario.LoadPrivaRioPhotosDomainBody
import domain.privario.PrivaRioPhotoIdDomainBody
import domain.privario.ReportPhotoDomainBody
import domain.privario.ResponseRequest

interface DomainRepository {

    fun saveItem(deletePhotoBody: DeletePhotoDomainBody): Single<Boolean>

    fun reportPhoto(reportPhotoBody: ReportPhotoDomainBody): Single<Boolean>

    /**
     * This is the same stored-data check the component repositories in this package declare.
     */
    fun checkComponentDataIsLoaded(checkDataIsLoadedBody: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun fetchItem(privaRioBody: LoadPrivaRioPhotosDomainBody): Single<Boolean>

    /**
     * A Maybe, so it can complete with no model instead of emitting one.
     */
    fun observeItem(privaRioPhotoIdBody: PrivaRioPhotoIdDomainBody): Maybe<PrivaRioDomainModel>

    fun deleteList(body: AddPhotoDomainBody): Single<Boolean>

    fun updateResponse(responseRequest: ResponseRequest): Single<Boolean>
}
