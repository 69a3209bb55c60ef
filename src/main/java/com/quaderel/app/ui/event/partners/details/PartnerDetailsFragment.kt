/*
 * Shows one partner's details screen. onActivityCreated asks the partner view model for the
 * partner and its contact persons, using the partnerId from the navigation arguments. The handlers
 * subscribed when that view model is first created then fill the screen. updatePartnerInfo fills
 * the header and texts, then shows or hides the website, email, phone and social blocks, using the
 * activity-scoped EventViewModel to decide whether private fields may appear. updateContactPersons
 * fills a list whose taps open a person profile. The PersonProfileView callbacks open company, job
 * title or bio through BrowserUtils, or navigate to a person.
 */
package com.quaderel.app.ui.event.partners.details

import analytics.AppAnalytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.ScreenState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.partners.model.PartnerDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso
import contactpersons.ContactPersonsAdapter
import viewmodel.ViewModelFactory
import browser.BrowserUtils
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_partner_details.*
import livedata.observe
import app.dashboard.event.EventViewModel
import app.navigation.actions.PersonProfileArgs
import navigation.PersonProfileWithToolbarTitleArgs
import app.di.factory.PartnerDetailsFragmentArgs
import app.di.factory.PartnerDetailsViewModel
import app.ui.animation2.PersonProfileView
import views.hide
import views.show

class PartnerDetailsFragment : Fragment(), PersonProfileView {

