/*
 * Fills three fields of PostVideoPlayerFragment from three providers given to the constructor.
 * injectMembers takes a value from each provider in turn and hands it to a static setter, and each
 * setter does a plain field assignment. The static setters can also be called one at a time with
 * values already in hand.
 */
package uk.co.valroro.domain.video;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.helpers.ShareHelper;

@QualifierMetadata
@DaggerGenerated
public final class PostVideoPlayerFragment_MembersInjector implements MembersInjector<PostVideoPlayerFragment> {
  @Override
  public void injectMembers(PostVideoPlayerFragment instance) {
    // Fields are set in a fixed order: player factory, then the social share object, then
    // shareHelper. If a provider throws, the fields after it stay unset.
    injectPostExoPlayerFactory(instance, postExoPlayerFactoryProvider.get());
    injectShareFacebook(instance, shareFacebookProvider.get());
    injectShareHelper(instance, shareHelperProvider.get());
  }

  /**
   * Each provider is queried on every injectMembers call, so values are not shared between
   * injections unless the provider shares them.
   */
  private Provider<PostExoPlayerFactory> postExoPlayerFactoryProvider;

  private Provider<ShareFacebook> shareFacebookProvider;

  private Provider<ShareHelper> shareHelperProvider;

  public PostVideoPlayerFragment_MembersInjector(
      Provider<PostExoPlayerFactory> postExoPlayerFactoryProvider,
      Provider<ShareFacebook> shareFacebookProvider, Provider<ShareHelper> shareHelperProvider) {
    this.postExoPlayerFactoryProvider = postExoPlayerFactoryProvider;
    this.shareFacebookProvider = shareFacebookProvider;
    this.shareHelperProvider = shareHelperProvider;
  }

  public static void injectPostExoPlayerFactory(PostVideoPlayerFragment instance,
      PostExoPlayerFactory postExoPlayerFactory) {
    // The parameter goes into the field named exoPlayerFactory, not a field matching the
    // parameter's name.
    instance.exoPlayerFactory = postExoPlayerFactory;
  }

  public static void injectShareFacebook(PostVideoPlayerFragment instance,
      ShareFacebook shareFacebook) {
    instance.shareFacebook = shareFacebook;
  }

  public static void injectShareHelper(PostVideoPlayerFragment instance, ShareHelper shareHelper) {
    instance.shareHelper = shareHelper;
  }
}
