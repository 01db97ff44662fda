/*
 * Builds an AccountMapper for Dagger from four mapper dependencies: get() resolves each provider
 * field and passes the results to newInstance, which can also be called directly with ready-made
 * mappers. ImageFromApiMapper is needed here and also inside GroupMapper, whose factory asks for
 * it again.
 */
package uk.co.valroro.feature.session.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountMapper_Factory implements Factory<AccountMapper> {
  public Provider<ImageFromApiMapper> imageFromApiMapperProvider;

  public Provider<CustomValueMapper> customValueMapperProvider;

  public Provider<AgreedLegalMapper> agreedLegalMapperProvider;

  public Provider<GroupMapper> groupMapperProvider;

  @Override
  public AccountMapper get() {
    // Each provider is read once per call, in constructor order (image, custom value, agreed
    // legal, group), so every field must be assigned before get() runs.
    return newInstance(imageFromApiMapperProvider.get(), customValueMapperProvider.get(), agreedLegalMapperProvider.get(), groupMapperProvider.get());
  }

  public static AccountMapper newInstance(ImageFromApiMapper imageFromApiMapper,
      CustomValueMapper customValueMapper, AgreedLegalMapper agreedLegalMapper,
      GroupMapper groupMapper) {
    return new AccountMapper(imageFromApiMapper, customValueMapper, agreedLegalMapper, groupMapper);
  }
}
