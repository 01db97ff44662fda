/*
 * Hilt module in the singleton component that binds two purchase-verification interfaces to
 * concrete classes: VerifyPurchase resolves to VerifyPurchaseNetwork and VerifyPurchaseJob
 * resolves to VerifyPurchaseJobScheduler.
 */
package uk.co.valroro.feature.purchase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

@Module
@InstallIn(SingletonComponent::class)
open class PurchaseModule {

  /**
   * Returns its argument unchanged, so Hilt must be able to build VerifyPurchaseNetwork by itself.
   */
  @Provides
  fun provideVerifyPurchase(
    verifyPurchase: VerifyPurchaseNetwork
  ): VerifyPurchase {
    return verifyPurchase
  }

  @Provides
  fun provideVerifyPurchaseJob(
    job: VerifyPurchaseJobScheduler
  ): VerifyPurchaseJob {
    return job
  }
}
