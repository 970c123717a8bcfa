package unnamed

/**
 * Resumes an onboarding whose login went through but whose driver details were not loaded.
 */
class OnboardingResumeEvent
