/*
 * Supplies UserEnrollmentDto.Mapper objects through Dagger's Factory interface: get and the static
 * newInstance each construct a new Mapper with no arguments, while create returns one shared
 * factory object kept in InstanceHolder.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserEnrollmentDto_Mapper_Factory implements Factory<UserEnrollmentDto.Mapper> {
  @Override
  public UserEnrollmentDto.Mapper get() {
    return newInstance();
  }

  public static UserEnrollmentDto_Mapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static UserEnrollmentDto.Mapper newInstance() {
    return new UserEnrollmentDto.Mapper();
  }

  /**
   * INSTANCE is built when InstanceHolder is first initialised, which in this file happens on the
   * first create call.
   */
  public static final class InstanceHolder {
    public static final UserEnrollmentDto_Mapper_Factory INSTANCE = new UserEnrollmentDto_Mapper_Factory();

    public static UserEnrollmentDto_Mapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
