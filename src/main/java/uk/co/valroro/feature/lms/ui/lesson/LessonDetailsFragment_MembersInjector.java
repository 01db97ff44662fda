/*
 * Fills the four injected fields of LessonDetailsFragment: injectMembers takes one value from each
 * provider and writes the auth headers provider, the open-URL action, the immersive-mode action
 * and the server URL, in that order. Each static inject method writes a single field, so a caller
 * that already holds the values can set them without providers.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.webview.AuthHeadersProvider;
import uk.co.valroro.feature.webview.EnableImmersiveMode;
import uk.co.valroro.feature.webview.OpenUrlAction;

@QualifierMetadata
@DaggerGenerated
public final class LessonDetailsFragment_MembersInjector implements MembersInjector<LessonDetailsFragment> {
  public Provider<AuthHeadersProvider> authHeadersProviderProvider;

  public Provider<OpenUrlAction> openUrlActionProvider;

  public Provider<EnableImmersiveMode> enableImmersiveModeProvider;

  public Provider<String> stringValueProvider;

  @Override
  public void injectMembers(LessonDetailsFragment instance) {
    injectAuthHeadersProvider(instance, authHeadersProviderProvider.get());
    injectOpenUrlAction(instance, openUrlActionProvider.get());
    injectEnableImmersiveMode(instance, enableImmersiveModeProvider.get());
    // The unqualified String provider is the source of serverUrl.
    injectServerUrl(instance, stringValueProvider.get());
  }

  public static void injectAuthHeadersProvider(LessonDetailsFragment instance,
      AuthHeadersProvider authHeadersProvider) {
    instance.authHeadersProvider = authHeadersProvider;
  }

  public static void injectOpenUrlAction(LessonDetailsFragment instance,
      OpenUrlAction openUrlAction) {
    instance.openUrlAction = openUrlAction;
  }

  public static void injectEnableImmersiveMode(LessonDetailsFragment instance,
      EnableImmersiveMode enableImmersiveMode) {
    instance.enableImmersiveMode = enableImmersiveMode;
  }

  /**
   * Assigns directly to the field, so serverUrl must stay accessible from this package for this to
   * compile.
   */
  public static void injectServerUrl(LessonDetailsFragment instance, String stringValue) {
    instance.serverUrl = stringValue;
  }
}
