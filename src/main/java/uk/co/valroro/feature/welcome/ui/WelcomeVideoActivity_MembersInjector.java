package uk.co.valroro.feature.welcome.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.onboarding.ui.ExoPlayerFactory;

/**
 * Static setter used to fill the activity's player factory field during member injection.
 */
@QualifierMetadata
@DaggerGenerated
public final class WelcomeVideoActivity_MembersInjector implements MembersInjector<WelcomeVideoActivity> {
  public static void injectPlayerFactory(WelcomeVideoActivity instance, ExoPlayerFactory playerFactory) {
    instance.exoPlayerFactory = playerFactory;
  }
}
