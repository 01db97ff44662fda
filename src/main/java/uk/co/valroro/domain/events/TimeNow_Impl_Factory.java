/*
 * Builds TimeNow.Impl through its no-argument constructor. get and newInstance both return a new
 * object on every call.
 */
package uk.co.valroro.domain.events;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimeNow_Impl_Factory implements Factory<TimeNow.Impl> {
  @Override
  public TimeNow.Impl get() {
    return newInstance();
  }

  public static TimeNow.Impl newInstance() {
    return new TimeNow.Impl();
  }

  /**
   * Holds one shared factory instance, created the first time the holder class is used.
   */
  public static final class InstanceHolder {
    public static final TimeNow_Impl_Factory INSTANCE = new TimeNow_Impl_Factory();
  }
}
