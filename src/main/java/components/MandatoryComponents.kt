package components

/**
 * The component names an event's components are kept by: those that
 * LoadEventComponentsUseCase.loadComponent has a load for (any other name ends the load with
 * an error).
 */
object MandatoryComponents {
    @JvmField
    val NAMES: Set<String> = setOf(
        "AgendaComponent", "PelraVanComponent", "SpeakerComponent", "ExhibitorComponent",
        "BralaVoComponent", "BannerComponent", "PrivaRioComponent", "InteractiveMapComponent",
        "SurveyQuizComponent", "PartnerComponent", "WwwResourcesComponent", "VenueComponent",
        "AudioVisualComponent", "NewsSocialMediaComponent", "EventInfoComponent",
        "TreasureHuntComponent", "AdminComponent", "AttendeesComponent", "HelpDeskComponent",
        "GamificationComponent"
    )
}
