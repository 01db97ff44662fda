/*
 * Builds ConversationsRepository objects from a Retrofit provider and a ConversationsConverter
 * provider. get() resolves both, Retrofit first, and passes them to newInstance, which calls the
 * constructor, so every get() yields a new repository.
 */
package uk.co.valroro.disciple.core.repository.conversation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.conversation.converters.ConversationsConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConversationsRepository_Factory implements Factory<ConversationsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ConversationsConverter> conversationsConverterProvider;

  public ConversationsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ConversationsConverter> conversationsConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.conversationsConverterProvider = conversationsConverterProvider;
  }

  @Override
  public ConversationsRepository get() {
    // The providers are queried on every call and nothing is cached here, so a provider that
    // returns fresh objects gives each repository its own copies.
    return newInstance(retrofitProvider.get(), conversationsConverterProvider.get());
  }

  public static ConversationsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ConversationsConverter> conversationsConverterProvider) {
    return new ConversationsRepository_Factory(retrofitProvider, conversationsConverterProvider);
  }

  /**
   * Skips the providers and takes ready-made dependencies in constructor order.
   */
  public static ConversationsRepository newInstance(Retrofit retrofit,
      ConversationsConverter conversationsConverter) {
    return new ConversationsRepository(retrofit, conversationsConverter);
  }
}
