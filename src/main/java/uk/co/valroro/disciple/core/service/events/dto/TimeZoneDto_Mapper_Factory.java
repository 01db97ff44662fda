/*
 * Supplies TimeZoneDto.Mapper objects to Dagger. The mapper takes no dependencies, so this factory
 * has no state, and create hands out one shared factory from InstanceHolder, while get() still
 * builds a new Mapper on every call.
 */
package uk.co.valroro.disciple.core.service.events.dto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimeZoneDto_Mapper_Factory implements Factory<TimeZoneDto.Mapper> {
  @Override
  public TimeZoneDto.Mapper get() {
    return newInstance();
  }

  public static TimeZoneDto_Mapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static TimeZoneDto.Mapper newInstance() {
    return new TimeZoneDto.Mapper();
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, once on first use, which is the first
   * create() call.
   */
  public static final class InstanceHolder {
    private static final TimeZoneDto_Mapper_Factory INSTANCE = new TimeZoneDto_Mapper_Factory();

    private InstanceHolder() {}

    public static TimeZoneDto_Mapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
