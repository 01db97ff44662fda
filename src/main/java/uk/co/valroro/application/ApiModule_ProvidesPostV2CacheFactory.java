/*
 * Binds PostsV2Cache to the module's postsCache, which takes no arguments, so each get() depends
 * only on the stored module instance.
 */
package uk.co.valroro.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache;

/**
 * Factory for ApiModule.postsCache(): every get() calls the module method again, so the binding is not
 * cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiModule_ProvidesPostV2CacheFactory implements Factory<PostsV2Cache> {
  private final ApiModule module;

  public ApiModule_ProvidesPostV2CacheFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PostsV2Cache get() {
    // Each call reaches the module method; any single shared cache would have to come from the
    // module itself.
    return providesPostV2Cache(module);
  }

  public static ApiModule_ProvidesPostV2CacheFactory create(ApiModule module) {
    return new ApiModule_ProvidesPostV2CacheFactory(module);
  }

  public static PostsV2Cache providesPostV2Cache(ApiModule instance) {
    // A null cache throws here instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.postsCache());
  }
}
