/*
 * Supplies StartupConverter instances through one shared factory, since the converter takes no
 * dependencies; create() always returns the holder's instance, while get() still builds a new
 * converter on every call.
 */
package uk.co.valroro.disciple.core.repository.startup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartupConverter_Factory implements Factory<StartupConverter> {
  @Override
  public StartupConverter get() {
    return newInstance();
  }

  public static StartupConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StartupConverter newInstance() {
    return new StartupConverter();
  }

  // The JVM initializes this holder once, on the first create() call, which fixes the shared
  // factory instance.
  public static final class InstanceHolder {
    private static final StartupConverter_Factory INSTANCE = new StartupConverter_Factory();

    private InstanceHolder() {}
  }
}
