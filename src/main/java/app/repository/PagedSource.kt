/*
 * Contract for observing PrivaRioDomainModel items as LiveData of paged lists, selected by a
 * request body.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.privario.PrivaRioDomainModel
import domain.privario.GetPrivaRioPhotosDomainBody

interface PagedSource {
    fun observePages(getPrivaRioPhotosBody: GetPrivaRioPhotosDomainBody): LiveData<PagedList<PrivaRioDomainModel>>
}
