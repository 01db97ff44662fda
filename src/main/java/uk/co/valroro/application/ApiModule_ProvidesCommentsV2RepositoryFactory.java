/*
 * Binds CommentsRepositoryV2 by passing a CommentsRepositoryV2Impl from implProvider through the
 * module's commentsRepository method. create builds the factory and get resolves one value per
 * call. The static method does the same work for callers that already hold the module and the
 * implementation.
 */
package uk.co.valroro.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2;
import uk.co.valroro.disciple.core.repository.comments.model.CommentsRepositoryV2Impl;

/**
 * Factory for ApiModule.commentsRepository(): every get() calls the module method again, so the binding is not
 * cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiModule_ProvidesCommentsV2RepositoryFactory implements Factory<CommentsRepositoryV2> {
  private final ApiModule module;

  private final Provider<CommentsRepositoryV2Impl> implProvider;

  public ApiModule_ProvidesCommentsV2RepositoryFactory(ApiModule module, Provider<CommentsRepositoryV2Impl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public CommentsRepositoryV2 get() {
    // Whether the implementation is shared depends only on implProvider's own scope; this factory
    // adds none.
    return providesCommentsV2Repository(module, implProvider.get());
  }

  public static ApiModule_ProvidesCommentsV2RepositoryFactory create(ApiModule module, Provider<CommentsRepositoryV2Impl> implProvider) {
    return new ApiModule_ProvidesCommentsV2RepositoryFactory(module, implProvider);
  }

  public static CommentsRepositoryV2 providesCommentsV2Repository(ApiModule instance, CommentsRepositoryV2Impl impl) {
    // A null returned by commentsRepository throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.commentsRepository(impl));
  }
}
