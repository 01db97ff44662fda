package uk.co.valroro.kernel

/**
 * The scope for a processing subscriber subscription.
 */
enum class SubscriberScope {
    /**
     * Subscriptions that live from creation until the scope is renewed or disposed.
     */
    CREATE,
    /**
     * Subscriptions tied to the view, renewed when the view is recreated.
     */
    VIEW
}
