/*
 * Assembles an OnPostCreateImpl from seven dependencies: a Retrofit, a GetPaywall, two converters,
 * both post-upload repositories and an event bus. get() takes one value from each public Provider
 * field and passes them to newInstance in constructor order, and newInstance can also be called
 * directly with ready values. The factory keeps no other state.
 */
package uk.co.valroro.domain.wall.addpost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepositoryV2;
import uk.co.valroro.disciple.core.repository.posts.converters.PostsConverter;
import uk.co.valroro.disciple.core.repository.posts.converters.WallPostConverter;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnPostCreateImpl_Factory implements Factory<OnPostCreateImpl> {
  public Provider<Retrofit> retrofitProvider;

  public Provider<GetPaywall> paywallProvider;

  public Provider<WallPostConverter> wallPostConverterProvider;

  public Provider<PostsConverter> postsConverterProvider;

  public Provider<PostUploadedRepository> postUploadedRepositoryProvider;

  public Provider<PostUploadedRepositoryV2> postUploadedRepositoryV2Provider;

  public Provider<DiscipleEventBus> eventBusProvider;

  @Override
  public OnPostCreateImpl get() {
    // Every call asks each of the seven providers again and builds a new OnPostCreateImpl, so all
    // seven fields must be set first, and a provider that throws stops the build.
    return newInstance(retrofitProvider.get(), paywallProvider.get(), wallPostConverterProvider.get(), postsConverterProvider.get(), postUploadedRepositoryProvider.get(), postUploadedRepositoryV2Provider.get(), eventBusProvider.get());
  }

  public static OnPostCreateImpl newInstance(Retrofit retrofit, GetPaywall paywall,
      WallPostConverter wallPostConverter, PostsConverter postsConverter,
      PostUploadedRepository postUploadedRepository,
      PostUploadedRepositoryV2 postUploadedRepositoryV2, DiscipleEventBus eventBus) {
    return new OnPostCreateImpl(retrofit, paywall, wallPostConverter, postsConverter, postUploadedRepository, postUploadedRepositoryV2, eventBus);
  }
}
