/*
 * Creates a PubNubClientImpl from a PubNubContext.Factory, with a new client object each time get
 * is called.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PubNubClientImpl_Factory implements Factory<PubNubClientImpl> {
  public Provider<PubNubContext.Factory> factoryProvider;

  public static PubNubClientImpl newInstance(PubNubContext.Factory factory) {
    return new PubNubClientImpl(factory);
  }

  @Override
  public PubNubClientImpl get() {
    // factoryProvider must be assigned first, because a null field throws a NullPointerException.
    return newInstance(factoryProvider.get());
  }
}
