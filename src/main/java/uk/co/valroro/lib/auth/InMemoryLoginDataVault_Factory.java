/*
 * Dagger factory with no dependencies: get() and the static newInstance() both construct a new
 * InMemoryLoginDataVault on every call.
 */
package uk.co.valroro.lib.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InMemoryLoginDataVault_Factory implements Factory<InMemoryLoginDataVault> {
  @Override
  public InMemoryLoginDataVault get() {
    return newInstance();
  }

  public static InMemoryLoginDataVault newInstance() {
    return new InMemoryLoginDataVault();
  }

  /**
   * Shares one factory instance; the JVM creates INSTANCE only when this holder class is first
   * used.
   */
  public static final class InstanceHolder {
    public static final InMemoryLoginDataVault_Factory INSTANCE = new InMemoryLoginDataVault_Factory();
  }
}
