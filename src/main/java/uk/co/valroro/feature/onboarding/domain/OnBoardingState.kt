package uk.co.valroro.feature.onboarding.domain

/**
 * The user's on-boarding progress. walkthroughCompleted is already true when the walkthrough is
 * disabled (see NetworkGetOnBoardingState).
 */
data class OnBoardingState(
    val onBoardingCompleted: Boolean,
    val walkthroughCompleted: Boolean,
    val walkthroughEnabled: Boolean,
) {
    /**
     * The account step of on-boarding (profile) is done.
     */
    val isAccountCreated: Boolean
        get() = onBoardingCompleted

    /**
     * Both the account step and the walkthrough are done.
     */
    val isOnboardingComplete: Boolean
        get() = onBoardingCompleted && walkthroughCompleted

    /**
     * Nothing of on-boarding remains to be shown.
     */
    val isFinished: Boolean
        get() = isOnboardingComplete

    /**
     * A walkthrough link opens the walkthrough only when the community has it enabled.
     */
    val shouldShowWalkthrough: Boolean
        get() = walkthroughEnabled
}
