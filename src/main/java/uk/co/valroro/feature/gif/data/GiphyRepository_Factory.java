/*
 * Builds a GiphyRepository from three dependencies held as Provider fields: get() asks each
 * provider once, in the order Retrofit, key provider, converter, and passes the results to
 * newInstance, which calls the constructor directly.
 */
package uk.co.valroro.feature.gif.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.gif.domain.GiphyKey;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiphyRepository_Factory implements Factory<GiphyRepository> {
    public Provider<Retrofit> retrofitProvider;

    public Provider<GiphyKey.Provider> giphyKeyProviderProvider;

    public Provider<GiphyConverter> converterProvider;

    @Override
    public GiphyRepository get() {
        // Each call builds a new repository; whether the three dependencies are shared between
        // repositories depends on what the providers return.
        return newInstance(retrofitProvider.get(), giphyKeyProviderProvider.get(), converterProvider.get());
    }

    public static GiphyRepository newInstance(Retrofit retrofit, GiphyKey.Provider giphyKeyProvider,
        GiphyConverter converter) {
        return new GiphyRepository(retrofit, giphyKeyProvider, converter);
    }
}
