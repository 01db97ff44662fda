package uk.co.valroro.kernel.subscription

import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * A subscription plan the account needs for some content (a post's requiredPlans).
 */
typealias AccountSubscription = SubscriptionPlan
