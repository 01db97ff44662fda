/*
 * Supplies BandwidthSubject objects with no dependencies. get() and newInstance() both return a
 * new instance on each call. InstanceHolder keeps one shared factory, created when the holder
 * class is first used.
 */
package uk.co.valroro.livebroadcast;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BandwidthSubject_Factory implements Factory<BandwidthSubject> {
  @Override
  public BandwidthSubject get() {
    return newInstance();
  }

  public static BandwidthSubject newInstance() {
    return new BandwidthSubject();
  }

  public static final class InstanceHolder {
    public static final BandwidthSubject_Factory INSTANCE = new BandwidthSubject_Factory();
  }
}
