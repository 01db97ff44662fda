/*
 * Contract for supplying a user id asynchronously as a Single.
 */
package uk.co.valroro.lib.pubnub

import io.reactivex.Single

interface GetUserId {
  operator fun invoke(): Single<String>
}
