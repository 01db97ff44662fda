/*
 * Hands Dagger a GiphyKey.Provider built from the Application: get() pulls the Application from
 * its provider and passes it to the static provideGiphyKey, which forwards to the single
 * GiphyKeyModule.INSTANCE. Only one factory object is needed, kept in InstanceHolder.
 */
package uk.co.valroro.feature.gif.domain;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiphyKeyModule_GiphyKeyFactory implements Factory<GiphyKey.Provider> {
    public Provider<Application> applicationProvider;

    @Override
    @SuppressWarnings("ProtoBuilderReturnValueIgnored")
    public GiphyKey.Provider get() {
        // No result is cached here, so each get() calls the module method again.
        return provideGiphyKey(applicationProvider.get());
    }

    @SuppressWarnings("ProtoBuilderReturnValueIgnored")
    public static GiphyKey.Provider provideGiphyKey(Application application) {
        // Preconditions.checkNotNullFromProvides rejects a null result from the module method, so a null key provider
        // fails here rather than later inside the repository.
        return Preconditions.checkNotNullFromProvides(GiphyKeyModule.INSTANCE.provideGiphyKey(application));
    }

    public static final class InstanceHolder {
        public static final GiphyKeyModule_GiphyKeyFactory INSTANCE = new GiphyKeyModule_GiphyKeyFactory();
    }
}
