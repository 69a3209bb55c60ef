/*
 * Routes clicks from many screens, popups and widgets through one View.OnClickListener. Each
 * instance stores a target object and an integer kind, and onClick casts the target to the type
 * that kind expects, then calls that object's own members. If kind and target do not match, the
 * cast throws ClassCastException. Kinds 1 to 26 each have a branch. Any other kind treats the
 * target as a TimePickerDialog and flips its AM/PM state through the private R extension property
 * defined at the end.
 */
package app.listeners

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.editprofile.AddPhotoBottomSheet
import app.time.DateUtils
import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment
import com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment
import com.quaderel.app.ui.event.agenda.session.discussion.popup.AlreNorOptionPopup
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment
import com.quaderel.app.ui.event.bravano.BravanoFragment
import com.quaderel.app.ui.event.bralavo.BralaVoFragment
import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup
import com.quaderel.app.ui.event.privario.details.PhotoFragment
import com.quaderel.app.ui.event.privario.popup.PrivaRioOptionsPopup
import com.quaderel.app.ui.event.qrcode.QrCodeFragment
import com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog
import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment
import com.quaderel.app.ui.global.authorize.LinkedInActivity
import com.quaderel.app.ui.global.authorize.gdpr.GdprFragment
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import com.quaderel.app.ui.global.authorize.login.LoginFragment
import com.quaderel.app.ui.global.authorize.register.RegisterFragment
import com.quaderel.app.ui.global.joinevent.JoinEventActivity
import com.quaderel.app.ui.global.qrcode.QrCodeDialogFragment
import com.quaderel.app.ui.global.settings.SettingsFragment
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.app.ui.widget.filter.FilterItemView
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout
import com.quaderel.app.ui.widget.rating.ratinglayout.RatingLayout
import com.quaderel.sephora.R
import com.theartofdev.edmodo.cropper.CropImageView
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

