/*
 * Builds ArticleRepository objects for Dagger from a Retrofit client and an ArticleConverter. The
 * converter's own factory in this document makes it with no inputs. The Retrofit client comes from
 * whatever binding supplies it.
 */
package uk.co.valroro.disciple.core.repository.article;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.article.converters.ArticleConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleRepository_Factory implements Factory<ArticleRepository> {
  /**
   * Both dependencies are stored as providers and resolved only inside get, so building this
   * factory does not yet create the Retrofit client or the converter.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ArticleConverter> articleConverterProvider;

  public ArticleRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ArticleConverter> articleConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.articleConverterProvider = articleConverterProvider;
  }

  @Override
  public ArticleRepository get() {
    return newInstance(retrofitProvider.get(), articleConverterProvider.get());
  }

  public static ArticleRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ArticleConverter> articleConverterProvider) {
    return new ArticleRepository_Factory(retrofitProvider, articleConverterProvider);
  }

  public static ArticleRepository newInstance(Retrofit retrofit,
      ArticleConverter articleConverter) {
    return new ArticleRepository(retrofit, articleConverter);
  }
}
