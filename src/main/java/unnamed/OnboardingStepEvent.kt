package unnamed

/**
 * The onboarding step shown by [screen] is done (BaseFragment.goToNextStep / skipStep); the
 * onboarding goes on with the step after it.
 */
data class OnboardingStepEvent(val screen: Class<*>)
