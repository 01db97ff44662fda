/*
 * Builds a PaywallMapper from the Application, a Base64Encoder, a PaywallMapper.PlanMapper and a
 * SubscriptionPlanDtoMapper. get() asks each of the four providers once per call, in constructor
 * order, and newInstance hands the results unchanged to the constructor, so every call yields a
 * new mapper.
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
public final class PaywallMapper_Factory implements Factory<PaywallMapper> {
  public Provider<Application> applicationProvider;

  public Provider<Base64Encoder> encoderProvider;

  /**
   * PlanMapper has its own factory taking an Application and a Base64Encoder, so resolving this
   * provider may build those dependencies a second time.
   */
  public Provider<PaywallMapper.PlanMapper> planMapperProvider;

  public Provider<SubscriptionPlanDtoMapper> subscriptionPlanDtoMapperProvider;

  @Override
  public PaywallMapper get() {
    return newInstance(applicationProvider.get(), encoderProvider.get(), planMapperProvider.get(), subscriptionPlanDtoMapperProvider.get());
  }

  public static PaywallMapper newInstance(Application application, Base64Encoder encoder,
      PaywallMapper.PlanMapper planMapper, SubscriptionPlanDtoMapper subscriptionPlanDtoMapper) {
    return new PaywallMapper(application, encoder, planMapper, subscriptionPlanDtoMapper);
  }
}
