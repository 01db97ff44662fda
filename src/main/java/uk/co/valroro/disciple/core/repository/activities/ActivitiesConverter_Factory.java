/*
 * Supplies ActivitiesConverter objects through Dagger's Factory interface. The converter needs no
 * inputs, so every caller of create shares one factory, but each get call still builds a new
 * converter.
 */
package uk.co.valroro.disciple.core.repository.activities;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivitiesConverter_Factory implements Factory<ActivitiesConverter> {
  @Override
  public ActivitiesConverter get() {
    return newInstance();
  }

  public static ActivitiesConverter_Factory create() {
    return InstanceHolder.instance();
  }

  public static ActivitiesConverter newInstance() {
    return new ActivitiesConverter();
  }

  /**
   * The JVM initialises a nested class only on first use, so INSTANCE is built lazily, and only
   * once.
   */
  public static final class InstanceHolder {
    private static final ActivitiesConverter_Factory INSTANCE = new ActivitiesConverter_Factory();

    private InstanceHolder() {}

    public static ActivitiesConverter_Factory instance() {
      return INSTANCE;
    }
  }
}
