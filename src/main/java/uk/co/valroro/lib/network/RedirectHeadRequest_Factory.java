package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.auth.LoginDataVault;

/**
 * Builds RedirectHeadRequest around the login data vault and the server URL, with a new instance
 * per get call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RedirectHeadRequest_Factory implements Factory<RedirectHeadRequest> {
  public Provider<LoginDataVault> loginDataVaultProvider;

  public Provider<String> serverUrlProvider;

  public static RedirectHeadRequest newInstance(LoginDataVault loginDataVault, String serverUrl) {
    return new RedirectHeadRequest(loginDataVault, serverUrl);
  }

  @Override
  public RedirectHeadRequest get() {
    // Both providers must be assigned before get runs, or this throws a NullPointerException.
    return newInstance(loginDataVaultProvider.get(), serverUrlProvider.get());
  }
}
