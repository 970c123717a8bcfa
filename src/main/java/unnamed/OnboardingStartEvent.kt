package unnamed

/**
 * Starts the onboarding from its first step (the phone number).
 */
class OnboardingStartEvent
