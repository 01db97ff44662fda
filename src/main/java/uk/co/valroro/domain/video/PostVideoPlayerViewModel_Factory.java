/*
 * Creates PostVideoPlayerViewModel instances. get pulls a SavedStateHandle, two repositories and a
 * LegacySendEvent from the public provider fields, in that order, and passes them to the static
 * newInstance, which calls the constructor. The fields must be assigned before get runs.
 */
package uk.co.valroro.domain.video;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.posts.PostsRepository;
import uk.co.valroro.disciple.core.repository.video.VideoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostVideoPlayerViewModel_Factory implements Factory<PostVideoPlayerViewModel> {
  public Provider<SavedStateHandle> savedStateHandleProvider;

  public Provider<VideoRepository> videoRepositoryProvider;

  public Provider<PostsRepository> postsRepositoryProvider;

  public Provider<LegacySendEvent> legacySendEventProvider;

  @Override
  public PostVideoPlayerViewModel get() {
    // A new view model is built on every call, with fresh values pulled from each provider. The
    // order must match newInstance's parameters.
    return newInstance(savedStateHandleProvider.get(), videoRepositoryProvider.get(), postsRepositoryProvider.get(), legacySendEventProvider.get());
  }

  /**
   * Static, so callers that already hold the four dependencies can build the view model without
   * the factory's fields.
   */
  public static PostVideoPlayerViewModel newInstance(SavedStateHandle savedStateHandle,
      VideoRepository videoRepository, PostsRepository postsRepository,
      LegacySendEvent legacySendEvent) {
    return new PostVideoPlayerViewModel(savedStateHandle, videoRepository, postsRepository, legacySendEvent);
  }
}