// Shared click listener; [kind] selects which handler of [target] runs.
class SwitchClickListener2(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * The clicked view is ignored. The action depends only on the kind and target fixed at
     * construction.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // The crop runs asynchronously, so the cropped image arrives later through the cropper
            // view's completion callback rather than as a result here.
            1 -> (target as CameraActivity).findViewById<CropImageView>(
                R.id.image_cropper_view,
            ).getCroppedImageAsync()
            2 -> (target as CheckInFragment).run {
                // The flag is set before the check-in call, so it is already true by the time that
                // call runs.
                isScanEnabled = true
                viewModel.checkIn(null, true)
            }
            3 -> (target as SessionDescriptionFragment).run {
                // Passing attachToRoot false means the parent only supplies layout params. When
                // the fragment's view is null, the parent is null as well.
                val popupView = layoutInflater.inflate(
                    R.layout.popup_session_reminder_options,
                    view?.findViewById(R.id.main_root_view),
                    false,
                )
                val optionPopUpWindow = SessionReminderOptionsPopup(
                    requireActivity(),
                    this,
                    _eventColors,
                    sessionViewModel.agendaSharedPreferencesRepository.getReminder(sessionViewModel.selectedIndex),
                    popupView,
                    -1,
                    -1,
                    true,
                )
                optionPopUpWindow.also { popUp ->
                    popUp.isTouchable = true
                    popUp.setBackgroundDrawable(ColorDrawable())
                    // The popup is its own touch interceptor, so SessionReminderOptionsPopup must
                    // implement View.OnTouchListener.
                    popUp.setTouchInterceptor(optionPopUpWindow)
                    // The popup is centred over the fragment's root view with no offset.
                    popUp.showAtLocation(view, Gravity.CENTER, 0, 0)
                }
            }
            4 -> (target as AlreNorOptionPopup).run {
                dismiss()
            }
            5 -> (target as SessionReminderOptionsPopup).run {
                // The listener is told the reminder is null while the popup is still showing.
                // Dismissal comes afterwards.
                listener.onReminderChanged(null)
                dismiss()
            }
            6 -> (target as PelraVanMeetingFragment).run {
                // Both the timezone and the selected day must be non-null. If either is missing,
                // the click does nothing.
                mainViewModel.currentTimezone?.let { time ->
                    freeMeetingViewModel.selectedDay.value?.let { day ->
                        val ctx = context!!
                        val buttonsColor = ContextCompat.getColor(ctx, R.color.button_text_red)
                        // The validity check decides between a picker limited to upcoming 5-minute
                        // slots and an unrestricted picker starting at midnight.
                        if (DateUtils.isTimeValid(day, time, false)) {
                            val currentTime = DateTime().withZone(DateTimeZone.forID(time))
                            // The current minute is rounded down to a multiple of 5, then 5 is
                            // added. At 10:37 this gives 7*5+5 = 40. At 10:35 it also gives 40, so
                            // the result is always strictly later than now. At 10:57 it gives 60.
                            val nextMinute = (currentTime.minuteOfHour / 5) * 5 + 5
                            // The minute is reset to 0, then nextMinute is added, so overflow
                            // carries into the hour. For example, 10:57 becomes 11:00, and past
                            // 23:55 it rolls into the next day.
                            val nextTime = currentTime.withMinuteOfHour(0).plusMinutes(nextMinute)
                            // The fragment is passed as the time-set listener. The raw nextMinute
                            // value, which can be 60, is only the starting minute. The real
                            // starting selection comes from nextTime below.
                            val tpd = TimePickerDialog.newInstance(
                                this@run,
                                currentTime.hourOfDay,
                                nextMinute,
                                DateFormat.is24HourFormat(context),
                            ).apply {
                                // Color.parseColor throws IllegalArgumentException if primaryColor
                                // is not a colour string it can parse.
                                setAccentColor(Color.parseColor(_eventColors.primaryColor))
                                setOkColor(Color.parseColor(_eventColors.primaryColor))
                                setCancelColor(buttonsColor)
                                // This allows one-hour steps and five-minute steps, matching the
                                // rounding above.
                                setTimeInterval(1, 5)
                                setInitialSelection(nextTime.hourOfDay, nextTime.minuteOfHour)
                                // The minimum equals the initial selection, so nothing earlier
                                // than the next 5-minute slot can be picked.
                                setMinTime(nextTime.hourOfDay, nextTime.minuteOfHour, 0)
                            }
                            // fragmentManager!! throws if the fragment is no longer attached when
                            // the click arrives.
                            tpd.show(fragmentManager!!, "time_picker")
                        } else {
                            // This picker opens at 00:00 with no minimum time set.
                            val tpd = TimePickerDialog.newInstance(
                                this@run,
                                0,
                                0,
                                DateFormat.is24HourFormat(context),
                            ).apply {
                                setAccentColor(Color.parseColor(_eventColors.primaryColor))
                                setOkColor(Color.parseColor(_eventColors.primaryColor))
                                setTimeInterval(1, 5)
                                setCancelColor(buttonsColor)
                            }
                            tpd.show(fragmentManager!!, "time_picker")
                        }
                    }
                }
            }
            7 -> (target as BravanoFragment).run {
                viewModel.openExhibitor(args.exhibitorId)
            }
            8 -> (target as BralaVoFragment).run {
                bralaVoViewModel.refresh(true)
            }
            9 -> (target as BralaVoCommentOptionPopup).run {
                // This popup dismisses before notifying the listener, while the thread popup below
                // notifies first.
                dismiss()
                listener?.onComplain(commentId)
            }
            10 -> (target as BralaVoThreadOptionPopup).run {
                listener?.onComplain(threadId)
                dismiss()
            }
            11 -> (target as PhotoFragment).run {
                NavHostFragment.findNavController(this).navigateUp()
            }
            12 -> (target as PrivaRioOptionsPopup).run {
                // The listener is registered just before dismiss, so onDismiss runs for this
                // dismissal.
                setOnDismissListener(this::onDismiss)
                dismiss()
            }
            13 -> (target as QrCodeFragment).run {
                val intent = Intent(context, QrReaderActivity::class.java).apply {
                    // The same code is sent both as an extra and as the request code. The reader's
                    // result comes back to this fragment's onActivityResult under 24425.
                    putExtra("extra_qr_request_code", 24425)
                }

                startActivityForResult(intent, 24425)
            }
            14 -> (target as QuizCompletionDialog).run {
                closeDialog()
            }
            15 -> (target as VenueDetailsDialogFragment).run {
                closeDialog()
            }
            16 -> (target as GdprFragment).run {
                // The GDPR screen repeats whichever registration or login flow led to it. The
                // arguments come from the source type, and each call passes true as its last
                // argument. Because this is a statement, a source type with no branch does
                // nothing.
                when (val sourceType = navArgs.gdprSourceType) {
                    is GdprSourceType.Registration -> authorizationViewModel.run {
                        this.register(
                            sourceType.firstName,
                            sourceType.lastName,
                            sourceType.email,
                            sourceType.password,
                            sourceType.eventId,
                            true,
                        )
                    }

                    is GdprSourceType.EmailLogin -> authorizationViewModel.run {
                        this.loginWithEmail(
                            sourceType.email,
                            sourceType.password,
                            true,
                        )
                    }

                    is GdprSourceType.FacebookLogin -> authorizationViewModel.run {
                        val token = sourceType.token
                        this.loginWithFacebook(token, true)
                    }

                    is GdprSourceType.LinkedInLogin -> authorizationViewModel.run {
                        val token = sourceType.token
                        this.loginWithLinkedIn(token, true)
                    }
                }
            }
            17 -> (target as LoginFragment).run {
                attemptLogin()
            }
            18 -> (target as RegisterFragment).run {
                val intent = Intent(context, LinkedInActivity::class.java)

                // The LinkedIn result returns to this fragment's onActivityResult with request
                // code 6742.
                startActivityForResult(intent, 6742)
            }
            19 -> (target as JoinEventActivity).run {
                onBackPressed()
            }
            20 -> (target as QrCodeDialogFragment).run {
                closeDialog()
            }
            21 -> (target as SettingsFragment).run {
                // The action carries no arguments, so the edit-profile screen opens without any
                // passed data.
                navigate(ActionOnlyNavDirections(R.id.action_settingsFragment_to_editProfileFragment))
            }
            22 -> (target as AddPhotoBottomSheet).run {
                listener?.onRemoveAvatar()
                dismiss()
            }
            23 -> (target as FilterItemView).run {
                // The toggle happens first, so the callback receives the new checked value, not
                // the old one.
                toggle()
                onCheckedChangeListener?.invoke(checked)
            }
            24 -> (target as MeetingAppBar).run {
                context.let {
                    // The view's context must be the AppCompatActivity hosting
                    // main_nav_host_fragment. Otherwise the cast throws.
                    val navController = Navigation.findNavController(
                        it as AppCompatActivity,
                        R.id.main_nav_host_fragment,
                    )
                    navController.navigateUp()
                }
            }
            25 -> (target as PersonProfileLayout).run {
                _userProfileListener.hideLoading()
            }
            26 -> (target as RatingLayout).run {
                onRateSessionClicked?.invoke()
            }
            else -> (target as TimePickerDialog).run {
                // The AM/PM toggle is skipped entirely when either half of the day is disabled.
                if (!isAmDisabled() && !isPmDisabled()) {
                    tryVibrate()
                    // Here R is the extension property below, the dialog's RadialPickerLayout, not
                    // the app's resource class.
                    val isCurrentlyAmOrPm = this.R.isCurrentlyAmOrPm
                    // 0 becomes 1 and 1 becomes 0. Any other value is written back unchanged.
                    val newAmOrPm = if (isCurrentlyAmOrPm == 0) {
                        1
                    } else if (isCurrentlyAmOrPm == 1) {
                        0
                    } else {
                        isCurrentlyAmOrPm
                    }
                    this.R.setAmOrPm(newAmOrPm)
                }
            }
        }
    }
}

/** The dialog's RadialPickerLayout, which holds the AM/PM state, looked up in the dialog's view. */
private val TimePickerDialog.R: RadialPickerLayout
    get() = view!!.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker)
