/*
 * Supplies ArticleConverter objects through a single, lazily created factory instance. The
 * converter takes no constructor arguments, so no providers are needed, yet get makes a new
 * converter on every call.
 */
package uk.co.valroro.disciple.core.repository.article.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleConverter_Factory implements Factory<ArticleConverter> {
  @Override
  public ArticleConverter get() {
    return newInstance();
  }

  public static ArticleConverter_Factory create() {
    return InstanceHolder.instance();
  }

  public static ArticleConverter newInstance() {
    return new ArticleConverter();
  }

  /**
   * The JVM loads this holder on the first instance call, so INSTANCE exists once and only when
   * needed.
   */
  public static final class InstanceHolder {
    private static final ArticleConverter_Factory INSTANCE = new ArticleConverter_Factory();

    private InstanceHolder() {}

    public static ArticleConverter_Factory instance() {
      return INSTANCE;
    }
  }
}
