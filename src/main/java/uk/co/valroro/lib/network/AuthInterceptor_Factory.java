/*
 * Builds an AuthInterceptor from a login data vault, a token refresher and a session observer, and
 * creates a new instance on each get call.
 */
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.auth.SessionObserver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  public Provider<LoginDataVault> loginDataVaultProvider;

  public Provider<RefreshToken> refreshTokenProvider;

  public Provider<SessionObserver> sessionObserverProvider;

  public static AuthInterceptor newInstance(LoginDataVault loginDataVault,
      RefreshToken refreshToken, SessionObserver sessionObserver) {
    return new AuthInterceptor(loginDataVault, refreshToken, sessionObserver);
  }

  @Override
  public AuthInterceptor get() {
    // Each provider is asked once per call, in vault, refresh token, observer order. All three
    // fields must be set before get runs, or it throws a NullPointerException.
    return newInstance(loginDataVaultProvider.get(), refreshTokenProvider.get(), sessionObserverProvider.get());
  }
}
