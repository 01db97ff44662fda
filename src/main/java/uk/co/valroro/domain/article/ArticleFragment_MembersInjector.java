/*
 * Fills five ArticleFragment fields. injectMembers reads one value from each provider field in
 * turn and passes it to a static setter that assigns the matching field. Every provider field must
 * be assigned first. A null provider throws NullPointerException at its get call and leaves the
 * earlier fields already set.
 */
package uk.co.valroro.domain.article;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.helpers.ShareHelper;
import uk.co.valroro.helpers.StringProvider;
import uk.co.valroro.heptic.Heptic;

@QualifierMetadata
@DaggerGenerated
public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  public Provider<Heptic> hepticProvider;

  public Provider<String> serverUrlProvider;

  public Provider<ShareHelper> shareHelperProvider;

  public Provider<StringProvider> stringProviderProvider;

  /**
   * A raw Provider whose value is another raw Provider. The inner provider is stored unopened in
   * viewModelProvider, so the fragment decides when to call get on it.
   */
  public Provider<Provider> viewModelProviderProvider;

  @Override
  public void injectMembers(ArticleFragment instance) {
    injectHeptic(instance, hepticProvider.get());
    // Takes the value from serverUrlProvider and stores it in the fragment's serverUrl field.
    injectStringValue(instance, serverUrlProvider.get());
    injectShareHelper(instance, shareHelperProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectArticleProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectHeptic(ArticleFragment instance, Heptic heptic) {
    instance.heptic = heptic;
  }

  public static void injectStringValue(ArticleFragment instance, String serverUrl) {
    instance.serverUrl = serverUrl;
  }

  public static void injectShareHelper(ArticleFragment instance, ShareHelper shareHelper) {
    instance.shareHelper = shareHelper;
  }

  public static void injectStringProvider(ArticleFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectArticleProvider(ArticleFragment instance,
      Provider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
