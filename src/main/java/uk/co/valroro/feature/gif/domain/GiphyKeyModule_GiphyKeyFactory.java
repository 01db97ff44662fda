package uk.co.valroro.feature.gif.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiphyKeyModule_GiphyKeyFactory implements Factory<GiphyKey.Provider> {
    /**
     * Delegates to the static path, so every request asks the module singleton again and nothing
     * is cached.
     */
    @Override
    @SuppressWarnings("ProtoBuilderReturnValueIgnored")
    public GiphyKey.Provider get() {
        return provideGiphyKey();
    }

    @SuppressWarnings("ProtoBuilderReturnValueIgnored")
    public static GiphyKey.Provider provideGiphyKey() {
        // Preconditions.checkNotNullFromProvides rejects a null result from the module method, so a null key provider
        // fails here rather than later inside the repository.
        return Preconditions.checkNotNullFromProvides(GiphyKeyModule.INSTANCE.provideGiphyKey());
    }

    public static final class InstanceHolder {
        public static final GiphyKeyModule_GiphyKeyFactory INSTANCE = new GiphyKeyModule_GiphyKeyFactory();
    }
}
