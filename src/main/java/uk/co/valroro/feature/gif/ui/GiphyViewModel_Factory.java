/*
 * Creates a GiphyViewModel for Dagger by taking a GiphyRepository from repositoryProvider and
 * passing it to newInstance, which calls the constructor. Each get() builds a new view model and
 * fetches the repository again.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.gif.data.GiphyRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiphyViewModel_Factory implements Factory<GiphyViewModel> {
    public Provider<GiphyRepository> repositoryProvider;

    @Override
    public GiphyViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static GiphyViewModel newInstance(GiphyRepository repository) {
        return new GiphyViewModel(repository);
    }
}
