/*
 * Supplies ImageVersionMapper objects, which take no dependencies, so get() just delegates to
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
public final class ImageVersionMapper_Factory implements Factory<ImageVersionMapper> {
  @Override
  public ImageVersionMapper get() {
    return newInstance();
  }

  public static ImageVersionMapper newInstance() {
    return new ImageVersionMapper();
  }

  /**
   * The shared factory is created when InstanceHolder is first touched, and since the factory has
   * no fields one instance can serve every caller.
   */
  public static final class InstanceHolder {
    public static final ImageVersionMapper_Factory INSTANCE = new ImageVersionMapper_Factory();
  }
}
