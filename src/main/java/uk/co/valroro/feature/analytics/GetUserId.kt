/*
 * Function type that yields the current user's id; instances are called directly.
 */
package uk.co.valroro.feature.analytics

import io.reactivex.Single

interface GetUserId : () -> Single<String>
