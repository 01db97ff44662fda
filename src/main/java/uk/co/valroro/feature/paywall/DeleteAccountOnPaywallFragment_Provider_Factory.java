/*
 * Creates DeleteAccountOnPaywallFragment.Provider objects with the no-argument constructor. It
 * needs no dependencies, so one shared factory from InstanceHolder is enough.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteAccountOnPaywallFragment_Provider_Factory implements Factory<DeleteAccountOnPaywallFragment.Provider> {
  @Override
  public DeleteAccountOnPaywallFragment.Provider get() {
    return newInstance();
  }

  public static DeleteAccountOnPaywallFragment.Provider newInstance() {
    // Returns a new Provider on every call; nothing is cached.
    return new DeleteAccountOnPaywallFragment.Provider();
  }

  public static final class InstanceHolder {
    public static final DeleteAccountOnPaywallFragment_Provider_Factory INSTANCE = new DeleteAccountOnPaywallFragment_Provider_Factory();
  }
}
