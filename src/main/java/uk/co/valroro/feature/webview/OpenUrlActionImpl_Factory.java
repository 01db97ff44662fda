/*
 * Hands Dagger an OpenUrlActionImpl built around a UrlNavAction taken from urlNavActionProvider on
 * every get call. newInstance is the route without a provider, and its parameter named
 * urlNavActionProvider is the UrlNavAction itself.
 */
package uk.co.valroro.feature.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.navigation.UrlNavAction;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenUrlActionImpl_Factory implements Factory<OpenUrlActionImpl> {
  public Provider<UrlNavAction> urlNavActionProvider;

  @Override
  public OpenUrlActionImpl get() {
    return newInstance(urlNavActionProvider.get());
  }

  public static OpenUrlActionImpl newInstance(UrlNavAction urlNavActionProvider) {
    return new OpenUrlActionImpl(urlNavActionProvider);
  }
}
