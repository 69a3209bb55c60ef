/*
 * Shows one notification taken from the navigation arguments: its logo, title, description,
 * timestamp, and a navigate button whose tint comes from the event colours. The button appears
 * only when the deep link has a usable target. onAttach injects viewModelFactory first, because
 * the lazy mainViewModel needs it when onActivityCreated runs. The deep link is split into
 * segments, rebuilt from the sixth segment on without "event" segments, and the result decides
 * whether the button is hidden. If it is shown, a tap either sends an event pending intent or
 * navigates through the activity's nav controller.
 */
package com.quaderel.app.ui.global.notifications.details

import analytics.AppAnalytics
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.main.NavHandlerUtil
import com.quaderel.sephora.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import views.hide
import views.show
import viewmodel.ViewModelFactory
import app.time.DateUtils
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_notification_details.*
import notifications.ImageRetryCallback
import notifications.NotificationDetailsFragmentArgs
import notification.NotificationSender
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.dashboard.event.EventViewModel

class NotificationDetailsFragment : Fragment() {

    companion object {
        /**
         * Passed as the flags argument to NavHandlerUtil.navigateWithGlobalOptions.
         */
        const val NO_FLAG = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Every displayed value and the deep link come from the notification in these arguments.
     */
    val navArgs: NotificationDetailsFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so this fragment gets the same EventViewModel instance as the
     * activity's other users of it. Being lazy, it is first built in onActivityCreated, after
     * onAttach has injected viewModelFactory.
     */
    private val mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(notification_details_image_view) {
            clipToOutline = true
            // With NetworkPolicy.OFFLINE, Picasso loads only from its cache, and a failed load is
            // passed to ImageRetryCallback with the URL and view. If any link of the logo chain is
            // null, the fallback icon is set instead.
            navArgs.notification.eventDisplayData?.logo?.url?.let { image ->
                Picasso.get().load(image)
                    .noFade()
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(this, ImageRetryCallback(image, this))
            } ?: run {
                setImageDrawable(this@NotificationDetailsFragment.context!!.getDrawable(R.drawable.icon_notification))
            }
        }
        notification_details_description_text_view.text = navArgs.notification.description
        notification_details_title_text_view.text = navArgs.notification.title

        // Moving the time into the device's default zone makes the "same day" check below use the
        // local calendar rather than UTC.
        val date: DateTime? = DateTime(navArgs.notification.timestamp).withZone(DateTimeZone.getDefault())
        val is24HourFormat = DateFormat.is24HourFormat(context)
        val now = DateTime()
        date?.let {
            // Day of month, month and year are compared with the current date. When all match,
            // just the time is shown; otherwise the date.
            val timeText = if (now.dayOfMonth().get() == it.dayOfMonth().get() &&
                now.monthOfYear().get() == it.monthOfYear().get()
                && now.year().get() == it.year().get()
            ) {
                // The device's 12/24-hour setting picks which DateUtils time pattern is used.
                if (is24HourFormat) {
                    date.toString(DateUtils._time24HFormat).toUpperCase()
                } else {
                    date.toString(DateUtils._time12HFormat).toUpperCase()
                }
            } else {
                date.toString(DateUtils._dateDefaultFormat).toUpperCase()
            }

            notification_details_time_text_view.text = timeText
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. When
        // getEventColors returns null, the button keeps its layout styling.
        mainViewModel.getEventColors()?.let {
            val colorBackground = Color.parseColor(it.backgroundColor)
            val colorText = Color.parseColor(it.textColor)
            notification_details_navigate_button.apply {
                backgroundTintList = ColorStateList.valueOf(colorBackground)
                setTextColor(colorText)
            }
        }

        val deepLink = navArgs.notification.deepLink
        val linkParts = deepLink.orEmpty().split("/")
        val trimmedDeepLink = StringBuffer()
        // A link with fewer than six segments hides the navigate button.
        if (linkParts.size < 6) {
            notification_details_navigate_button.hide()
            return
        }
        // Rebuild the path from the sixth segment on, leaving out "event" segments
        for (i in 5 until linkParts.size) {
            if (linkParts[i] != "event") {
                trimmedDeepLink.append(linkParts[i])
                if (i < linkParts.size - 1) {
                    trimmedDeepLink.append("/")
                }
            }
        }
        // For the example above, index 5 "event" is skipped, "1" gets a trailing slash, and the
        // last segment "agenda" gets none, which gives "1/agenda".
        val clearedLink = trimmedDeepLink.toString()
        val clearedLinkParts = clearedLink.split("/")
        // A cleared link whose first segment is "notifications" keeps the button hidden.
        if (clearedLinkParts.firstOrNull() == "notifications") {
            notification_details_navigate_button.hide()
        } else {
            with(notification_details_navigate_button) {
                show()
                setOnClickListener {
                    // A link that starts with an event id ("1/agenda") opens inside that event, the
                    // way its tapped push opens it: the event is entered first, then the link in it.
                    if (clearedLinkParts[0].toIntOrNull() != null) {
                        NotificationSender.createEventPendingIntent(requireContext(), clearedLink).send()
                        return@setOnClickListener
                    }
                    // Any other link is handed to the nav controller as it is. The cast throws
                    // ClassCastException unless the host activity is MainActivity.
                    NavHandlerUtil.navigateWithGlobalOptions(
                        (requireActivity() as MainActivity).navController,
                        clearedLink, NO_FLAG
                    )
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before anything reads
        // mainViewModel.
        FragmentInjector.inject(this)
        val viewTag = ViewTag.NotificationDetailViewTag
        ScreenOnTimeTimer(viewTag, null, null).start(this)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen",
            Bundle().apply {
                putString("view_tag", viewTag.value)
            })
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_details, container, false)
    }

}
