/*
 * Member injector for InviteFragment that stores a Provider in the fragment's viewModelProvider
 * field.
 */
package uk.co.valroro.domain.invite;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class InviteFragment_MembersInjector implements MembersInjector<InviteFragment> {
  public Provider<Provider> providerProvider;

  @Override
  public void injectMembers(InviteFragment instance) {
    // What is injected is itself a Provider, so the fragment gets something it can call later, not
    // an object built now.
    injectInviteProvider(instance, providerProvider.get());
  }

  public static void injectInviteProvider(InviteFragment instance, Provider provider) {
    // The field is assigned directly, so it must not be private in InviteFragment.
    instance.viewModelProvider = provider;
  }
}
