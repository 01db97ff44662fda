/*
 * Gson-mapped event button with an id, title, link and secret flag. Because it implements
 * SubscriptionScope, code typed against that interface can read which subscription plans restrict
 * the button.
 */
package uk.co.valroro.disciple.core.service.events.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.paywall.data.SubscriptionScope

data class EventButtonDto(@SerializedName("id") val id: Int? = null,
                          @SerializedName("title") val title: String? = null,
                          @SerializedName("url") val url: String? = null,
                          @SerializedName("secret") val secret: Boolean? = null,
                          @SerializedName("subscription_plan_restrictions") override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null): SubscriptionScope
