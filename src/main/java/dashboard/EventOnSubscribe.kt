package dashboard

import app.dashboard.event.EventViewModel

/**
 * The onboarding launch (kind 4) under the name the logout step of the merged Java handlers gives
 * it (ReactiveCaseFunction case 7): after the logout, the dashboard goes to onboarding as
 * [LaunchOnboardingAction] does.
 */
class EventOnSubscribe(viewModel: EventViewModel, kind: Int) : LaunchOnboardingAction(viewModel, kind)
