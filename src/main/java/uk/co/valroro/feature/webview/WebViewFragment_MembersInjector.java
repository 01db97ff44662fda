/*
 * Fills a WebViewFragment's injected fields: injectMembers takes a String from stringProvider and
 * a ShareHelper from shareHelperProvider, then writes each through its static setter. Callers can
 * also use the setters alone to set a single field.
 */
package uk.co.valroro.feature.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.helpers.ShareHelper;

@QualifierMetadata
@DaggerGenerated
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  public Provider<String> stringProvider;

  public Provider<ShareHelper> shareHelperProvider;

  @Override
  public void injectMembers(WebViewFragment instance) {
    injectServerUrl(instance, stringProvider.get());
    injectShareHelper(instance, shareHelperProvider.get());
  }

  public static void injectServerUrl(WebViewFragment instance, String string) {
    // The value stored in injectedString is whatever stringProvider supplied in injectMembers.
    instance.injectedString = string;
  }

  public static void injectShareHelper(WebViewFragment instance, ShareHelper shareHelper) {
    instance.shareHelper = shareHelper;
  }
}
