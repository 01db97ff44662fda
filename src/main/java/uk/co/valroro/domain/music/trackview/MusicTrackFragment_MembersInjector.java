/*
 * Fills the three injected fields of the music track fragment: injectMembers reads each provider
 * once and passes the value to a matching static setter.
 */
package uk.co.valroro.domain.music.trackview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.folder.ui.FolderPlayerNavigation;
import uk.co.valroro.helpers.StringProvider;

@QualifierMetadata
@DaggerGenerated
public final class MusicTrackFragment_MembersInjector implements MembersInjector<MusicTrackFragment> {
  public Provider<FolderPlayerNavigation> folderPlayerNavigationProvider;

  public Provider<StringProvider> stringProviderProvider;

  /**
   * Its value is itself a Provider, so the fragment receives a source it can query later rather
   * than a finished object.
   */
  public Provider<Provider> providerProvider;

  @Override
  public void injectMembers(MusicTrackFragment instance) {
    injectFolderPlayerNavigation(instance, folderPlayerNavigationProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    // Runs last, after the navigation and string fields are set.
    injectMusicTrackProvider(instance, providerProvider.get());
  }

  public static void injectFolderPlayerNavigation(MusicTrackFragment instance,
      FolderPlayerNavigation folderPlayerNavigation) {
    instance.folderPlayerNavigation = folderPlayerNavigation;
  }

  public static void injectStringProvider(MusicTrackFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  /**
   * The value lands in the fragment's viewModelProvider field.
   */
  public static void injectMusicTrackProvider(MusicTrackFragment instance,
      Provider provider) {
    instance.viewModelProvider = provider;
  }
}
