/*
 * Names screens for analytics as fixed tags, plus a fallback for components. Each fixed object's
 * value is exactly its own object name, including the few whose name lacks the Tag suffix. The
 * companion's of turns a component's name into the tag of its start screen, or into a
 * ComponentViewTag that carries that name. Screens pass these tags to calls such as display
 * logging and the screen-time timer.
 */
package com.quaderel.app.firebase.analytics

import java.io.Serializable

/**
 * The screens that analytics names. [value] is the name logged as `view_tag`. A ViewTag travels in
 * navigation argument bundles, so it is Serializable.
 */
sealed class ViewTag(val value: String) : Serializable {

    /**
     * A new fixed tag follows the same pattern: an object whose value string is its own name, so
     * the logged name matches the name in code.
     */
    object AboutApplicationViewTag : ViewTag("AboutApplicationViewTag")
    object AdminViewTag : ViewTag("AdminViewTag")
    object AgendaAlreNorNewQuestionView : ViewTag("AgendaAlreNorNewQuestionView")
    object AgendaAlreNorView : ViewTag("AgendaAlreNorView")
    object AgendaMyScheduleViewTag : ViewTag("AgendaMyScheduleViewTag")
    object AgendaSessionAttendeesViewTag : ViewTag("AgendaSessionAttendeesViewTag")
    object AgendaSessionRating : ViewTag("AgendaSessionRating")
    object AgendaViewTag : ViewTag("AgendaViewTag")
    object AvailabilityViewTag : ViewTag("AvailabilityViewTag")
    object BralaVoNewThreadViewTag : ViewTag("BralaVoNewThreadViewTag")
    object BralaVoViewTag : ViewTag("BralaVoViewTag")
    object ChangeEmailViewTag : ViewTag("ChangeEmailViewTag")
    object ChangePasswordViewTag : ViewTag("ChangePasswordViewTag")
    object EditProfileViewTag : ViewTag("EditProfileViewTag")
    object EmailConfirmationViewTag : ViewTag("EmailConfirmationViewTag")
    object EventAttendeesViewTag : ViewTag("EventAttendeesViewTag")
    object EventInfoViewTag : ViewTag("EventInfoViewTag")
    object ExhibitorDetailsViewTag : ViewTag("ExhibitorDetailsViewTag")
    object FenneLixViewTag : ViewTag("FenneLixViewTag")
    object FilterPopupViewTag : ViewTag("FilterPopupViewTag")
    object ForgotPasswordViewTag : ViewTag("ForgotPasswordViewTag")
    object GamificationViewTag : ViewTag("GamificationViewTag")
    object HelpDeskViewTag : ViewTag("HelpDeskViewTag")
    object InboxChooseFriendViewTag : ViewTag("InboxChooseFriendViewTag")
    object InboxViewTag : ViewTag("InboxViewTag")
    object InteractiveMapViewTag : ViewTag("InteractiveMapViewTag")
    object JalveTecViewTag : ViewTag("JalveTecViewTag")
    object JoinEventViewTag : ViewTag("JoinEventViewTag")
    object LoginViewTag : ViewTag("LoginViewTag")
    object MyProfileViewTag : ViewTag("MyProfileViewTag")
    object NotificationDetailViewTag : ViewTag("NotificationDetailViewTag")
    object NotificationsViewTag : ViewTag("NotificationsViewTag")
    object OnboardingViewTag : ViewTag("OnboardingViewTag")
    object PartnerDetailsViewTag : ViewTag("PartnerDetailsViewTag")
    object PartnersViewTag : ViewTag("PartnersViewTag")
    object PelraVanChoosePersonViewTag : ViewTag("PelraVanChoosePersonViewTag")
    object PelraVanMeetingViewTag : ViewTag("PelraVanMeetingViewTag")
    object PelraVanViewTag : ViewTag("PelraVanViewTag")
    object PhotoViewTag : ViewTag("PhotoViewTag")
    object PrivaRioViewTag : ViewTag("PrivaRioViewTag")
    object QrCodePopupViewTag : ViewTag("QrCodePopupViewTag")
    object QrCodeScannerViewTag : ViewTag("QrCodeScannerViewTag")
    object QuizQuestionViewTag : ViewTag("QuizQuestionViewTag")
    object QuizCompletionViewTag : ViewTag("QuizCompletionViewTag")
    object RegistrationViewTag : ViewTag("RegistrationViewTag")
    object ResourcesViewTag : ViewTag("ResourcesViewTag")
    object SettingsViewTag : ViewTag("SettingsViewTag")
    object SideMenuViewTag : ViewTag("SideMenuViewTag")
    object SocialMediaViewTag : ViewTag("SocialMediaViewTag")
    object SpeakerProfileViewTag : ViewTag("SpeakerProfileViewTag")
    object TaxiOrderSummaryViewTag : ViewTag("TaxiOrderSummaryViewTag")
    object TaxiOrderViewTag : ViewTag("TaxiOrderViewTag")
    object TermsGdprViewTag : ViewTag("TermsGdprViewTag")
    object TicketsViewTag : ViewTag("TicketsViewTag")
    object UserTagPickerViewTag : ViewTag("UserTagPickerViewTag")
    object WhiteListPopupViewTag : ViewTag("WhiteListPopupViewTag")

    /** A component screen with no tag of its own; it is logged under the component's name. */
    class ComponentViewTag(componentName: String) : ViewTag(componentName)

    /**
     * of compares the whole name, case-sensitively, against the fixed component names. Several
     * tags are not named after their component: AudioVisualComponent gives JalveTecViewTag,
     * NewsSocialMediaComponent gives SocialMediaViewTag and WwwResourcesComponent gives
     * ResourcesViewTag. Any other name, such as QuizComponent, yields a new ComponentViewTag
     * logged as QuizComponent. ComponentViewTag does not override equals, so two results for the
     * same unknown name compare unequal; compare their value instead.
     */
    companion object {

        /** The tag of the screen that starts the component with this name. */
        @JvmStatic
        fun of(componentName: String): ViewTag = when (componentName) {
            "AdminComponent" -> AdminViewTag
            "AgendaComponent" -> AgendaViewTag
            "AttendeesComponent" -> EventAttendeesViewTag
            "AudioVisualComponent" -> JalveTecViewTag
            "BralaVoComponent" -> BralaVoViewTag
            "EventInfoComponent" -> EventInfoViewTag
            "HelpDeskComponent" -> HelpDeskViewTag
            "InteractiveMapComponent" -> InteractiveMapViewTag
            "NewsSocialMediaComponent" -> SocialMediaViewTag
            "PartnerComponent" -> PartnersViewTag
            "PelraVanComponent" -> PelraVanViewTag
            "PrivaRioComponent" -> PrivaRioViewTag
            "WwwResourcesComponent" -> ResourcesViewTag
            else -> ComponentViewTag(componentName)
        }
    }
}
