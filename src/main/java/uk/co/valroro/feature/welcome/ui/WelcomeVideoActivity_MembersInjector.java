/*
 * Copies an ExoPlayerFactory from its provider into the activity's exoPlayerFactory field.
 * injectMembers takes a value from the provider on each call and hands it to the static setter.
 */
package uk.co.valroro.feature.welcome.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.onboarding.ui.ExoPlayerFactory;

@QualifierMetadata
@DaggerGenerated
public final class WelcomeVideoActivity_MembersInjector implements MembersInjector<WelcomeVideoActivity> {
  public Provider<ExoPlayerFactory> playerFactoryProvider;

  @Override
  public void injectMembers(WelcomeVideoActivity instance) {
    injectExoPlayerFactory(instance, playerFactoryProvider.get());
  }

  public static void injectExoPlayerFactory(WelcomeVideoActivity instance, ExoPlayerFactory playerFactory) {
    instance.exoPlayerFactory = playerFactory;
  }
}
