package uk.co.valroro.feature.lms.ui.lesson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.webview.AuthHeadersProvider;
import uk.co.valroro.feature.webview.EnableImmersiveMode;
import uk.co.valroro.feature.webview.OpenUrlAction;

/**
 * Static setters that write each dependency straight into the fragment's fields, so those fields
 * must stay visible to this package.
 */
@QualifierMetadata
@DaggerGenerated
public final class LessonDetailsFragment_MembersInjector implements MembersInjector<LessonDetailsFragment> {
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
   * Takes a plain String with no qualifier shown here, so whichever String binding applies is
   * stored.
   */
  public static void injectStringValue(LessonDetailsFragment instance, String stringValue) {
    instance.stringValue = stringValue;
  }
}
