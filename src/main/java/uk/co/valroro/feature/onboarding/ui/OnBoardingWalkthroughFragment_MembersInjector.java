package uk.co.valroro.feature.onboarding.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Writes straight into the fragment's fields, so those fields must stay non-private, and calls
 * must happen before they are read.
 */
@QualifierMetadata
@DaggerGenerated
public final class OnBoardingWalkthroughFragment_MembersInjector implements MembersInjector<OnBoardingWalkthroughFragment> {
  public static void injectEventBusFactory(OnBoardingWalkthroughFragment instance,
      NativeWebViewEventBus.Factory eventBusFactory) {
    instance.eventBusFactory = eventBusFactory;
  }

  public static void injectStringValue(OnBoardingWalkthroughFragment instance, String stringValue) {
    instance.stringValue = stringValue;
  }
}
