/*
 * Provides AuthHeadersProviderImpl to Dagger by fetching a LoginDataVault from
 * loginDataVaultProvider on each get call and handing it to the constructor; newInstance does only
 * the construction, for callers that already hold a vault.
 */
package uk.co.valroro.feature.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthHeadersProviderImpl_Factory implements Factory<AuthHeadersProviderImpl> {
  public Provider<LoginDataVault> loginDataVaultProvider;

  @Override
  public AuthHeadersProviderImpl get() {
    return newInstance(loginDataVaultProvider.get());
  }

  public static AuthHeadersProviderImpl newInstance(LoginDataVault loginDataVault) {
    return new AuthHeadersProviderImpl(loginDataVault);
  }
}
