/*
 * Dagger factory that builds an AccountConverter from an ImageMapper supplied by a provider. Each
 * get() asks the provider again and creates a new converter; create() wraps the provider, and
 * newInstance skips providers entirely when a mapper is already available.
 */
package uk.co.valroro.disciple.core.repository.account.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountConverter_Factory implements Factory<AccountConverter> {
  // Resolved lazily, inside get() only.
  private final Provider<ImageMapper> imageMapperProvider;

  public AccountConverter_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public AccountConverter get() {
    return newInstance(imageMapperProvider.get());
  }

  public static AccountConverter_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new AccountConverter_Factory(imageMapperProvider);
  }

  public static AccountConverter newInstance(ImageMapper imageMapper) {
    return new AccountConverter(imageMapper);
  }
}
