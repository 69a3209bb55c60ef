/*
 * Partner reads as LiveData: a paged person list and a name availability check.
 */
package partner.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.user.usecase.PersonListItem

interface PartnerRepository {

    fun getPagedPartners(): LiveData<PagedList<PersonListItem>>

    fun isNameAvailable(name: String): LiveData<Boolean>

}
