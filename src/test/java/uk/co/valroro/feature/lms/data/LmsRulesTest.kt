/*
 * Checks GetCourse and GetLessons against a TestServer and a BillingClientRx factory that counts
 * its calls. GetLessons fetches a lesson page and also the course, whose lesson_order_enforced
 * flag decides locking. GetCourse reads the owned products before deciding whether to ask Play for
 * a price.
 */
package uk.co.valroro.feature.lms.data

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.testing.TestServer
import uk.co.valroro.testing.productDetails

/**
 * Courses: lessons after the first uncompleted one are locked when the course enforces the order,
 * only published HTML lessons are listed, and a course sold in-app is free once owned (else it
 * carries the Play price).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LmsRulesTest {
    private val server = TestServer()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val courseMapper = CourseDto.Mapper(ImageMapper(), MetaDto.Mapper(), UserEnrollmentDto.Mapper(), DedicatedGroupDto.Mapper(app))
    /**
     * Incremented each time the factory builds a client, so a test can prove that Play was never
     * asked.
     */
    private var billingQueries = 0
    private val billing = BillingClientRx.Factory {
        billingQueries++
        object : BillingClientRx {
            // Whatever the query, the fake returns one in-app product, course_x, priced at 9.99
            // EUR.
            override fun queryProductDetails(params: QueryProductDetailsParams): Single<List<ProductDetails>> = Single.just(
                listOf(productDetails("""{"productId":"course_x","type":"inapp","oneTimePurchaseOfferDetails":{"formattedPrice":"9.99","priceAmountMicros":9990000,"priceCurrencyCode":"EUR"}}"""))
            )
            // The other methods are not expected to run here; error() throws if one of them does.
            override fun queryPurchases(params: QueryPurchasesParams): Single<List<Purchase>> = error("unused")
            override fun acknowledgePurchase(purchase: Purchase): Completable = error("unused")
            override fun consumePurchase(params: ConsumeParams): Single<String> = error("unused")
            override fun launchBillingFlow(activity: Activity, productId: String, params: BillingFlowParams): Single<Purchase> = error("unused")
            override fun close() {}
        }
    }
    private val getCourse = GetCourse(server.retrofit(), courseMapper, billing)

    @After
    fun tearDown() = server.close()

    /**
     * Builds one lesson JSON object in which position equals the id; the defaults make a published
     * HTML lesson.
     */
    private fun lesson(id: Int, userState: String, state: String = "published", type: String = "html") =
        """{"id":"l$id","name":"L$id","position":$id,"type":"$type","state":"$state","user_state":"$userState"}"""

    /**
     * Wraps extra fields into a response for course c1.
     */
    private fun course(extra: String) = """{"course":{"id":"c1","name":"Course",$extra}}"""

    @Test
    fun lessonsAfterTheFirstUncompletedOneAreLockedWhenTheOrderIsEnforced() {
        // Lesson 5 is a draft and lesson 6 is a video, so only l1 to l4 come back.
        server.on(
            "GET", "/api/v2/courses/c1/lessons",
            """{"lessons":[${lesson(1, "completed")},${lesson(2, "in_progress")},${lesson(3, "not_started")},
            ${lesson(4, "completed")},${lesson(5, "not_started", state = "draft")},${lesson(6, "not_started", type = "video")}]}"""
        )
        val getLessons = GetLessons(server.retrofit(), LessonDto.Mapper(ImageMapper(), MetaDto.Mapper(), UserEnrollmentDto.Mapper()), getCourse)

        server.on("GET", "/api/v3/courses/c1", course(""""lesson_order_enforced":true"""))
        val enforced = getLessons(Course.Id("c1"), 0).blockingGet().data
        // l1 is completed and l2 is the first uncompleted lesson, so both are open; l3 comes after
        // l2 and is locked; l4 is already completed and stays open.
        assertEquals(listOf("l1" to false, "l2" to false, "l3" to true, "l4" to false), enforced.map { it.id.value to it.isLocked })

        server.on("GET", "/api/v3/courses/c1", course(""""lesson_order_enforced":false"""))
        // Without enforcement, no lesson is locked.
        assertEquals(listOf(false, false, false, false), getLessons(Course.Id("c1"), 0).blockingGet().data.map { it.isLocked })

        // Page indexes start at 0 while the API's pages start at 1, so index 1 asks for page=2.
        getLessons(Course.Id("c1"), 1).blockingGet()
        // The request log serves as the failure message, to show what was actually sent.
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/v2/courses/c1/lessons?page=2"))
    }

    @Test
    fun anInAppCourseIsFreeOnceOwnedAndPricedFromPlayOtherwise() {
        server.on("GET", "/api/v3/courses/c1", course(""""tier":{"product_name":"course_x"}"""))

        // An owned product makes the course free, and Play is not queried at all.
        server.on("GET", "/api/v1/purser/owned_products", """{"products":[{"name":"course_x"}]}""")
        assertEquals(Course.PremiumStatus.Free, getCourse(Course.Id("c1")).blockingGet().premiumStatus)
        assertEquals(0, billingQueries)

        server.on("GET", "/api/v1/purser/owned_products", """{"products":[{"name":"course_y"}]}""")
        // When the product is not owned, the course takes its price from the Play product details.
        assertEquals(Course.PremiumStatus.InAppPurchase("course_x", "9.99"), getCourse(Course.Id("c1")).blockingGet().premiumStatus)
    }
}
