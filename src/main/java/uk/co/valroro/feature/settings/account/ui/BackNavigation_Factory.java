/*
 * Supplies BackNavigation objects, which take no dependencies, so get() just delegates to
 * newInstance and each call returns a new object.
 */
package uk.co.valroro.feature.settings.account.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackNavigation_Factory implements Factory<BackNavigation> {
  @Override
  public BackNavigation get() {
    return newInstance();
  }

  public static BackNavigation newInstance() {
    return new BackNavigation();
  }

  /**
   * The shared factory is created when InstanceHolder is first touched, and since the factory has
   * no fields one instance can serve every caller.
   */
  public static final class InstanceHolder {
    public static final BackNavigation_Factory INSTANCE = new BackNavigation_Factory();
  }
}
