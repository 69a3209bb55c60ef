/*
 * Routes clicks from many screens, popups and widgets through one listener. The constructor takes
 * the object the click belongs to and an integer code, and onClick uses that code to pick a branch
 * and cast the object to the type that branch needs. Whoever builds the listener must pair the
 * code with a matching object, or the cast throws ClassCastException at click time. Each branch
 * acts directly on the target's public members, view models, navigation or Android intents, and
 * the listener keeps no state between clicks.
 */
package app.listeners

import android.app.AlarmManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import analytics.AppAnalytics
import app.editprofile.AddPhotoBottomSheet
import app.navigation.actions.DashboardDirection
import banner.Banner
import com.facebook.login.LoginManager
import com.quaderel.app.extension.navigate
import com.quaderel.app.menu.SideNavigationManager
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup
import com.quaderel.app.ui.event.availability.AvailabilityFragment
import com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment
import com.quaderel.app.ui.event.bralavo.BralaVoFragment
import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup
import com.quaderel.app.ui.event.gamification.timer.GamificationTimerFragment
import com.quaderel.app.ui.event.partners.PartnersFragment
import com.quaderel.app.ui.event.privario.details.PhotoFragment
import com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment
import com.quaderel.app.ui.event.qrcode.popup.QrCodeUserGroupsSuccessDialog
import com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment
import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment
import com.quaderel.app.ui.global.authorize.gdpr.GdprFragment
import com.quaderel.app.ui.global.authorize.login.LoginFragment
import com.quaderel.app.ui.global.authorize.register.RegisterFragment
import com.quaderel.app.ui.global.joinevent.whitelist.WhiteListDialogFragment
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.global.qrcode.QrCodeDialogFragment
import com.quaderel.app.ui.global.settings.SettingsFragment
import com.quaderel.app.ui.global.settings.about.AboutApplicationFragment
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.app.ui.widget.common.MeetingCheckboxView
import com.quaderel.app.ui.widget.filter.FilterItemView
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialEditText
import com.theartofdev.edmodo.cropper.CropImageView
import gamification.UserDetailsAction
import browser.BrowserUtils
import java.util.Objects

/**
 * target is typed Any so one class can serve every branch. type chooses both the branch and the
 * runtime class target must have: 0 to 28 are listed, and any other value falls to the profile
 * layout branch.
 */
