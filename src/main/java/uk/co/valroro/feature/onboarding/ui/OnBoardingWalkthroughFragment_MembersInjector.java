/*
 * Fills two fields of an OnBoardingWalkthroughFragment. injectMembers reads each provider once and
 * hands the values to the static setters, injecting the event-bus factory before the string.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OnBoardingWalkthroughFragment_MembersInjector implements MembersInjector<OnBoardingWalkthroughFragment> {
  public Provider<NativeWebViewEventBus.Factory> eventBusFactoryProvider;

  public Provider<String> stringValueProvider;

  @Override
  public void injectMembers(OnBoardingWalkthroughFragment instance) {
    injectNativeWebViewEventBusFactory(instance, eventBusFactoryProvider.get());
    injectStringValue(instance, stringValueProvider.get());
  }

  public static void injectNativeWebViewEventBusFactory(OnBoardingWalkthroughFragment instance,
      NativeWebViewEventBus.Factory eventBusFactory) {
    instance.nativeWebViewEventBusFactory = eventBusFactory;
  }

  /**
   * The injected String goes into the fragment's serverUrl field, so stringValueProvider decides
   * what that field holds.
   */
  public static void injectStringValue(OnBoardingWalkthroughFragment instance, String stringValue) {
    instance.serverUrl = stringValue;
  }
}
