/*
 * Supplies AgreedLegalMapper objects, which take no dependencies, so get() just delegates to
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
public final class AgreedLegalMapper_Factory implements Factory<AgreedLegalMapper> {
  @Override
  public AgreedLegalMapper get() {
    return newInstance();
  }

  public static AgreedLegalMapper newInstance() {
    return new AgreedLegalMapper();
  }

  /**
   * The shared factory is created when InstanceHolder is first touched, and since the factory has
   * no fields one instance can serve every caller.
   */
  public static final class InstanceHolder {
    public static final AgreedLegalMapper_Factory INSTANCE = new AgreedLegalMapper_Factory();
  }
}
