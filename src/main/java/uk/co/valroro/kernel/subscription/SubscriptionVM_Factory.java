/*
 * Dagger factory for SubscriptionVM: each get() call pulls a CheckConfirmedEmail from its provider
 * and passes it to newInstance, which constructs a new view model.
 */
package uk.co.valroro.kernel.subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.CheckConfirmedEmail;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionVM_Factory implements Factory<SubscriptionVM> {
  /**
   * Must be set before get(); if it is still null, the first call throws a NullPointerException.
   */
  public Provider<CheckConfirmedEmail> checkConfirmedEmailProvider;

  @Override
  public SubscriptionVM get() {
    return newInstance(checkConfirmedEmailProvider.get());
  }

  public static SubscriptionVM newInstance(CheckConfirmedEmail checkConfirmedEmail) {
    return new SubscriptionVM(checkConfirmedEmail);
  }
}
