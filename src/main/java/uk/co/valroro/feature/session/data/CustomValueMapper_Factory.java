/*
 * Supplies CustomValueMapper objects, which take no dependencies, so get() just delegates to
 * newInstance and each call returns a new mapper.
 */
package uk.co.valroro.feature.session.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomValueMapper_Factory implements Factory<CustomValueMapper> {
  @Override
  public CustomValueMapper get() {
    return newInstance();
  }

  public static CustomValueMapper newInstance() {
    return new CustomValueMapper();
  }

  /**
   * The shared factory is created when InstanceHolder is first touched, and since the factory has
   * no fields one instance can serve every caller.
   */
  public static final class InstanceHolder {
    public static final CustomValueMapper_Factory INSTANCE = new CustomValueMapper_Factory();
  }
}
