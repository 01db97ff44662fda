/*
 * Fills MediaViewFragment's videoRepository field. The provider is stored at construction, and
 * injectMembers asks it for a repository and passes that to the static injectVideoRepository,
 * which only assigns the field.
 */
package uk.co.valroro.domain.video;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.video.VideoRepository;

@QualifierMetadata
@DaggerGenerated
public final class MediaViewFragment_MembersInjector implements MembersInjector<MediaViewFragment> {
  @Override
  public void injectMembers(MediaViewFragment instance) {
    // get is called here, so the fragment holds a repository instance rather than a Provider. Each
    // injectMembers call asks the provider again.
    injectVideoRepository(instance, videoRepositoryProvider.get());
  }

  private Provider<VideoRepository> videoRepositoryProvider;

  public MediaViewFragment_MembersInjector(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  public static void injectVideoRepository(MediaViewFragment instance,
      VideoRepository videoRepository) {
    instance.videoRepository = videoRepository;
  }
}
