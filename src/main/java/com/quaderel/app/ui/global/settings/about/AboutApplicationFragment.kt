/*
 * Shows the about screen for the app. On attach it injects dependencies, starts a screen timer and
 * logs a display_screen analytics event. Once the activity exists, it tints the inflated layout
 * with the shared event view model's colors when they exist and fills in the version and contact
 * texts. Each button, contact line or social icon gets a click listener that starts another
 * activity through an intent. Injection in onAttach must come before the lazy view model is first
 * read, which happens in onActivityCreated.
 */
package com.quaderel.app.ui.global.settings.about

import analytics.AppAnalytics
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import constants.ViewConstants
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity as LicensingActivity
import app.dashboard.event.EventViewModel
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_about_application.*
import viewmodel.ViewModelFactory

class AboutApplicationFragment: Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the hosting activity, so this fragment gets the same EventViewModel instance as
     * the activity's other fragments. Reading it needs an attached fragment (activity!!) and an
     * already injected viewModelFactory.
     */
    private val mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Runs before anything else so that viewModelFactory is set before mainViewModel can be
        // resolved.
        FragmentInjector.inject(this)

        val viewTag = ViewTag.AboutApplicationViewTag
        ScreenOnTimeTimer(viewTag, null, null).start(this)

        val bundle = Bundle()
        // The timer and the logged event are keyed by the same view tag, whose value goes under
        // "view_tag" in the display_screen event.
        bundle.putString("view_tag", viewTag.value)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about_application, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        var colorPrimary = ViewConstants.DEFAULT

        // Event colors are optional: when they are null, none of the styling below runs, and the
        // buttons and contact texts keep the look set in the layout.
        mainViewModel.getEventColors()?.let {
            // Color.parseColor throws IllegalArgumentException when primaryColor is not a color
            // string it accepts, such as "#RRGGBB".
            colorPrimary = Color.parseColor(it.primaryColor)

            about_app_send_feedback_text_button.applyStyle(it, false)
            about_app_rate_application_text_button.applyStyle(it, false)
            about_app_request_demo_text_button.applyStyle(it, false)
            about_app_terms_text_button.applyStyle(it, false)
            about_app_licensing_text_button.applyStyle(it, false)

            about_app_email_text_view.setTextColor(colorPrimary)
            about_app_phone_number_text_view.setTextColor(colorPrimary)
            about_app_website_text_view.setTextColor(colorPrimary)
        }

        // The version text is put into the about_app_version resource template with String.format,
        // so that resource needs a matching placeholder.
        about_app_version_text_view.text = String.format(getString(R.string.about_app_version), "4.8.15")

        about_app_licensing_text_button.setOnClickListener {
            // An explicit intent naming the licenses menu activity, built from the application
            // context.
            startActivity(Intent(context?.applicationContext, LicensingActivity::class.java))
        }

        about_app_email_text_view.text = getString(R.string.about_us_email)
        about_app_website_text_view.text = getString(R.string.about_us_website)
        about_app_phone_number_text_view.text = "+15555550100"

        about_app_email_text_view.setOnClickListener {
            val appPackageName = context?.packageName

            // ACTION_SENDTO with a mailto URI matches only email apps. The subject carries the
            // package name, for example "Application Support [com.quaderel.sephora]".
            val emailIntent = Intent(Intent.ACTION_SENDTO).also {
                it.data = Uri.parse("mailto:${Constants.Contact.EMAIL}?subject=Application Support [$appPackageName]")
                it.putExtra(Intent.EXTRA_EMAIL, arrayOf(Constants.Contact.EMAIL))
            }

            // Wrapping the intent in a chooser makes the system ask which email app to use instead
            // of going straight to a default one.
            startActivity(Intent.createChooser(emailIntent, "Choose app to send email"))
        }

        about_app_website_text_view.setOnClickListener {
            // Opens the website constant with whatever app handles ACTION_VIEW for that URL.
            val websiteIntent = Intent(Intent.ACTION_VIEW, Uri.parse(Constants.Contact.WEBSITE))

            startActivity(websiteIntent)
        }

        about_app_phone_number_text_view.setOnClickListener {
            Uri.parse("tel:${Constants.Contact.PHONE_NUMBER}").let {

                // ACTION_DIAL only opens the dialer with the number filled in, so the app needs no
                // call permission.
                val dialIntent = Intent(Intent.ACTION_DIAL, it)
                dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                startActivity(dialIntent)
            }
        }

        about_app_facebook_image_view.setOnClickListener {
            // FacebookUtils gets the application context, while the Twitter and LinkedIn helpers
            // below get the fragment's own context.
            val bringFbIntent = FacebookUtils.bringFbIntent(context?.applicationContext)

            startActivity(bringFbIntent)
        }

        about_app_social_twitter_image_view.setOnClickListener {
            val bringTwitterIntent = TwitterUtils.bringTwitterIntent(context)
            startActivity(bringTwitterIntent)
        }

        about_app_social_linkedin_image_view.setOnClickListener {
            val bringLinkedInIntent = LinkedInUtils.bringLinkedInIntent(context)
            startActivity(bringLinkedInIntent)
        }

        about_app_send_feedback_text_button.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
                .also {
                    // The lang_code string resource is appended straight onto the form constant,
                    // so the link changes with the resource value picked for the device locale.
                    it.data = Uri.parse("${Constants.Contact.GOOGLE_FORM_SEND_FEEDBACK}${getString(R.string.lang_code)}")
                }

            startActivity(Intent.createChooser(intent, "Select Browser"))
        }

        about_app_rate_application_text_button.setOnClickListener {
            try {
                Intent(Intent.ACTION_VIEW).also {
                    it.data = Uri.parse("market://details?id=${context?.packageName}")
                }.let {
                    startActivity(it)
                }
            } catch (e: ActivityNotFoundException) {
                Intent(Intent.ACTION_VIEW).also {
                    it.data = Uri.parse("www.google.com/details?id=${context?.packageName}")
                }.let {
                    startActivity(it)
                }
            }
        }

        about_app_request_demo_text_button.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Constants.Contact.REQUEST_DEMO))

            startActivity(intent)
        }

        about_app_terms_text_button.setOnClickListener {
            val termsAndConditionsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("${Constants.Contact.TERMS_AND_CONDITIONS}"))

            startActivity(termsAndConditionsIntent)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
