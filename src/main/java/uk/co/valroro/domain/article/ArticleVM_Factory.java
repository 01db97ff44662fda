/*
 * Builds ArticleVM instances. get reads an ArticleRepository from repositoryProvider on every call
 * and passes it to newInstance, so each call constructs a new view model.
 */
package uk.co.valroro.domain.article;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.article.ArticleRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleVM_Factory implements Factory<ArticleVM> {
  public Provider<ArticleRepository> repositoryProvider;

  @Override
  public ArticleVM get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Lets callers that already hold an ArticleRepository build the view model without the provider.
   */
  public static ArticleVM newInstance(ArticleRepository repository) {
    return new ArticleVM(repository);
  }
}
