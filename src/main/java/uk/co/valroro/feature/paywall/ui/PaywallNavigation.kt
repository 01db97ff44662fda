/*
 * Describes how a caller opens the paywall. launch takes arguments naming where the request came
 * from and which plans to offer, plus an optional callback that receives a success with a purchase
 * token, a cancel, or an error message. A Factory yields an instance bound to an activity or a
 * fragment.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

interface PaywallNavigation {

  fun launch(
    args: Args = Args(),
    onPurchaseComplete: ((Result) -> Unit)? = null
  )

  data class Args(
    val sourceType: SourceType? = null,
    val sourceId: SourceId? = null,
    val subscriptions: List<SubscriptionPlan> = emptyList()
  ) {

    // The premium plan is always added and the names are deduplicated, so the default empty list
    // gives a set holding only premium's name.
    val subscriptionKeys: Set<String>
      get() = (subscriptions + SubscriptionPlan.premium)
          .map { sub -> sub.name }
          .toSet()
  }

  fun interface OnPurchaseComplete : (Result) -> Unit

  sealed class Result {

    data class Success(val purchaseToken: String) : Result()
    object Cancelled : Result()
    data class Error(val message: String) : Result()
  }

  enum class SourceId(internal val raw: String) {
    POST("post"),
    FOLDER("folder"),
    GROUP("group"),
    EVENT("event")
  }

  enum class SourceType(internal val raw: String) {
    ACTIVITY_FEED("activity_feed"),
    POST_DETAIL_VIEW("post_detail_view"),
    FOLDER("folder"),
    EVENT("event"),
    STARTUP("startup")
  }

  interface Factory {
    fun forActivity(activity: FragmentActivity): PaywallNavigation
    fun forFragment(fragment: Fragment): PaywallNavigation
  }
}
