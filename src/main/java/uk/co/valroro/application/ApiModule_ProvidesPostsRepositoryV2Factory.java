/*
 * Binds PostsRepositoryV2 by handing a PostsRepositoryV2Impl from implProvider to the module's
 * postsRepository. get() resolves a value per call, and the static method serves callers that
 * already hold the module and the implementation.
 */
package uk.co.valroro.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2;
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2Impl;

/**
 * Factory for ApiModule.postsRepository(): every get() calls the module method again, so the binding is not
 * cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiModule_ProvidesPostsRepositoryV2Factory implements Factory<PostsRepositoryV2> {
  private final ApiModule module;

  private final Provider<PostsRepositoryV2Impl> implProvider;

  public ApiModule_ProvidesPostsRepositoryV2Factory(ApiModule module, Provider<PostsRepositoryV2Impl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PostsRepositoryV2 get() {
    // The implementation is requested anew on each get(); its sharing is decided by implProvider's
    // scope.
    return providesPostsRepositoryV2(module, implProvider.get());
  }

  public static ApiModule_ProvidesPostsRepositoryV2Factory create(ApiModule module, Provider<PostsRepositoryV2Impl> implProvider) {
    return new ApiModule_ProvidesPostsRepositoryV2Factory(module, implProvider);
  }

  public static PostsRepositoryV2 providesPostsRepositoryV2(ApiModule instance, PostsRepositoryV2Impl impl) {
    // A null from postsRepository fails with an exception here.
    return Preconditions.checkNotNullFromProvides(instance.postsRepository(impl));
  }
}
