/*
 * Factory for PostExoPlayerFactoryImpl, which takes no dependencies. get delegates to newInstance,
 * which returns a new object on every call. InstanceHolder keeps a single shared instance of this
 * factory.
 */
package uk.co.valroro.domain.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostExoPlayerFactoryImpl_Factory implements Factory<PostExoPlayerFactoryImpl> {
  @Override
  public PostExoPlayerFactoryImpl get() {
    return newInstance();
  }

  public static PostExoPlayerFactoryImpl newInstance() {
    return new PostExoPlayerFactoryImpl();
  }

  /**
   * Holder class: INSTANCE is created when InstanceHolder is first used, not when the outer
   * factory class loads.
   */
  public static final class InstanceHolder {
    public static final PostExoPlayerFactoryImpl_Factory INSTANCE = new PostExoPlayerFactoryImpl_Factory();
  }
}
