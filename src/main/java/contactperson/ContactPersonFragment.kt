/*
 * Shows a contact person's profile. When the view is created, the arguments give the toolbar title
 * and the person, and the person is bound into the profile layout with the stored event colours.
 * Taps on bio, job title and company are handed to BrowserUtils with the fragment's context.
 */
package contactperson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.animation2.PersonProfileView
import browser.BrowserUtils
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout
import com.quaderel.domain.common.IPerson
import com.quaderel.sephora.R
import storage.StorageRepository

/**
 * The profile of a person that is not a registered user, such as a contact person of an exhibitor
 * or a partner, under the toolbar title given with it.
 */
class ContactPersonFragment : Fragment(), PersonProfileView.PersonProfileActionsView {

    /**
     * The delegate reads the fragment's arguments on first access, which happens in onViewCreated.
     */
    private val navArgs by navArgs<ContactPersonFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_person_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(navArgs.toolbarTitle)
        showPerson(navArgs.contactPerson)
    }

    /**
     * This must not be called before onCreateView has returned, because requireView throws while
     * there is no view.
     */
    override fun showPerson(person: IPerson) {
        // The event colours are read from storage again on every call, so a rebind picks up the
        // latest stored colours.
        requireView().findViewById<PersonProfileLayout>(R.id.person_profile_layout)
            .bind(this, StorageRepository(requireContext()).getEventColors(), person)
    }

    /**
     * A fragment without a context ignores the tap. The job title and company handlers below do
     * the same.
     */
    override fun showBio(bio: String) {
        context?.let { BrowserUtils.openBio(it, bio) }
    }

    override fun showJobTitle(jobTitle: String) {
        context?.let { BrowserUtils.openJobTitle(it, jobTitle) }
    }

    override fun showCompany(company: String) {
        context?.let { BrowserUtils.openCompany(it, company) }
    }
}
