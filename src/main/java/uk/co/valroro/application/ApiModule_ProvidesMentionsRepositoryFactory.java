/*
 * Binds MentionsRepository to what the module's mentionsRepository returns for a
 * MentionsRepositoryImpl. get() asks implProvider for that implementation each time, and the
 * static method performs the call for callers holding both arguments.
 */
package uk.co.valroro.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.mentions.MentionsRepository;
import uk.co.valroro.disciple.core.repository.mentions.MentionsRepositoryImpl;

/**
 * Factory for ApiModule.mentionsRepository(): every get() calls the module method again, so the binding is not
 * cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiModule_ProvidesMentionsRepositoryFactory implements Factory<MentionsRepository> {
  private final ApiModule module;

  private final Provider<MentionsRepositoryImpl> implProvider;

  public ApiModule_ProvidesMentionsRepositoryFactory(ApiModule module, Provider<MentionsRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public MentionsRepository get() {
    // Any sharing of the implementation comes from implProvider's scope, not from this factory.
    return providesMentionsRepository(module, implProvider.get());
  }

  public static ApiModule_ProvidesMentionsRepositoryFactory create(ApiModule module, Provider<MentionsRepositoryImpl> implProvider) {
    return new ApiModule_ProvidesMentionsRepositoryFactory(module, implProvider);
  }

  public static MentionsRepository providesMentionsRepository(ApiModule instance, MentionsRepositoryImpl impl) {
    // mentionsRepository must not return null; a null fails here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.mentionsRepository(impl));
  }
}
