/*
 * Supplies HashtagsConverter instances to Dagger; the converter takes no dependencies, so create()
 * hands out one shared factory.
 */
package uk.co.valroro.disciple.core.repository.hashtags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HashtagsConverter_Factory implements Factory<HashtagsConverter> {
  @Override
  public HashtagsConverter get() {
    return newInstance();
  }

  public static HashtagsConverter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static HashtagsConverter newInstance() {
    return new HashtagsConverter();
  }

  /**
   * Class initialization runs once, on the first getInstance() call, so every create() returns the
   * same INSTANCE, while get() still builds a new converter each time.
   */
  public static final class InstanceHolder {
    private static final HashtagsConverter_Factory INSTANCE = new HashtagsConverter_Factory();

    private InstanceHolder() {}

    public static HashtagsConverter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
