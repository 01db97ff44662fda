/*
 * Supplies a GsonBuilder taken from the NetworkModule singleton and needs no inputs, so one shared
 * factory instance is kept in InstanceHolder.
 */
package uk.co.valroro.lib.network;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideGsonBuilder$auth_releaseFactory implements Factory<GsonBuilder> {
  @Override
  public GsonBuilder get() {
    return provideGsonBuilder();
  }

  public static GsonBuilder provideGsonBuilder() {
    // Whether the same builder comes back each time depends on createGsonBuilder. A null result
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createGsonBuilder());
  }

  public static final class InstanceHolder {
    public static final NetworkModule_ProvideGsonBuilder$auth_releaseFactory INSTANCE = new NetworkModule_ProvideGsonBuilder$auth_releaseFactory();
  }
}