    private val navArgs by navArgs<PartnerDetailsFragmentArgs>()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built on first access, which onActivityCreated triggers. The apply block subscribes the
     * loading, partner and contact-person streams at that moment only, so each handler is
     * registered once per fragment instance.
     */
    private val partnerDetailsViewModel: PartnerDetailsViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        )[PartnerDetailsViewModel::class.java].apply {
            this@PartnerDetailsFragment.observe(loadingHelper, ::updateNetworkState)
            this@PartnerDetailsFragment.observe(partnerLiveData, ::updatePartnerInfo)
            this@PartnerDetailsFragment.observe(contactPersonsLiveData, ::updateContactPersons)
        }
    }

    /**
     * Scoped to the activity rather than the fragment, so this is the instance shared with other
     * fragments of the same activity. It is read only to learn whether the current user has
     * authorization, and it needs the fragment attached because it asks for the activity.
     */
    private val mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(
            activity!!,
            viewModelFactory
        )[EventViewModel::class.java]
    }

    override fun showCompany(company: String) {
        context?.let { BrowserUtils.openCompany(it, company) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both requests use the same partner id, and their results reach the screen only through
        // the observers set up by the lazy view model above. The views exist by now because
        // onCreateView has already run.
        partnerDetailsViewModel.getPartnerDetails(navArgs.partnerId)
        partnerDetailsViewModel.getContactPersonsForPartner(navArgs.partnerId)
    }

    override fun onAttach(context: Context) {
        // Injection runs before anything else because viewModelFactory backs both lazy view
        // models. The screen timer and the display-screen event are logged with the same tag,
        // component id and partner id as a string.
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(
            ViewTag.PartnerDetailsViewTag,
            navArgs.component.id,
            navArgs.partnerId.toString()
        ).start(this@PartnerDetailsFragment)
        AppAnalytics.logDisplayScreen(
            ViewTag.PartnerDetailsViewTag,
            navArgs.component.id,
            navArgs.partnerId.toString()
        )
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_partner_details, container, false)

    override fun showJobTitle(jobTitle: String) {
        context?.let { BrowserUtils.openJobTitle(it, jobTitle) }
    }

    override fun showBio(bio: String) {
        context?.let { BrowserUtils.openBio(it, bio) }
    }

    override fun showPerson(person: IPerson) {
        navigate(
            PersonProfileArgs(
                person = person
            )
        )
    }

    private fun updateNetworkState(networkState: ScreenState) {
        // Loading and error states are handed to the shared showError extension; this screen adds
        // no handling of its own.
        showError(networkState)
    }

    private fun updatePartnerInfo(partner: PartnerDomainModel) {
        setToolbarTitle(partner.name)
        // Clips the logo to the view's outline, so the image takes the shape given by the layout
        // instead of drawing past it.
        partner_details_logo_image_view.clipToOutline = true
        Picasso.get()
            .load(partner.logo?.url)
            .into(partner_details_logo_image_view)

        partner_name_text_view.text = partner.name
        partner_subname_text_view.text = partner.subName

        partner_description_text_view.text = partner.description

        val website = partner_website_text_view
        // Null and empty websites both hide the title and the value. Otherwise, tapping the text
        // opens the address with ACTION_VIEW.
        if (partner.website.isNullOrEmpty()) {
            partner_website_title_text_view.hide()
            website.hide()
        } else {
            partner_website_title_text_view.show()
            website.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(partner.website)))
            }
            website.text = partner.website
            website.show()
        }

        // Email, Phone
        //check if is internal, and if email/phone is private
        val isInternal = mainViewModel.timeZoneSubject.hasAuthorization()
        // The condition reduces to "email is private and the user is not internal". For example,
        // private with authorization reaches the else branch and shows the fields, while private
        // without authorization hides them. The email flag also governs the phone number.
        if (partner.isEmailPrivate && (!isInternal || !partner.isEmailPrivate)) {
            //hide
            partner_email_title_text_view.hide()
            partner_email_text_view.hide()
            partner_phone_number_title_text_view.hide()
            partner_phone_number_text_view.hide()
        } else {
            val email = partner.email
            val phoneNumber = partner.phone

            val emailTextView = partner_email_text_view
            // Email and phone are handled independently. Each one is shown with its title only
            // when it is non-empty, and a tap opens a mailto address with SENDTO or a tel address
            // with DIAL.
            if (email.isNullOrEmpty()) {
                partner_email_title_text_view.hide()
                emailTextView.hide()
            } else {
                emailTextView.text = email
                emailTextView.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
                }
                partner_email_title_text_view.show()
                emailTextView.show()
            }

            val phoneTextView = partner_phone_number_text_view
            if (phoneNumber.isNullOrEmpty()) {
                partner_phone_number_title_text_view.hide()
                phoneTextView.hide()
            } else {
                phoneTextView.text = phoneNumber
                phoneTextView.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
                }
                partner_phone_number_title_text_view.show()
                phoneTextView.show()
            }
        }

        // The contact header depends on the three title views, which the branches above have just
        // set. It is hidden only when all three are GONE. The check compares against GONE, so a
        // title made invisible any other way would keep the header shown.
        if (partner_phone_number_title_text_view.visibility == View.GONE
            && partner_email_title_text_view.visibility == View.GONE
            && partner_website_title_text_view.visibility == View.GONE
        ) {
            partner_contact_details_header.hide()
        } else {
            partner_contact_details_header.show()
        }

        // Same rule as the email block: the social section is hidden when the social flag is
        // private and the user is not internal. In that case the header is hidden here and the
        // later visibility check is skipped.
        if ((partner.isSocialPrivate && (!isInternal || !partner.isSocialPrivate))) {
            partner_social_media_header.hide()

            partner_social_facebook_image_button.hide()
            partner_social_twitter_image_button.hide()
            partner_social_linkedin_image_button.hide()
            partner_social_instagram_image_button.hide()
            partner_social_youtube_image_button.hide()
        } else {
            val facebookUrl = partner.facebook
            val twitterUrl = partner.twitter
            val linkedInUrl = partner.linkedin
            val instagramUrl = partner.instagram
            val youtubeUrl = partner.youtube

            val facebookButton = partner_social_facebook_image_button
            // Each network button is shown and wired only when its URL is non-empty; otherwise it
            // is hidden, so a button from an earlier partner update cannot stay visible.
            if (!facebookUrl.isNullOrEmpty()) {
                facebookButton.show()
                facebookButton.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)))
                }
            } else {
                facebookButton.hide()
            }

            val linkedInButton = partner_social_linkedin_image_button
            if (!linkedInUrl.isNullOrEmpty()) {
                linkedInButton.show()
                linkedInButton.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkedInUrl)))
                }
            } else {
                linkedInButton.hide()
            }

            val twitterButton = partner_social_twitter_image_button
            if (!twitterUrl.isNullOrEmpty()) {
                twitterButton.show()
                twitterButton.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl)))
                }
            } else {
                twitterButton.hide()
            }

            val instagramButton = partner_social_instagram_image_button
            if (!instagramUrl.isNullOrEmpty()) {
                instagramButton.show()
                instagramButton.setOnClickListener {
                    instagramButton.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl))
                    )
                }
            } else {
                instagramButton.hide()
            }

            val youtubeButton = partner_social_youtube_image_button
            if (!youtubeUrl.isNullOrEmpty()) {
                youtubeButton.show()
                youtubeButton.setOnClickListener {
                    youtubeButton.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl))
                    )
                }
            } else {
                youtubeButton.hide()
            }

            // Shows the social header when at least one button remains visible. For example, only
            // a YouTube URL leaves one button visible and the header shown; no URLs hides all five
            // buttons and the header.
            if (partner_social_twitter_image_button.visibility == View.GONE
                && partner_social_linkedin_image_button.visibility == View.GONE
                && partner_social_facebook_image_button.visibility == View.GONE
                && partner_social_youtube_image_button.visibility == View.GONE
                && partner_social_instagram_image_button.visibility == View.GONE
            ) {
                partner_social_media_header.hide()
            } else {
                partner_social_media_header.show()
            }
        }
    }

    private fun updateContactPersons(contactPersons: List<IPerson>) {
        // An empty list hides the whole contact-person group, and nothing is set on the list in
        // that case.
        if (contactPersons.isNotEmpty()) {
            partner_contact_person_group.show()

            // The divider uses a drawable resource instead of the default divider. It needs a
            // non-null context, which holds while the fragment is attached and observing.
            val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.item_space_divider_1dp
                )!!
            )

            partner_contact_persons_recycler_view.run {
                // the list sits inside the scrolling details screen
                layoutManager = object : LinearLayoutManager(context) {
                    // Returning false stops the list from taking vertical scroll gestures itself.
                    override fun canScrollVertically(): Boolean = false
                }
                addItemDecoration(decoration)
                // A tapped person opens a profile whose toolbar title is the name of the partner
                // currently held by partnerLiveData. That value is read at tap time, not when the
                // list is built.
                adapter = ContactPersonsAdapter(contactPersons) { person ->
                    navigate(
                        PersonProfileWithToolbarTitleArgs(
                            person = person,
                            toolbarTitle = partnerDetailsViewModel.partnerLiveData.value!!.name
                        )
                    )
                }
            }
        } else {
            partner_contact_person_group.hide()
        }
    }

    companion object {
        const val stateVersion = 0
    }
}
