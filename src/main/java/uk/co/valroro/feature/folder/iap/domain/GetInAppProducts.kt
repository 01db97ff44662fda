/*
 * Fetches in-app products for a given product name, emitted once as a list.
 */
package uk.co.valroro.feature.folder.iap.domain

import io.reactivex.Single
import uk.co.valroro.feature.purchase.domain.InAppProduct

interface GetInAppProducts : (String) -> Single<List<InAppProduct>>