class DispatchingClickListener(val target: Any, val type: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> {
        // The bare cast smart-casts target for the rest of the branch, so later lines use its
        // members without casting again.
        target as SideNavigationManager
        // Nothing happens when no callback is set.
        target.callback?.invoke()
      }
      1 -> {
        target as CameraActivity
        // Each click turns the cropped image a further 90 degrees, so four clicks bring it back to
        // where it started.
        target.findViewById<CropImageView>(R.id.image_cropper_view).rotateImage(90)
      }
      2 -> {
        target as Banner
        val extras = Bundle().apply {
          putInt("banner_id", target.id)
        }
        // The banner id is logged before the browser opens, so the event is recorded even if
        // opening the URL fails.
        AppAnalytics._firebaseAnalytics.logEvent("click_popup_banner", extras)
        val context = view.context
        BrowserUtils.openUrl(context, target.url)
      }
      3 -> {
        target as SessionReminderOptionsPopup
        // AlarmManager.INTERVAL_HALF_HOUR is 30 minutes in milliseconds (1,800,000) and is passed
        // as the chosen reminder value.
        target.listener.onReminderChanged(AlarmManager.INTERVAL_HALF_HOUR)
        target.dismiss()
      }
      4 -> {
        target as AvailabilityFragment
        target.addRangeBar()
      }
      5 -> {
        target as PelraVanPendingFragment
        target.pelraVanViewModel.refresh(true)
      }
      6 -> {
        target as BralaVoFragment
        target.navigateToComments(null)
      }
      7 -> {
        target as BralaVoCommentOptionPopup
        // This popup is dismissed before its delete callback runs, while the thread popup below
        // runs the callback first. In both, the id is read from the popup's own field.
        target.dismiss()
        target.listener?.onDelete(target.commentId)
      }
      8 -> {
        target as BralaVoThreadOptionPopup
        target.listener?.onDelete(target.threadId)
        target.dismiss()
      }
      9 -> {
        target as GamificationTimerFragment
        target.navigate(UserDetailsAction(target._eventColors, target.args.user, false))
      }
      10 -> {
        target as PartnersFragment
        target.viewModel.refresh()
      }
      11 -> {
        target as PhotoFragment
        target.updateLikedStatus(true)
      }
      12 -> {
        target as PrivaRioOnBoardingDialogFragment
        target.dismissAllowingStateLoss()
      }
      13 -> {
        target as QrCodeUserGroupsSuccessDialog
        // The !! makes a missing deepLink throw NullPointerException before the menu is reset or
        // any navigation happens.
        val eventCode = target.args.deepLink!!
        (target.activity as MainActivity).navigationManager.resetMenu()
        target.navigate(DashboardDirection(eventCode))
      }
      14 -> {
        target as TaxiOrderFragment
        // only checks that the field is set
        Objects.requireNonNull(target.viewModel.taxiOrder)
      }
      15 -> {
        target as VenueDetailsDialogFragment
        val context = view.context
        val venue = target.args.venue
        val latitude = venue.latitude
        val longitude = venue.longitude
        val address = venue.address
        try {
          Intent(Intent.ACTION_VIEW).apply {
            // The address is URL-encoded so spaces and symbols survive in the query. For example,
            // latitude 48.85 and longitude 2.35 give geo:48.85,2.35?q= followed by the encoded
            // address.
            data = Uri.parse("geo:$latitude,$longitude?q=${Uri.encode(address)}")
          }.also {
            context.startActivity(it)
          }
        } catch (e: ActivityNotFoundException) {
          // Reached only when no installed app handles the geo URI. The web map search uses just
          // the coordinates and drops the address.
          val mapWebAddress = "https://www.google.com/maps/search/?api=1&query=$latitude,$longitude"
          BrowserUtils.openUrl(context, mapWebAddress)
        }
      }
      16 -> {
        target as GdprFragment
        target.findNavController().navigateUp()
      }
      17 -> {
        target as LoginFragment
        val editText = target.view!!.findViewById<MaterialEditText>(R.id.login_password_edit_text)
        // A null transformation means the password is shown as plain text. A click then masks it,
        // and a click while masked shows it again.
        if (editText.transformationMethod == null) {
          editText.transformationMethod = PasswordTransformationMethod()
        } else {
          editText.transformationMethod = null
        }
        // After the switch the cursor moves to the end of the text, so eight characters set the
        // selection to 8, and a null text gives 0.
        target.view!!.findViewById<MaterialEditText>(R.id.login_password_edit_text)
            .setSelection(target.view!!.findViewById<MaterialEditText>(R.id.login_password_edit_text).text?.length ?: 0)
      }
      18 -> {
        target as RegisterFragment
        // Logging out first clears any existing Facebook session, so the login prompt runs again
        // and asks for the email permission.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().logInWithReadPermissions(target, listOf("email"))
      }
      19 -> {
        target as WhiteListDialogFragment
        target.dismiss()
      }
      20 -> {
        target as OnboardingActivity
        // was_skipped is false because this click finishes onboarding normally, and the event is
        // logged before completeOnboarding runs.
        AppAnalytics._firebaseAnalytics.logEvent("onboarding_completed", Bundle().apply {
          putBoolean("was_skipped", false)
        })
        target.completeOnboarding()
      }
      21 -> {
        target as QrCodeDialogFragment
        target.dismissAllowingStateLoss()
        // The dialog is dismissed first. If the fragment has no activity, no reader is launched.
        target.activity?.also { activity ->
          val qrIntent = Intent(activity, QrReaderActivity::class.java)
          // The same request code goes into the extra and into startActivityForResult, so the
          // result can be matched to this request.
          qrIntent.putExtra("extra_qr_request_code", 24422)
          activity.startActivityForResult(qrIntent, 24422)
        }
      }
      22 -> {
        target as SettingsFragment
        (target.activity as MainActivity).navigationManager.openEditProfile()
      }
      23 -> {
        target as AboutApplicationFragment
        // Returns from onClick without opening anything when the fragment is not attached to a
        // context.
        val context = target.context ?: return
        val url = target.getString(R.string.about_us_twitter_link)
        BrowserUtils.openUrl(context, url)
      }
      24 -> {
        target as EditProfileFragment
        // If the avatar placeholder is visible, the remove-avatar option is turned off in the
        // sheet before it is shown, with the fragment set as its listener.
        val placeholderVisible = target.view!!.findViewById<TextView>(R.id.edit_avatar_placeholder).isVisible
        AddPhotoBottomSheet().also {
          it.listener = target
          if (placeholderVisible) {
            it.showRemoveAvatar = false
          }
        }.show(target.fragmentManager!!, "add_photo_dialog_fragment")
      }
      25 -> {
        target as AddPhotoBottomSheet
        // Uri.EMPTY is handed to the gallery callback in place of a picked image, and the sheet
        // closes afterwards.
        target.listener?.onGalleryImage(Uri.EMPTY)
        target.dismiss()
      }
      26 -> {
        target as MeetingCheckboxView
        // Without a listener the click does nothing, not even toggling the box. With one, the
        // listener receives the checked state after the toggle.
        if (target.onCheckedChangeListener != null) {
          target.toggle()
          target.onCheckedChangeListener!!.onChange(target, target.isChecked)
        }
      }
      27 -> {
        target as ()->Unit // target is the lambda click
        target.invoke()
      }
      28 -> {
        target as FilterItemView
        target.toggle()
        // Unlike the checkbox view, this toggles even when no listener is set, and the listener
        // gets the value after toggling.
        target.onCheckedChangeListener?.invoke(target.checked)
      }
      else -> {
        // Catches every type code not listed above, including negatives and values above 28.
        target as PersonProfileLayout
        target.listener.onEditRequested()
      }
    }
  }
}
