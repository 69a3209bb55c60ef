/*
 * Screen contract for a person profile: the base shows the person, bio, job title and company, and
 * nested variants add loading indicators or edit callbacks.
 */
package app.ui.animation2

import com.quaderel.domain.common.IPerson

interface PersonProfileView {

    fun showPerson(person: IPerson)

    fun showBio(bio: String)

    fun showJobTitle(jobTitle: String)

    fun showCompany(company: String)

    interface PersonProfileActionsView : PersonProfileView

    interface LoadablePersonProfileView : PersonProfileView {
        fun showLoading()
        fun hideLoading()
    }

    interface EditablePersonProfileView : PersonProfileView {
        fun onFieldEdited(value: String)
        fun onEditRequested()
    }
}
