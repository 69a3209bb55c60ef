package partner.repository

import androidx.lifecycle.LiveData
import b1.j_2
import app.user.usecase.PersonListItem

interface PartnerRepository {

    fun getPagedPartners(): LiveData<j_2<PersonListItem>>

    /**
     * Emits true when the name is not already taken.
     */
    fun isNameAvailable(name: String): LiveData<Boolean>

}
