/*
 * Loads one course from the LMS API and maps it to the domain model. For in-app purchase courses
 * it then checks the user's owned products from the purchase API: an owned course becomes free,
 * and otherwise the price is fetched through the billing client and copied in. Both Retrofit
 * services are created once per instance.
 */
package uk.co.valroro.feature.lms.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Course.PremiumStatus
import uk.co.valroro.feature.purchase.domain.requireProduct
import uk.co.valroro.lib.billingclient.BillingClientRx

class GetCourse @Inject constructor(
    retrofit: Retrofit,
    private val courseMapper: CourseDto.Mapper,
    private val billingClientFactory: BillingClientRx.Factory,
) {

    private val lmsApi = retrofit.create(LmsApi::class.java)
    private val purserApi = retrofit.create(PurserApi::class.java)

    /**
     * Queries details for this single in-app product id and copies its formatted one-time price
     * into the course's premium status; the price is null when the product has no one-time offer
     * details.
     */
    private fun applyPriceFromPlayMarket(
        premiumStatus: PremiumStatus.InAppPurchase,
        course: Course
    ): Single<Course> {
        val queryProductDetails = QueryProductDetailsParams.newBuilder().apply {
            val product = QueryProductDetailsParams.Product.newBuilder().run {
                setProductId(premiumStatus.productName)
                setProductType(BillingClient.SkuType.INAPP)
                build()
            }

            setProductList(listOf(product))
        }.build()

        return billingClientFactory.create()
            .queryProductDetails(queryProductDetails)
            .requireProduct(premiumStatus.productName)
            .map {
                val price = it.oneTimePurchaseOfferDetails?.formattedPrice
                course.copy(premiumStatus = premiumStatus.copy(price = price))
            }
    }

    /**
     * A mapper result of null gives an empty Maybe, which toSingle turns into a
     * NoSuchElementException error instead of emitting a course.
     */
    operator fun invoke(id: Course.Id): Single<Course> {
        return lmsApi.getCourse(courseId = id.value)
                .flatMapMaybe { dto ->
                    Maybe.fromCallable { courseMapper.map(dto) }
                }.toSingle().flatMap { course ->
                    when (val premiumStatus = course.premiumStatus) {
                        is PremiumStatus.InAppPurchase -> purserApi.ownedProducts().flatMap { ownedProducts ->
                            if (ownedProducts.contains(premiumStatus.productName)) {
                                // Owning the product counts as free access, so no price lookup is
                                // made for it.
                                Single.just(course.copy(premiumStatus = PremiumStatus.Free))
                            } else {
                                applyPriceFromPlayMarket(premiumStatus, course)
                            }

                        }
                        else -> Single.just(course)
                    }
                }
    }

}
