package uk.co.valroro.domain.music.trackview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.music.MusicRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MusicTrackActivityViewModel_Factory implements Factory<MusicTrackActivityViewModel> {
  /**
   * Raw provider; get() casts its result, so it must yield a MusicRepository or a
   * ClassCastException follows.
   */
  public Provider repositoryProvider;

  @Override
  public MusicTrackActivityViewModel get() {
    // Each call asks the provider again and builds a new ViewModel.
    return newInstance((MusicRepository) repositoryProvider.get());
  }

  public static MusicTrackActivityViewModel newInstance(MusicRepository repository) {
    return new MusicTrackActivityViewModel(repository);
  }
}
