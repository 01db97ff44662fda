/*
 * Builds the nested PaywallMapper.PlanMapper from an Application and a Base64Encoder. get() reads
 * both provider fields afresh, so every call yields a new PlanMapper.
 */
package uk.co.valroro.feature.paywall.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaywallMapper_PlanMapper_Factory implements Factory<PaywallMapper.PlanMapper> {
  public Provider<Application> applicationProvider;

  public Provider<Base64Encoder> encoderProvider;

  @Override
  public PaywallMapper.PlanMapper get() {
    return newInstance(applicationProvider.get(), encoderProvider.get());
  }

  /**
   * Lets callers that already hold both arguments build a PlanMapper without any provider.
   */
  public static PaywallMapper.PlanMapper newInstance(Application application, Base64Encoder encoder) {
    return new PaywallMapper.PlanMapper(application, encoder);
  }
}
